/*
 * Holds the settings screen's state and turns its user actions into effects. Theme changes go to
 * UiThemeHelper and are mirrored in uiThemeMode. The notification flag reads and writes straight
 * through SettingsInteractor. Click handlers push NavDirections into an event that the fragment
 * navigates by. The URL-change and restart handlers first wipe stored data through the interactor,
 * then post RestartAppEvent on the default EventBus.
 */
package io.fenlenix.neeowallet.ui.settings.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.BuildConfig
import io.fenlenix.neeowallet.api.throwable.RestartAppEvent
import io.fenlenix.neeowallet.model.helper.UiThemeHelper
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import org.greenrobot.eventbus.EventBus

class SettingsViewModel(
    private val settingsInteractor: SettingsInteractor,
    private val uiThemeHelper: UiThemeHelper
) : ViewModel() {

    /**
     * Seeded from the helper's current mode, so observers get a value before any toggle happens.
     */
    private val _uiThemeMode = MutableLiveData(uiThemeHelper.mode())
    val uiThemeMode: LiveData<UiThemeHelper.Mode> = _uiThemeMode

    fun isNotificationEnabled() = settingsInteractor.isNotificationEnabled

    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    fun setNotifications(isEnabled: Boolean) {
        settingsInteractor.isNotificationEnabled = isEnabled
    }

    fun handleChangePasswordClicked() {
        navigationLiveEvent.value =
            SettingsFragmentDirections.toRecoveryPinWriteSeedFragment(RecoveryFrom.SETTINGS_SCREEN)
    }

    fun handlePrivacyPolicyClicked() {
        navigationLiveEvent.value = SettingsFragmentDirections.toPrivacyPolicy()
    }

    fun handleSupportClicked() {
        navigationLiveEvent.value = SettingsFragmentDirections.toSupport()
    }

    fun handleTermsClicked() {
        navigationLiveEvent.value = SettingsFragmentDirections.toTermsAndConditions()
    }

    fun handleFaqClicked() {
        navigationLiveEvent.value = SettingsFragmentDirections.toFaq()
    }

    fun handleUiThemeMode(light: Boolean) {
        val newMode = if (light) UiThemeHelper.Mode.LIGHT else UiThemeHelper.Mode.DARK
        // The helper is updated before the LiveData, so observers reacting to the new value find
        // the mode already applied in the helper.
        uiThemeHelper.setMode(newMode)
        _uiThemeMode.value = newMode
    }

    fun handleChangeUrlClicked(isCustom: Boolean, url: String? = null) {
        settingsInteractor.removeAllData()
        // A null url falls back to BuildConfig.URL_BASE, so handleChangeUrlClicked(false) stores
        // the build's default. The restart event is posted only after both the wipe and this
        // write.
        settingsInteractor.setCustomUrl(isCustom, url ?: BuildConfig.URL_BASE)
        EventBus.getDefault().post(RestartAppEvent())
    }

    fun handleRestartClicked() {
        settingsInteractor.removeAllData()
        EventBus.getDefault().post(RestartAppEvent())
    }
}

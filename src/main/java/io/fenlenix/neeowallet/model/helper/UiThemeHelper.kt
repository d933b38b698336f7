/*
 * Chooses a light or dark theme: a mode saved in preferences wins, otherwise the device night
 * setting decides, and setMode both stores the choice and applies it through AppCompatDelegate.
 */
package io.fenlenix.neeowallet.model.helper

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.appcompat.app.AppCompatDelegate

import io.fenlenix.neeowallet.model.dao.PreferencesDao

class UiThemeHelper(
    private val context: Context,
    private val preferencesDao: PreferencesDao
) {

    enum class Mode {

        LIGHT,
        DARK;
    }

    /**
     * Call at startup; it persists whatever mode() resolves, so later mode() calls read the saved
     * value and no longer follow device changes.
     */
    fun initialize() {
        setMode(mode())
    }

    fun mode(): Mode = parseMode(preferencesDao.uiAppThemeMode) ?: deviceThemeMode()

    fun setMode(mode: Mode) {
        preferencesDao.uiAppThemeMode = mode.asString()
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                Mode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                Mode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }

    private fun deviceThemeMode(): Mode {
        // Masks the night bits of uiMode; undefined and any unknown value fall back to DARK.
        return when (context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) {
            UI_MODE_NIGHT_YES -> Mode.DARK
            UI_MODE_NIGHT_NO -> Mode.LIGHT
            UI_MODE_NIGHT_UNDEFINED -> Mode.DARK
            else -> Mode.DARK
        }
    }

    private fun Mode.asString(): String = when (this) {
        Mode.LIGHT -> "LIGHT"
        Mode.DARK -> "DARK"
    }

    /**
     * Missing or unrecognised strings give null, so mode() falls back to the device setting.
     */
    private fun parseMode(mode: String?): Mode? = when (mode) {
        "LIGHT" -> Mode.LIGHT
        "DARK" -> Mode.DARK
        else -> null
    }
}

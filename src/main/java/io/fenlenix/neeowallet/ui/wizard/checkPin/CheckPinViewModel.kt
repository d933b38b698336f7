/*
 * Runs the PIN unlock screen. Typed digits build a four-character PIN in pinCodeLive, and the full
 * PIN is checked against PinInteractor. Each wrong PIN raises an attempt counter kept in
 * SettingsInteractor. At set counts the app is locked for some minutes, with a countdown published
 * through countDownPairLive, and from the ninth miss on the user is sent to seed phrase entry. A
 * correct PIN clears the lock and moves to the main screen, while checkAppState reapplies a lock
 * or attempt count stored earlier.
 */
package io.fenlenix.neeowallet.ui.wizard.checkPin

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.api.throwable.RestartAppEvent
import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase.WriteSeedState
import org.greenrobot.eventbus.EventBus

class CheckPinViewModel(private val pinInteractor: PinInteractor,
                        private val settingsInteractor: SettingsInteractor): ViewModel(){

    val pinCodeLive = MutableLiveData("")
    val pinStatusLive = MutableLiveData(PinStatus.PENDING)
    val navigationLive = MutableLiveData<NavDirections>()
    val isCanRequestFingerprint = SingleLiveEvent<Boolean>()
    val countDownPairLive = MutableLiveData<Pair<Int, Int>>()

    var isTimerLaunch = false


    /**
     * Reads only stored values, so a lock set before the app was closed still holds. A lock time
     * of 0 or one already past offers fingerprint unlock instead.
     */
    fun checkAppState(){
        val appBlockTime = settingsInteractor.appLockedUntil
        val currentTime = System.currentTimeMillis()
        // Same ladder as imposeSanctions: seed entry only from the ninth wrong attempt on.
        if(settingsInteractor.appLockedAttempt >= THIRD_LIMIT){
            navigateEnterSeed()
            return
        }
        if(appBlockTime != 0L && appBlockTime >= currentTime){
            pinStatusLive.postValue(PinStatus.BLOCKED)
            val timerLeft = appBlockTime - currentTime
            startCountDownTimer(timerLeft)
        } else{
            isCanRequestFingerprint.postValue(true)
        }
    }

    fun handleNewCharacter(character: Int){
        // Locking on the LiveData serialises edits to the PIN text; setValue still requires the
        // main thread.
        synchronized(pinCodeLive){
            val previousValue = pinCodeLive.value.orEmpty()
            // Input stops at four characters, and extra digits are ignored until one is erased or
            // the PIN is cleared.
            if(previousValue.length < 4){
                val newValue = "$previousValue$character"
                pinCodeLive.value = newValue
                checkPinStatus(newValue)
            }
        }
    }

    fun handleEraseCharacter(){
        synchronized(pinCodeLive){
            val previousValue = pinCodeLive.value.orEmpty()
            if(previousValue.isNotEmpty()){
                val newValue = previousValue.substring(0, previousValue.length - 1)
                pinCodeLive.value = newValue
                // Erasing back below four characters resets the status to PENDING, which replaces
                // an ERROR that was shown.
                checkPinStatus(newValue)
            }
        }
    }

    fun handleSignInAnotherAccountClicked(){
        // Wipes stored data and posts RestartAppEvent; whichever EventBus subscriber handles that
        // event performs the restart.
        settingsInteractor.removeAllData()
        EventBus.getDefault().post(RestartAppEvent())
    }

    fun clearStateAndNavigateNext(){
        settingsInteractor.removeAppBlock()
        // postValue lets this run from any thread, unlike the setValue calls elsewhere.
        navigationLive.postValue(CheckPinFragmentDirections.toMainFragment())
    }

    private fun navigateEnterSeed(){
        navigationLive.postValue(CheckPinFragmentDirections.toWriteSeedPhrase(WriteSeedState.SANCTION))
    }

    private fun checkPinStatus(pinCode: String){
        // Only a complete four-character PIN is checked, so partial input just shows PENDING.
        if(pinCode.length < 4){
            pinStatusLive.value = PinStatus.PENDING
        } else if(!pinInteractor.isPinCorrect(pinCode)){
            //incorrect pin
            imposeSanctions()
        } else{
            clearStateAndNavigateNext()
        }
    }

    private fun imposeSanctions(){
        // Ladder: attempts 1 and 2 give ERROR, 3 locks for 5 minutes, 4 and 5 give ERROR, 6 locks
        // for 10 minutes, 7 and 8 give ERROR, and 9 or more go to seed entry.
        val previousAttemptCount = settingsInteractor.appLockedAttempt
        settingsInteractor.appLockedAttempt = previousAttemptCount + 1
        val currentAttemptCount = settingsInteractor.appLockedAttempt
        // Every miss empties the PIN, so the next digit starts a fresh entry.
        pinCodeLive.value = ""
        pinStatusLive.value = when(currentAttemptCount){
            FIRST_LIMIT -> {
                blockApp(FIRST_SANCTION_MINUTES_INTERVAL)
                PinStatus.BLOCKED
            }
            SECOND_LIMIT -> {
                blockApp(SECOND_SANCTION_MINUTES_INTERVAL)
                PinStatus.BLOCKED
            }
            in THIRD_LIMIT..Int.MAX_VALUE -> {
                navigateEnterSeed()
                PinStatus.ERROR
            }
            else -> PinStatus.ERROR
        }
    }

    private fun blockApp(minutes: Long){
        // Example: 5 minutes becomes 5 * 60 * 1000 = 300000 ms, computed in Long because minutes
        // is Long.
        val millis = minutes * 60 * 1000
        settingsInteractor.appLockedUntil = System.currentTimeMillis() + millis
        startCountDownTimer(millis)
    }

    private fun startCountDownTimer(milliseconds: Long){
        // Only one timer runs at a time, so a second call during a countdown is ignored along with
        // its duration.
        if(isTimerLaunch) return
        isTimerLaunch = true
        object : CountDownTimer(milliseconds, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // Adding one second rounds the display up: 4500 ms left shows 0:05, and 59999 ms
                // shows 1:00.
                val fullSecondsLeft = (millisUntilFinished / 1000) + 1
                val minutes = fullSecondsLeft / 60
                val seconds = fullSecondsLeft % 60
                countDownPairLive.postValue(minutes.toInt() to seconds.toInt())
            }

            override fun onFinish() {
                // Only the on-screen state is reset; the stored lock time is left unchanged and is
                // compared with the clock on the next checkAppState.
                isTimerLaunch = false
                pinCodeLive.value = ""
                pinStatusLive.value = PinStatus.PENDING
            }
        }.start()
    }

    companion object{
        /**
         * The first two limits must match the attempt count exactly, while the third acts as a
         * lower bound.
         */
        private const val FIRST_LIMIT = 3
        private const val FIRST_SANCTION_MINUTES_INTERVAL = 5L
        private const val SECOND_LIMIT = 6
        private const val SECOND_SANCTION_MINUTES_INTERVAL = 10L
        private const val THIRD_LIMIT = 9
    }
}

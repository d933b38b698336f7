/*
 * Hosts the app's single layout and implements the back-callback registry as an ordered list,
 * where the most recently added entry handles the system back press. Fragments add entries when
 * they resume and remove them when paused, so the last entry belongs to the latest resumed screen.
 * While started, the activity listens on the default EventBus for Throwable events. A
 * RestartAppEvent shows a non-cancelable dialog whose button restarts the whole process.
 */
package io.fenlenix.neeowallet.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import io.fenlenix.neeowallet.NeeoWalletApplication
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.throwable.RestartAppEvent
import io.fenlenix.neeowallet.databinding.ActivityMainBinding
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity(), BackPressedCallbackResolver {

    private lateinit var binding: ActivityMainBinding

    /**
     * Kept in registration order. A key may appear more than once, and removeBackCallback drops
     * every entry with that key.
     */
    private val callbackList = mutableListOf<Pair<Int, () -> Any>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun addBackCallback(key: Int, callback: () -> Any) {
        callbackList.add(Pair(key, callback))
    }
    
    override fun removeBackCallback(key: Int) {
        callbackList.removeAll { it.first == key }
    }
    
    // Invokes the callback registered before the given key, or the default back action if there is none
    override fun callParentCallback(key: Int) {
        for (i in callbackList.indices) {
            if (callbackList[i].first == key) {
                // With the list [A, B, C], calling with B invokes A's callback, and calling with A
                // falls back to the activity's default back handling.
                if (i == 0)
                    super.onBackPressed()
                else
                    callbackList[i - 1].second.invoke()
            }
        }
    }
    
    override fun callChildCallback(key: Int) {
        // Runs the newest entry only when it belongs to a different key, so a screen that is
        // itself the newest cannot trigger itself. An empty list does nothing.
        if (callbackList.isNotEmpty() && callbackList.last().first != key)
            callbackList.last().second.invoke()
    }

    /**
     * Only the newest callback runs. It decides for itself whether to chain to earlier screens
     * through callParentCallback.
     */
    override fun onBackPressed() {
        if (callbackList.isEmpty()) {
            super.onBackPressed()
        } else {
            callbackList.last().second.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart and onStop, so events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Subscribing to Throwable receives any posted Throwable. Only RestartAppEvent is acted on,
     * and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHandled(event: Throwable) {
        when (event) {
            is RestartAppEvent -> {
                recreateActivity()
            }
        }
    }
    
    private fun recreateActivity() {
        showInformationDialog(
            this,
            getString(R.string.text_reauth)
        ) {
            // This runs only from the dialog button. Because a callback is passed, the dialog
            // cannot be cancelled, so the restart cannot be skipped.
            ProcessPhoenix.triggerRebirth(NeeoWalletApplication.appInstance)
        }
    }
}

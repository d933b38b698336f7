// Stands in for DroidNet (com.droidnet), which no reachable registry serves.
package com.droidnet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import java.lang.ref.WeakReference

/**
 * Watches the ConnectivityManager's active network and reports whether it is connected: to each
 * listener when it is added, then to all listeners on every change. Listeners are held weakly, so
 * one that is never removed does not outlive its owner.
 */
class DroidNet private constructor(private val context: Context) {

    companion object {
        private var instance: DroidNet? = null

        @JvmStatic
        fun init(context: Context): DroidNet =
                instance?.takeIf { it.context === context.applicationContext }
                        ?: DroidNet(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): DroidNet =
                instance ?: throw IllegalStateException("DroidNet.init must be called first")
    }

    private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableListOf<WeakReference<DroidListener>>()
    private var isConnected = readConnectivity()

    init {
        // Registered for the life of the application; delivered on the main thread.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val connected = readConnectivity()
                if (connected != isConnected) {
                    isConnected = connected
                    listeners.removeAll { it.get() == null }
                    listeners.mapNotNull { it.get() }.forEach { it.onInternetConnectivityChanged(connected) }
                }
            }
        }
        @Suppress("DEPRECATION")
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The system's connectivity broadcast still reaches a receiver that is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun addInternetConnectivityListener(listener: DroidListener) {
        if (listeners.none { it.get() === listener }) listeners.add(WeakReference(listener))
        listener.onInternetConnectivityChanged(isConnected)
    }

    fun removeInternetConnectivityChangeListener(listener: DroidListener) {
        listeners.removeAll { it.get() == null || it.get() === listener }
    }

    @Suppress("DEPRECATION")
    private fun readConnectivity(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}

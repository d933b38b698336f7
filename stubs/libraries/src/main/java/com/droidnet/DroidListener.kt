// Stands in for DroidNet's DroidListener (com.droidnet), which no reachable registry serves.
package com.droidnet

/**
 * Told the connectivity when it registers and each time it changes.
 */
interface DroidListener {
    fun onInternetConnectivityChanged(isConnected: Boolean)
}

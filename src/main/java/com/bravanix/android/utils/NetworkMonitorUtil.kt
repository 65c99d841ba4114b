/*
 * Watches the default network between register and unregister, calling result with availability
 * and Wifi or Cellular. Any transport other than Wi-Fi is reported as Cellular.
 */
package com.bravanix.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Reports the default network coming and going to result, between register() and unregister(). */
class NetworkMonitorUtil(private val context: Context) {

    var result: (isAvailable: Boolean, type: ConnectionType?) -> Unit = { _, _ -> }
    private var callback: ConnectivityManager.NetworkCallback? = null

    private val manager get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun register() {
        // Registering twice does nothing.
        if (callback != null) return
        // With no network there is no callback to report it, so unavailability is sent at once.
        if (manager.activeNetwork == null) result(false, null)
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = result(
                true,
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) ConnectionType.Wifi else ConnectionType.Cellular
            )

            override fun onLost(network: Network) = result(false, null)
        }.also { manager.registerDefaultNetworkCallback(it) }
    }

    fun unregister() {
        callback?.let { manager.unregisterNetworkCallback(it) }
        callback = null
    }
}

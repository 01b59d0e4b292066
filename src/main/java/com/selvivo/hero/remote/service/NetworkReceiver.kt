package com.selvivo.hero.remote.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.selvivo.hero.domain.extensions.isNull

/**
 * Network subscriber for handling changes of the internet connection. The respective listeners can
 * subscribe to be notified about whether or not the device has internet connection.
 */
class NetworkReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Allocates a new NetworkReceiver instance and registers it on the given Android system context
         * for connectivity changes.
         *
         * @return the registered `NetworkReceiver` object
         */
        fun register(context: Context): NetworkReceiver {
            // The caller owns the returned receiver and must unregister it with the same context
            // when it no longer needs updates.
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            val receiver = NetworkReceiver()
            context.registerReceiver(receiver, intentFilter)
            return receiver
        }
    }

    /**
     * Subscribe to be notified when the device has successfully connected to the network.
     */
    var internetAvailableListener: (() -> Unit)? = null

    /**
     * Subscribe to be notified when the device has lost connection to the network.
     */
    var internetUnavailableListener: (() -> Unit)? = null

    /**
     * The intent's contents are ignored. Every broadcast re-queries the active network, so a
     * listener can fire again with an unchanged state.
     */
    override fun onReceive(context: Context, intent: Intent) {
        determineNetworkState(context)
    }

    /**
     * Classifies the capabilities of the active network by their transport type (Wi-Fi, cellular,
     * ethernet or bluetooth) and notifies the corresponding listener.
     */
    private fun determineNetworkState(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // No active network, or no capabilities for it, counts as offline. The early return is
        // what makes the non-null assertion below hold.
        if (activeNetwork.isNull()) {
            // Nothing happens while the matching listener is still null.
            internetUnavailableListener?.invoke()
            return
        }

        // Only the transport type is checked. Wi-Fi, cellular, ethernet and Bluetooth count as
        // connected, and any other transport reports unavailable.
        val connected = when {
            activeNetwork!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                true
            }
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                true
            }
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                true
            }
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                true
            }
            else -> {
                false
            }
        }

        if (connected) {
            internetAvailableListener?.invoke()
        } else {
            internetUnavailableListener?.invoke()
        }
    }
}

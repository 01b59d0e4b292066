/*
 * Reports Connected only when the active network's capabilities include internet access. No active
 * network gives null capabilities and so Disconnected. The state is read fresh on each call, with
 * no listener or caching.
 */
package com.selvivo.hero.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.selvivo.hero.domain.feature.device.ConnectionStateProvider
import com.selvivo.hero.entities.device.ConnectionState

/**
 * Connected when the active network has internet capability.
 */
class RealConnectionStateProvider(private val context: Context) : ConnectionStateProvider {

    override fun connectionState(): ConnectionState {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            ConnectionState.Connected
        } else {
            ConnectionState.Disconnected
        }
    }
}

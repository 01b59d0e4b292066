/*
 * Reports connectivity changes to two optional callbacks: each broadcast re-checks the context's
 * connection and calls either the available or the unavailable listener. The companion registers a
 * new instance for connectivity change broadcasts and returns it, so the caller sets the listeners
 * and later unregisters it.
 */
package com.selvivo.hero.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.selvivo.hero.ui.library.extensions.hasInternetConnection

class NetworkReceiver : BroadcastReceiver() {

    // region - Properties

    var internetAvailableListener: (() -> Unit)? = null

    var internetUnavailableListener: (() -> Unit)? = null

    // endregion

    // region - BroadcastReceiver

    override fun onReceive(context: Context, intent: Intent) {
        determineNetworkState(context)
    }

    /**
     * Can also be called directly to report the current state without waiting for a broadcast; a
     * null listener makes that outcome silent.
     */
    fun determineNetworkState(context: Context) {
        if (context.hasInternetConnection()) {
            internetAvailableListener?.invoke()
        } else {
            internetUnavailableListener?.invoke()
        }
    }

    // endregion

    // region - Companion

    companion object {

        /**
         *
         * Registers for network change broadcasts
         *
         * **Dont forget to unregister the receiver**
         */
        fun register(context: Context): NetworkReceiver {
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

            val receiver = NetworkReceiver()
            context.registerReceiver(receiver, intentFilter)
            return receiver
        }
    }

    // endregion

}

/*
 * Supplies the REST and socket base URLs from string resources and keeps a debug host value in its
 * own private preferences file. setDebugHost clears that file on null or empty input; otherwise it
 * stores the trimmed value, but only when the string parses as an HTTP URL. getHost and
 * getSocketHost read the resources alone.
 */
package com.selvivo.hero.device

import android.content.Context
import android.content.SharedPreferences
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.device.HostProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

class RealHostProvider(val context: Context) : HostProvider {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("debug_host", Context.MODE_PRIVATE)

    override fun setDebugHost(debugHost: String?) {
        when {
            debugHost.isNullOrEmpty() -> preferences.edit().clear().apply()
            else -> try {
                // toHttpUrlOrNull returns null for an unparseable string, and the !! turns that
                // into an exception, so the catch logs the value and nothing is saved.
                debugHost.toHttpUrlOrNull()!!
                preferences.edit().putString("host", debugHost.trim()).apply()
            } catch (e: Exception) {
                Timber.e("Cannot set host to $debugHost")
            }
        }
    }

    override fun getHost(): String {
        return context.getString(R.string.api_url)
    }

    override fun getSocketHost(): String {
        return context.getString(R.string.socket_url)
    }
}

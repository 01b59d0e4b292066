package com.selvivo.hero.cache.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import java.util.Date

/**
 * Keeps the session token and the last time a sale was viewed in the app's private preferences,
 * so both survive a restart.
 */
class RealUserSessionPersister(context: Context) : UserSessionPersister {

    companion object {
        private const val PREFERENCES_NAME = "session_prefs"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_LAST_SALE_VIEWED_TIME = "last_sale_viewed_time"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getAuthToken(): String? = preferences.getString(KEY_AUTH_TOKEN, null)

    /**
     * A null token signs the associate out: it is removed, not stored as an empty value.
     */
    override fun setAuthToken(authToken: String?) {
        preferences.edit().apply {
            if (authToken == null) remove(KEY_AUTH_TOKEN) else putString(KEY_AUTH_TOKEN, authToken)
        }.apply()
    }

    override var lastSaleViewedTime: Date?
        get() = if (preferences.contains(KEY_LAST_SALE_VIEWED_TIME)) {
            Date(preferences.getLong(KEY_LAST_SALE_VIEWED_TIME, 0L))
        } else {
            null
        }
        set(value) {
            preferences.edit().apply {
                if (value == null) remove(KEY_LAST_SALE_VIEWED_TIME) else putLong(KEY_LAST_SALE_VIEWED_TIME, value.time)
            }.apply()
        }
}

/*
 * Reads and writes pass straight through to one private preferences file under two string keys.
 * The class keeps no copy of its own, so each getter reflects the last setRetailer.
 */
package com.selvivo.hero.cache.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.selvivo.hero.domain.feature.merchant.RetailerProvider

/**
 * Keeps the signed-in associate's retailer in the app's private preferences; both values are
 * null until sign-in has stored them.
 */
class RealRetailerProvider(context: Context) : RetailerProvider {

    companion object {
        private const val PREFERENCES_NAME = "retailer_prefs"
        private const val KEY_RETAILER_ID = "retailer_id"
        private const val KEY_RETAILER_NAME = "retailer_name"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun retailerId(): String? = preferences.getString(KEY_RETAILER_ID, null)

    override fun retailerName(): String? = preferences.getString(KEY_RETAILER_NAME, null)

    override fun setRetailer(retailerId: String?, retailerName: String?) {
        // One editor writes both keys together; putString with null removes that key, so a null
        // argument clears it.
        preferences.edit().putString(KEY_RETAILER_ID, retailerId).putString(KEY_RETAILER_NAME, retailerName).apply()
    }
}

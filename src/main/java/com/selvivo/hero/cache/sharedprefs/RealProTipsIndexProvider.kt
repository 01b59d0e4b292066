/*
 * Hands out a rotating tip index per associate, persisting the last index given in a JSON map
 * inside plain private preferences.
 */
package com.selvivo.hero.cache.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.selvivo.hero.domain.feature.cache.chats.ProTipsIndexProvider

class RealProTipsIndexProvider(context: Context) : ProTipsIndexProvider {

    companion object {
        private const val PREFERENCES_NAME = "pro_tip_prefs"
        private const val KEY_ASSOCIATE_MAP = "associate_map"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getProTipsIndex(associateId: String, numOfTips: Int): Int {
        val map = preferences.loadIntMap(KEY_ASSOCIATE_MAP)
        // Each call advances by one from the stored value: a first call gives 0, and with
        // numOfTips 3 a stored 2 becomes 3 and wraps to 0.
        var currIndex = map[associateId]?.plus(1) ?: 0

        // Any index at or above numOfTips wraps to zero.
        currIndex = if (currIndex >= numOfTips) 0 else currIndex

        map[associateId] = currIndex

        preferences.saveMap(KEY_ASSOCIATE_MAP, map)

        return currIndex
    }
}

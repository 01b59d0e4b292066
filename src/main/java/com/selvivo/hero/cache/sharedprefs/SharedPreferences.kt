/*
 * SharedPreferences extensions that store a map as a single JSON string, read such a string back
 * as String-to-Int entries, and write a boolean or wipe the file.
 */
package com.selvivo.hero.cache.sharedprefs

import android.content.SharedPreferences
import org.json.JSONObject

fun SharedPreferences.saveMap(key: String, inputMap: Map<String, Any>) {
    val jsonString: String = JSONObject(inputMap).toString()
    edit().also {
        // The removal is applied first, then the new value goes through commit, which writes
        // synchronously and blocks the caller until it is on disk.
        it.remove(key).apply()
        it.putString(key, jsonString)
        it.commit()
    }
}

fun SharedPreferences.loadIntMap(keyMap: String): HashMap<String, Int> {
    val outputMap: HashMap<String, Int> = HashMap()
    try {
        // A missing key falls back to an empty JSON object, which gives an empty map.
        val jsonString = getString(keyMap, JSONObject().toString())
        val jsonObject = JSONObject(jsonString ?: "")
        val keysItr = jsonObject.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            val value = jsonObject[key]

            // A non-Int value throws here and ends the loop: entries read before it are kept, the
            // rest are lost.
            outputMap[key] = value as Int
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return outputMap
}

fun SharedPreferences.saveBoolean(key: String, value: Boolean) {
    edit().apply {
        this.remove(key).apply()
        this.putBoolean(key, value)
        this.commit()
    }
}

fun SharedPreferences.clear() {
    edit().apply {
        clear().apply()
        this.commit()
    }
}

/*
 * Stores each conversation's notification history in an encrypted SharedPreferences file, keyed by
 * conversation id, with each entry held as a Gson JSON string. The encrypted preferences are built
 * lazily on first use with an AES256-GCM master key. Adding a message or reply reads the current
 * strings, appends a new item stamped with the current date, and writes the whole collection back.
 * notifications() reverses this by parsing each stored string into a NotificationItem.
 */
package com.selvivo.hero.cache.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.selvivo.hero.domain.feature.device.NotificationPersister
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.NotificationItem
import java.util.Date

class RealNotificationPersister(
        private val context: Context,
        private val gson: Gson) : NotificationPersister {

    companion object {
        private const val PREFERENCES_NAME = "notif_prefs"
    }

    private val encryptedPrefs: SharedPreferences by lazy {

        val masterKeyAlias =
                MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS).setKeyScheme(
                        MasterKey.KeyScheme.AES256_GCM).build()

        EncryptedSharedPreferences.create(context,
                PREFERENCES_NAME,
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    override fun clear() {
        encryptedPrefs.edit().clear().apply()
    }

    private fun putString(key: String, list: List<String>) {
        // Storing as a set drops identical strings and loses insertion order, so lists read back
        // are not guaranteed to be chronological.
        encryptedPrefs.edit().putStringSet(key, list.toSet()).apply()
    }

    private fun getList(key: String): MutableList<String> {
        // A missing key yields an empty mutable list, so the first add for an id starts a fresh
        // history.
        return encryptedPrefs.getStringSet(key, null)?.toMutableList() ?: mutableListOf()
    }

    override fun addMessageNotification(id: String, messageData: CustomerMessage) {
        val list = getList(id)

        val item = NotificationItem(Date(), messageData)
        val itemStr = gson.toJson(item)

        list.add(itemStr)
        putString(id, list)
    }

    override fun addReply(reply: NotificationItem.Reply) {
        // Replies without a conversation id are dropped silently, since there is no key to store
        // them under.
        reply.conversationId?.let { id ->
            val list = getList(id)

            // The message slot stays null here; the reply travels in its own field.
            val item = NotificationItem(Date(), null, reply = reply)
            val itemStr = gson.toJson(item)

            list.add(itemStr)
            putString(id, list)
        }
    }

    override fun removeNotification(id: String) {
        // Drops the whole history for one conversation, while clear() drops every conversation.
        encryptedPrefs.edit().remove(id).apply()
    }

    override fun notifications(id: String): List<NotificationItem> {
        val list = mutableListOf<NotificationItem>()

        // An entry that fails to parse is logged and skipped, so one bad string does not hide the
        // rest.
        getList(id).map { itemStr ->
            try {
                list.add(gson.fromJson(itemStr, NotificationItem::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return list
    }
}

/*
 * Device details for settings; platform defaults to "android", the others are required.
 */
package com.selvivo.hero.remote.model.settings

data class SettingsPayload(
    val platform: String = "android",
    val deviceModel: String,
    val appVersion: String,
)

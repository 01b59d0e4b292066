/*
 * Device language, model, Android SDK level and time zone as plain values.
 */
package com.selvivo.hero.domain.feature.device

interface DeviceInfoProvider {
    fun displayLanguage(): String
    fun getISOLanguage(): String
    fun phoneModel(): String
    fun androidSdkNumber(): Int
    fun timeZone(): String
}

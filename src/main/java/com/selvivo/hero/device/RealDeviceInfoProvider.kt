package com.selvivo.hero.device

import android.os.Build
import com.selvivo.hero.domain.feature.device.DeviceInfoProvider
import java.util.Locale
import java.util.TimeZone

/**
 * The device's locale, model, Android version and time zone, read when asked.
 */
class RealDeviceInfoProvider : DeviceInfoProvider {

    override fun displayLanguage(): String = Locale.getDefault().displayLanguage

    /**
     * The language tag, e.g. "en-GB".
     */
    override fun getISOLanguage(): String = Locale.getDefault().toLanguageTag()

    override fun phoneModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    override fun androidSdkNumber(): Int = Build.VERSION.SDK_INT

    override fun timeZone(): String = TimeZone.getDefault().id
}

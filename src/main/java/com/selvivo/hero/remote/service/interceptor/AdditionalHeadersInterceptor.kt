package com.selvivo.hero.remote.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale
import java.util.TimeZone

/**
 * Tells the server which platform, language and time zone the request comes from, read afresh for
 * every request so a changed device setting applies to the next call.
 */
class AdditionalHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_PLATFORM, PLATFORM)
                .header(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().toLanguageTag())
                .header(HEADER_TIME_ZONE, TimeZone.getDefault().id)
                .build()
        )

    companion object {
        const val HEADER_PLATFORM = "x-platform"
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
        const val HEADER_TIME_ZONE = "x-timezone"
        const val PLATFORM = "android"
    }
}

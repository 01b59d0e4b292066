package com.selvivo.hero.remote.service.interceptor

import com.selvivo.hero.remote.service.retrofit.HeroService
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Logs calls to Timber at [level]. A request marked with HeroService's http-body-basic-logging
 * header (uploads) is logged at BASIC level only, so its body is not written to the log.
 */
class HeroHttpLoggingInterceptor(level: HttpLoggingInterceptor.Level) : Interceptor {

    private val logger = HttpLoggingInterceptor.Logger { Timber.tag(TAG).d(it) }
    private val logging = HttpLoggingInterceptor(logger).setLevel(level)
    private val basicLogging = HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BASIC)

    override fun intercept(chain: Interceptor.Chain): Response =
        if (chain.request().header(HeroService.HEADER_HTTP_BODY_BASIC_LOGGING) != null) {
            basicLogging.intercept(chain)
        } else {
            logging.intercept(chain)
        }

    private companion object {
        const val TAG = "HeroHttp"
    }
}

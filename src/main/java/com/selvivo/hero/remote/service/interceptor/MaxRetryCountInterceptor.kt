package com.selvivo.hero.remote.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sends a request again when it fails on the network, at most [maxRetryCount] more times; the
 * last failure is thrown. A response, whatever its status, is returned as it is.
 */
class MaxRetryCountInterceptor(private val maxRetryCount: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt++ >= maxRetryCount || chain.call().isCanceled()) throw e
            }
        }
    }
}

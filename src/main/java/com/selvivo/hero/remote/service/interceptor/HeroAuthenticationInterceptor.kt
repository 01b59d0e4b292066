/*
 * Adds an "x-app-version" header to every outgoing OkHttp request, and a bearer "Authorization"
 * header whenever the session persister returns a token when the call is made.
 */
package com.selvivo.hero.remote.service.interceptor

import com.selvivo.hero.domain.di.qualifier.AppVersionName
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import okhttp3.Interceptor
import okhttp3.Response

internal class HeroAuthenticationInterceptor
    internal constructor(private val userSessionPersister: UserSessionPersister,
                         @AppVersionName private val versionName: String) : Interceptor {

    private val appVersionHeader: String = "x-app-version"

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
                .header(appVersionHeader, versionName)

        // The token is read for each request rather than kept here, and when it is null the
        // request goes out with only the version header.
        val token = userSessionPersister.getAuthToken()
        if (token != null) {
            return chain.proceed(requestBuilder.header("Authorization", "Bearer ${token}")
                .build())
        }

        return chain.proceed(requestBuilder.build())
    }
}

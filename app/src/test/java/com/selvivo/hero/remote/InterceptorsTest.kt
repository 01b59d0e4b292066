/*
 * Runs a real OkHttp client against a MockWebServer with the app's authenticator and two network
 * interceptors, all reading one fixed session whose token is token-1. The first test reads back
 * the headers the server received. The second answers 401 and expects the authenticator to emit
 * Unauthorized once and make no retry. Each test uses a fresh server and shuts it down afterwards.
 */
package com.selvivo.hero.remote

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.remote.service.authenticator.UnauthorizedErrorAuthenticator
import com.selvivo.hero.remote.service.interceptor.AdditionalHeadersInterceptor
import com.selvivo.hero.remote.service.interceptor.HeroAuthenticationInterceptor
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * Every request carries the app version, the session token and the device headers; a 401 for the
 * current token is reported as Unauthorized and not retried.
 */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    private val server = MockWebServer()

    /**
     * Only getAuthToken is meant to be read; a call to setAuthToken throws and fails the test.
     */
    private val session = object : UserSessionPersister {
        override fun getAuthToken(): String? = "token-1"
        override fun setAuthToken(authToken: String?) = error("not used")
        override var lastSaleViewedTime: Date? = null
    }

    private val authenticator = UnauthorizedErrorAuthenticator(session)

    /**
     * Network interceptors run on each request that is actually sent, so the server sees their
     * headers.
     */
    private val client = OkHttpClient.Builder()
        .authenticator(authenticator)
        .addNetworkInterceptor(HeroAuthenticationInterceptor(session, "5.8.7"))
        .addNetworkInterceptor(AdditionalHeadersInterceptor())
        .build()

    @After
    fun tearDown() = server.shutdown()

    /**
     * execute is synchronous and blocks the calling thread until the response arrives.
     */
    private fun get() = client.newCall(Request.Builder().url(server.url("/users/v3/me")).build()).execute()

    @Test
    fun requestsCarryTheSessionAndDeviceHeaders() {
        server.enqueue(MockResponse().setBody("{}"))

        get().close()

        val request = server.takeRequest()
        assertEquals("Bearer token-1", request.getHeader("Authorization"))
        assertEquals("5.8.7", request.getHeader("x-app-version"))
        // The platform header's name comes from the interceptor's own constant, so the check does
        // not depend on how that name is spelled.
        assertEquals("android", request.getHeader(AdditionalHeadersInterceptor.HEADER_PLATFORM))
    }

    @Test
    fun unauthorizedForTheCurrentTokenIsReportedOnce() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401))
        // The collector must be subscribed before the 401 arrives, or the emission could be
        // missed. yield lets async start collecting on runBlocking's single thread before get()
        // blocks that thread.
        val reported = async { authenticator.unauthorizedErrors.first() }
        yield()

        val response = get()

        assertEquals(401, response.code)
        // No prior response and a single request on the server show that OkHttp did not retry.
        assertNull(response.priorResponse)
        assertEquals(1, server.requestCount)
        assertEquals(HeroError.Unauthorized, reported.await())
    }
}

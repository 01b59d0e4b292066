/*
 * Builds failed Retrofit responses and runs them through parseError to check which HeroError each
 * status and JSON body produces.
 */
package com.selvivo.hero.remote

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.remote.service.retrofit.parseError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * The HTTP status and error body of a failed call decide the HeroError the app sees.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    /**
     * Response.error gives a failed response with the given status and a JSON body, and
     * parseError's result exposes the HeroError as error.
     */
    private fun errorOf(code: Int, body: String) =
        Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())).parseError().error

    @Test
    fun httpCodesAndBodiesMapToHeroErrors() {
        assertEquals(HeroError.Unauthorized, errorOf(401, """{"code":4312}"""))
        assertEquals(HeroError.Maintenance, errorOf(503, ""))
        // The bodies use three shapes: a numeric top-level code, a nested error object with a
        // string code, and error:true with a message object whose title is read.
        assertEquals(HeroError.ChatClaimed, errorOf(409, """{"code":1620,"message":"claimed"}"""))
        assertEquals(HeroError.InvalidInviteCode, errorOf(404, """{"error":{"code":"01-404-05","message":"wrong"}}"""))
        assertEquals(
            HeroError.EmailAlreadyRegistered,
            errorOf(400, """{"error":true,"message":{"title":"Email has already been taken","message":"m"}}""")
        )
        // When nothing is recognised, the result is HttpError with the status as a string and the
        // message "Response.error()". A non-JSON body at 500 gives the same fallback.
        assertEquals(HeroError.HttpError("404", "Response.error()"), errorOf(404, ""))
        assertEquals(HeroError.HttpError("500", "Response.error()"), errorOf(500, "not json"))
    }
}

/*
 * Calls ContactService through Retrofit and Gson against a MockWebServer, wrapping each call in
 * callPagedResponse, which returns a Result. The three queued responses are used in order by the
 * three page calls: one with the total header, one without it, and one that is a 404.
 */
package com.selvivo.hero.remote

import com.google.gson.Gson
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.service.retrofit.ContactService
import com.selvivo.hero.remote.service.retrofit.callPagedResponse
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A page's total comes from the x-total-count header, 0 when the header is missing.
 */
@RunWith(RobolectricTestRunner::class)
class PagedResponseTest {

    private val server = MockWebServer()

    /**
     * The base URL comes from the mock server, so the service's relative paths resolve to it.
     */
    private val service = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
        .create(ContactService::class.java)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Blocks until callPagedResponse finishes for page number, which is passed both to the wrapper
     * and to the request.
     */
    private fun page(number: Int) = runBlocking {
        callPagedResponse(number) {
            service.contacts(number, 20, null, null, false, null, null, null, null)
        }
    }

    @Test
    fun totalCountComesFromTheHeader() {
        // The header is sent as X-Total-Count; HTTP header names are case-insensitive, so it still
        // matches x-total-count.
        server.enqueue(MockResponse().setHeader("X-Total-Count", "42").setBody("[]"))
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setResponseCode(404))

        val first = page(2).getOrThrow()
        assertEquals(42, first.totalCount)
        // lastPage is expected to equal the page number passed in, here 2.
        assertEquals(2, first.lastPage)
        // Retrofit leaves null query arguments out of the URL, so only page, size and hidden
        // appear.
        assertEquals("/contacts?page=2&size=20&hidden=false", server.takeRequest().path)
        assertEquals(0, page(0).getOrThrow().totalCount)
        // MockWebServer gives a 404 the reason "Client Error", and the failed Result's
        // HeroException is expected to carry it with the status as "404".
        assertEquals(
            HeroError.HttpError("404", "Client Error"),
            (page(0).exceptionOrNull() as HeroException).error
        )
    }
}

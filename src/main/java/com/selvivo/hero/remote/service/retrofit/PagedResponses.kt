package com.selvivo.hero.remote.service.retrofit

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.remote.PagedResponse
import java.io.IOException
import retrofit2.Response

/**
 * Runs a paged call for coroutine callers. As in RealHeroApi, the total comes from the
 * x-total-count header (0 when absent) and the page is the one asked for. A failed response gives
 * its parsed error, a network failure NoNetworkConnection.
 */
suspend fun <T> callPagedResponse(
    page: Int,
    call: suspend () -> Response<List<T>>
): Result<PagedResponse<List<T>>> = try {
    val response = call()
    if (response.isSuccessful) {
        Result.success(
            PagedResponse(
                totalCount = response.headers()[RealHeroApi.HEADER_TOTAL_COUNT]?.toInt() ?: 0,
                lastPage = page,
                response = response.body()!!
            )
        )
    } else {
        Result.failure(response.parseError())
    }
} catch (e: IOException) {
    Result.failure(HeroException(HeroError.NoNetworkConnection))
}

/**
 * The failure of this result when it is a HeroException, else null.
 */
fun <T> Result<T>.heroExceptionOrNull(): HeroException? = exceptionOrNull() as? HeroException

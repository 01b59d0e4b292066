package com.selvivo.hero.remote.service.authenticator

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.entities.exceptions.HeroError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401. A request sent with an older token than the one now stored is sent once more with
 * the stored token; otherwise the session is no longer authorized: [unauthorizedErrors] reports it
 * and the request is given up.
 */
class UnauthorizedErrorAuthenticator(
    private val userSessionPersister: UserSessionPersister
) : Authenticator {

    private val errors = MutableSharedFlow<HeroError.Unauthorized>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val unauthorizedErrors: Flow<HeroError.Unauthorized> = errors.asSharedFlow()

    override fun authenticate(route: Route?, response: Response): Request? {
        val token = userSessionPersister.getAuthToken()
        val authorization = token?.let { "Bearer $it" }
        if (authorization != null && response.priorResponse == null &&
            response.request.header(HEADER_AUTHORIZATION) != authorization
        ) {
            return response.request.newBuilder().header(HEADER_AUTHORIZATION, authorization).build()
        }
        errors.tryEmit(HeroError.Unauthorized)
        return null
    }

    private companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}

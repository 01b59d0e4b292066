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
 * Answers a 401. A request that went out with an older token than the one now stored is sent once
 * more (the network interceptors put the stored token on it); otherwise the session is no longer
 * authorized: [unauthorizedErrors] reports it and the request is given up.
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
        // The network request carries the headers the network interceptors added.
        val sent = response.networkResponse?.request?.header(HEADER_AUTHORIZATION)
        val stored = userSessionPersister.getAuthToken()?.let { "Bearer $it" }
        if (stored != null && sent != stored && response.priorResponse == null) {
            return response.request
        }
        errors.tryEmit(HeroError.Unauthorized)
        return null
    }

    private companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}

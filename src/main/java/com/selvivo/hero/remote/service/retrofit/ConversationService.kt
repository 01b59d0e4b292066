/*
 * Declares two suspending Retrofit GET calls for conversations. Each returns the raw Response, so
 * the caller checks success and reads the body or the error itself.
 */
package com.selvivo.hero.remote.service.retrofit

import com.selvivo.hero.remote.model.conversations.ApiActiveConversations
import com.selvivo.hero.remote.model.conversations.ApiConversation
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Conversations API for coroutine callers, on HeroService's conversation paths.
 */
interface ConversationService {

    /**
     * Retrofit URL-encodes the id into this path segment.
     */
    @GET("/conversations/{conversationId}")
    suspend fun conversation(@Path("conversationId") conversationId: String): Response<ApiConversation>

    @GET("/conversations/active")
    suspend fun activeConversations(): Response<ApiActiveConversations>
}

/*
 * Turns the server's live-stream token response into the domain token, passing its identity and
 * token through unchanged, in that order.
 */
package com.selvivo.hero.remote.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.videocall.LiveStreamToken
import com.selvivo.hero.remote.model.conversations.LiveStreamTokenResponse

class LiveStreamTokenMapper : Mapper<LiveStreamTokenResponse, LiveStreamToken>() {

    override fun map(value: LiveStreamTokenResponse) = LiveStreamToken(value.identity, value.token)
}

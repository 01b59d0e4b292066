/*
 * Holds the Gson instance, HeroApi and message parser, and builds a single
 * TwilioConversationMapper from them together with a new TwilioMessageMapper. The mapper is
 * created on first access of twilioConversationMapper.
 */
package com.selvivo.hero.twilio.mapper

import com.google.gson.Gson
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.twilio.TwilioMessageParser

class MapperFactory(
        private val gson: Gson,
        private val heroApi: HeroApi,
        private val twilioMessageParser: TwilioMessageParser
) {

  /**
   * Kotlin's default lazy mode is synchronized, so concurrent first reads still create only one
   * mapper, and every later read returns that instance.
   */
  val twilioConversationMapper
          by lazy{
            TwilioConversationMapper(
                    gson,
                    heroApi,
                    twilioMessageParser,
                    TwilioMessageMapper()
            )
          }
}

/*
 * Binds the Twilio layer into the singleton graph, each piece built from the one before it. The
 * parser wraps Gson. The mapper factory takes Gson, the REST API and that parser. The manager
 * takes the mapper factory with the context, two schedulers and the logger. All three bindings are
 * scoped, so each is built once.
 */
package com.selvivo.hero.di.module.session

import android.content.Context
import com.google.gson.Gson
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.feature.twilio.TwilioMessageParser
import com.selvivo.hero.twilio.RealTwilioManager
import com.selvivo.hero.twilio.mapper.MapperFactory
import com.selvivo.hero.twilio.mapper.RealTwilioMessageParser
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Scheduler
import javax.inject.Singleton

/**
 * Twilio Conversations: one client manager for the process. A class (not an object): the
 * checked-in factories are handed a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
class TwilioModule {

    /**
     * Exposed as the TwilioMessageParser interface, which is the type the mapper factory below
     * asks for.
     */
    @Provides
    @Singleton
    fun twilioMessageParser(gson: Gson): TwilioMessageParser = RealTwilioMessageParser(gson)

    @Provides
    @Singleton
    fun provideTwilioMapperFactory(gson: Gson, heroApi: HeroApi, twilioMessageParser: TwilioMessageParser): MapperFactory =
        MapperFactory(gson, heroApi, twilioMessageParser)

    /**
     * Both schedulers share the Scheduler type, so the IO and UI qualifiers decide which binding
     * fills each argument.
     */
    @Provides
    @Singleton
    fun provideTwilioManager(
        context: Context,
        @IO scheduler: Scheduler,
        @UI uiScheduler: Scheduler,
        heroApi: HeroApi,
        mapperFactory: MapperFactory,
        heroLogger: HeroLogger
    ): TwilioManager = RealTwilioManager(context, scheduler, uiScheduler, heroApi, mapperFactory, heroLogger)
}

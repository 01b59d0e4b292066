/*
 * Provides the MapperFactory type that TwilioModule_ProvideTwilioManagerFactory passes on to the
 * TwilioManager. It calls provideTwilioMapperFactory on a held TwilioModule with a Gson instance,
 * the HeroApi and a TwilioMessageParser. Providers are stored at construction and queried only in
 * get.
 */
package com.selvivo.hero.di.module.session;

import com.google.gson.Gson;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.feature.twilio.TwilioMessageParser;
import com.selvivo.hero.twilio.mapper.MapperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwilioModule_ProvideTwilioMapperFactoryFactory implements Factory<MapperFactory> {
  /**
   * Called on every get, so a null module fails only then, with a NullPointerException.
   */
  private final TwilioModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HeroApi> heroApiProvider;

  private final Provider<TwilioMessageParser> twilioMessageParserProvider;

  public TwilioModule_ProvideTwilioMapperFactoryFactory(TwilioModule module,
      Provider<Gson> gsonProvider, Provider<HeroApi> heroApiProvider,
      Provider<TwilioMessageParser> twilioMessageParserProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.heroApiProvider = heroApiProvider;
    this.twilioMessageParserProvider = twilioMessageParserProvider;
  }

  @Override 
  public MapperFactory get() {
    // Gson, API and parser are resolved in that order on each call, and no MapperFactory is kept
    // between calls.
    return provideTwilioMapperFactory(module, gsonProvider.get(), heroApiProvider.get(), twilioMessageParserProvider.get());
  }

  public static TwilioModule_ProvideTwilioMapperFactoryFactory create(TwilioModule module,
      Provider<Gson> gsonProvider, Provider<HeroApi> heroApiProvider,
      Provider<TwilioMessageParser> twilioMessageParserProvider) {
    return new TwilioModule_ProvideTwilioMapperFactoryFactory(module, gsonProvider, heroApiProvider, twilioMessageParserProvider);
  }

  public static MapperFactory provideTwilioMapperFactory(TwilioModule instance, Gson gson,
      HeroApi heroApi, TwilioMessageParser twilioMessageParser) {
    // A null MapperFactory from the module triggers NullPointerException rather than being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTwilioMapperFactory(gson, heroApi, twilioMessageParser));
  }
}

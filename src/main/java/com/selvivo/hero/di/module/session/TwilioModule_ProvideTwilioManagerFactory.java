/*
 * Builds a TwilioManager by calling provideTwilioManager on a held TwilioModule. Its inputs are an
 * Android Context, two RxJava Schedulers, the HeroApi, a MapperFactory and a HeroLogger. The
 * MapperFactory is the type produced by TwilioModule_ProvideTwilioMapperFactoryFactory, and the
 * resulting TwilioManager is one of the inputs to SessionModule_AuthenticatorFactory.
 */
package com.selvivo.hero.di.module.session;

import android.content.Context;

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.feature.twilio.TwilioManager;
import com.selvivo.hero.twilio.mapper.MapperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TwilioModule_ProvideTwilioManagerFactory implements Factory<TwilioManager> {
  private final TwilioModule module;

  private final Provider<Context> contextProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so the compiler cannot catch them
   * being swapped. This one is passed as the scheduler parameter and uiSchedulerProvider as
   * uiScheduler, so exchanging the two constructor arguments still compiles but exchanges their
   * roles.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<HeroApi> heroApiProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  public TwilioModule_ProvideTwilioManagerFactory(TwilioModule module,
      Provider<Context> contextProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<HeroApi> heroApiProvider,
      Provider<MapperFactory> mapperFactoryProvider, Provider<HeroLogger> heroLoggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.heroApiProvider = heroApiProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.heroLoggerProvider = heroLoggerProvider;
  }

  @Override 
  public TwilioManager get() {
    // The io scheduler goes in the third position and the UI scheduler in the fourth; all six
    // providers are queried on every call and nothing is kept.
    return provideTwilioManager(module, contextProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), heroApiProvider.get(), mapperFactoryProvider.get(), heroLoggerProvider.get());
  }

  public static TwilioModule_ProvideTwilioManagerFactory create(TwilioModule module,
      Provider<Context> contextProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<HeroApi> heroApiProvider,
      Provider<MapperFactory> mapperFactoryProvider, Provider<HeroLogger> heroLoggerProvider) {
    return new TwilioModule_ProvideTwilioManagerFactory(module, contextProvider, ioSchedulerProvider, uiSchedulerProvider, heroApiProvider, mapperFactoryProvider, heroLoggerProvider);
  }

  public static TwilioManager provideTwilioManager(TwilioModule instance, Context context,
      Scheduler scheduler, Scheduler uiScheduler, HeroApi heroApi, MapperFactory mapperFactory,
      HeroLogger heroLogger) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTwilioManager(context, scheduler, uiScheduler, heroApi, mapperFactory, heroLogger));
  }
}

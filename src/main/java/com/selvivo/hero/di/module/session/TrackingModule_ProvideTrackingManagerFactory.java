/*
 * Provides a TrackingManager by calling provideTrackingManager on a held TrackingModule instance
 * with a MixpanelAPI and a HeroLogger. Unlike the repository factories, it uses a module object
 * passed in rather than a shared INSTANCE, so that object's own state takes part in every call.
 */
package com.selvivo.hero.di.module.session;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.feature.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideTrackingManagerFactory implements Factory<TrackingManager> {
  /**
   * Used on every get; a null module only surfaces as a NullPointerException when get or
   * provideTrackingManager calls into it.
   */
  private final TrackingModule module;

  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  public TrackingModule_ProvideTrackingManagerFactory(TrackingModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider, Provider<HeroLogger> heroLoggerProvider) {
    this.module = module;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.heroLoggerProvider = heroLoggerProvider;
  }

  @Override 
  public TrackingManager get() {
    return provideTrackingManager(module, mixpanelAPIProvider.get(), heroLoggerProvider.get());
  }

  public static TrackingModule_ProvideTrackingManagerFactory create(TrackingModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider, Provider<HeroLogger> heroLoggerProvider) {
    return new TrackingModule_ProvideTrackingManagerFactory(module, mixpanelAPIProvider, heroLoggerProvider);
  }

  public static TrackingManager provideTrackingManager(TrackingModule instance,
      MixpanelAPI mixpanelAPI, HeroLogger heroLogger) {
    // Rejects a null TrackingManager from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingManager(mixpanelAPI, heroLogger));
  }
}

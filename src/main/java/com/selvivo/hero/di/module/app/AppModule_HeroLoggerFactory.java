/*
 * Builds HeroLogger instances on request by resolving a BuildConfigFetcher and an ErrorHandler
 * from their providers and passing both to AppModule.INSTANCE.heroLogger, with get() routed
 * through the static heroLogger helper.
 */
package com.selvivo.hero.di.module.app;

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher;
import com.selvivo.hero.domain.feature.errorhandling.ErrorHandler;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_HeroLoggerFactory implements Factory<HeroLogger> {
  private final Provider<BuildConfigFetcher> buildConfigFetcherProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public AppModule_HeroLoggerFactory(
      Provider<BuildConfigFetcher> buildConfigFetcherProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.buildConfigFetcherProvider = buildConfigFetcherProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public HeroLogger get() {
    // Dependencies are resolved at call time, left to right, and no result is kept, so each call
    // reaches AppModule again.
    return heroLogger(buildConfigFetcherProvider.get(), errorHandlerProvider.get());
  }

  public static AppModule_HeroLoggerFactory create(
      Provider<BuildConfigFetcher> buildConfigFetcherProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AppModule_HeroLoggerFactory(buildConfigFetcherProvider, errorHandlerProvider);
  }

  public static HeroLogger heroLogger(BuildConfigFetcher buildConfigFetcher,
      ErrorHandler errorHandler) {
    // Throws NullPointerException if AppModule returns null, so callers never see a null logger.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.heroLogger(buildConfigFetcher, errorHandler));
  }
}

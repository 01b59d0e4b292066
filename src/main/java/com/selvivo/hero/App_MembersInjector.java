/*
 * Sets the five dependencies of an App instance by assigning its fields directly. The injector
 * holds one Provider per dependency. injectMembers asks each Provider for a value and passes it to
 * a matching static inject method, which writes it to the App field of the same name. The static
 * methods can also set a single field without building an injector. App's fields must stay visible
 * from this package, because they are written from outside the class.
 */
package com.selvivo.hero;

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher;
import com.selvivo.hero.domain.feature.app.TaskInfoProvider;
import com.selvivo.hero.domain.feature.device.NotificationChannelManager;
import com.selvivo.hero.domain.feature.errorhandling.ErrorHandler;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<BuildConfigFetcher> buildConfigFetcherProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private final Provider<TaskInfoProvider> taskInfoProvider;

  /**
   * Only stores the providers; no get call happens until injectMembers runs.
   */
  public App_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<BuildConfigFetcher> buildConfigFetcherProvider,
      Provider<HeroLogger> heroLoggerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<TaskInfoProvider> taskInfoProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.buildConfigFetcherProvider = buildConfigFetcherProvider;
    this.heroLoggerProvider = heroLoggerProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.taskInfoProvider = taskInfoProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<App> create(Provider<ErrorHandler> errorHandlerProvider,
      Provider<BuildConfigFetcher> buildConfigFetcherProvider,
      Provider<HeroLogger> heroLoggerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<TaskInfoProvider> taskInfoProvider) {
    return new App_MembersInjector(errorHandlerProvider, buildConfigFetcherProvider, heroLoggerProvider, notificationChannelManagerProvider, taskInfoProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Calls get on each provider once per injectMembers call and assigns in a fixed order: error
    // handler, build config fetcher, logger, channel manager, then task info. If a get throws, the
    // fields after it stay unset. Whether get returns a shared or a fresh object depends on the
    // provider.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectBuildConfigFetcher(instance, buildConfigFetcherProvider.get());
    injectHeroLogger(instance, heroLoggerProvider.get());
    injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
    injectTaskInfoProvider(instance, taskInfoProvider.get());
  }

  public static void injectErrorHandler(App instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectBuildConfigFetcher(App instance,
      BuildConfigFetcher buildConfigFetcher) {
    instance.buildConfigFetcher = buildConfigFetcher;
  }

  public static void injectHeroLogger(App instance, HeroLogger heroLogger) {
    instance.heroLogger = heroLogger;
  }

  public static void injectNotificationChannelManager(App instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  public static void injectTaskInfoProvider(App instance, TaskInfoProvider taskInfoProvider) {
    instance.taskInfoProvider = taskInfoProvider;
  }
}

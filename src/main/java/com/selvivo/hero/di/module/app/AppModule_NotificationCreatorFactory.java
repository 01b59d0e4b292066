/*
 * Builds NotificationCreator instances on request by resolving an Android Context and a
 * NotificationPersister from their providers and passing both to
 * AppModule.INSTANCE.notificationCreator through the static notificationCreator helper.
 */
package com.selvivo.hero.di.module.app;

import android.content.Context;

import com.selvivo.hero.domain.feature.device.NotificationCreator;
import com.selvivo.hero.domain.feature.device.NotificationPersister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NotificationCreatorFactory implements Factory<NotificationCreator> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationPersister> notificationPersisterProvider;

  public AppModule_NotificationCreatorFactory(
      Provider<Context> contextProvider,
      Provider<NotificationPersister> notificationPersisterProvider) {
    // Only the providers are stored; a null provider is not caught here and would fail with
    // NullPointerException on the first get().
    this.contextProvider = contextProvider;
    this.notificationPersisterProvider = notificationPersisterProvider;
  }

  @Override
  public NotificationCreator get() {
    return notificationCreator(contextProvider.get(), notificationPersisterProvider.get());
  }

  public static AppModule_NotificationCreatorFactory create(
      Provider<Context> contextProvider,
      Provider<NotificationPersister> notificationPersisterProvider) {
    return new AppModule_NotificationCreatorFactory(contextProvider, notificationPersisterProvider);
  }

  public static NotificationCreator notificationCreator(Context context,
      NotificationPersister notificationPersister) {
    // A null result from AppModule is turned into a NullPointerException here rather than being
    // handed to the injected class.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.notificationCreator(context, notificationPersister));
  }
}

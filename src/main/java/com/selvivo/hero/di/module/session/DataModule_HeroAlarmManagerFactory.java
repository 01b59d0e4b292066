/*
 * Builds HeroAlarmManager instances by passing an Android Context, a HeroLogger, a
 * ByteArrayConverter and an AlarmIdentifierDatabase to DataModule.INSTANCE.heroAlarmManager. Each
 * dependency is resolved from its provider only when get() is called, so the constructor needs
 * none of them to exist yet, and each call goes back to the module.
 */
package com.selvivo.hero.di.module.session;

import android.content.Context;

import com.selvivo.hero.domain.feature.app.AlarmIdentifierDatabase;
import com.selvivo.hero.domain.feature.device.HeroAlarmManager;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.usecases.ByteArrayConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_HeroAlarmManagerFactory implements Factory<HeroAlarmManager> {
  private final Provider<Context> contextProvider;

  /**
   * HeroLogger is one of the types AppModule_HeroLoggerFactory builds, so resolving it can in turn
   * resolve a BuildConfigFetcher and an ErrorHandler.
   */
  private final Provider<HeroLogger> heroLoggerProvider;

  private final Provider<ByteArrayConverter> byteArrayConverterProvider;

  private final Provider<AlarmIdentifierDatabase> alarmIdentifierDatabaseProvider;

  public DataModule_HeroAlarmManagerFactory(Provider<Context> contextProvider,
      Provider<HeroLogger> heroLoggerProvider,
      Provider<ByteArrayConverter> byteArrayConverterProvider,
      Provider<AlarmIdentifierDatabase> alarmIdentifierDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.heroLoggerProvider = heroLoggerProvider;
    this.byteArrayConverterProvider = byteArrayConverterProvider;
    this.alarmIdentifierDatabaseProvider = alarmIdentifierDatabaseProvider;
  }

  @Override
  public HeroAlarmManager get() {
    // The four values go to the helper positionally; their types all differ, so a swapped pair
    // would not compile.
    return heroAlarmManager(contextProvider.get(), heroLoggerProvider.get(), byteArrayConverterProvider.get(), alarmIdentifierDatabaseProvider.get());
  }

  public static DataModule_HeroAlarmManagerFactory create(Provider<Context> contextProvider,
      Provider<HeroLogger> heroLoggerProvider,
      Provider<ByteArrayConverter> byteArrayConverterProvider,
      Provider<AlarmIdentifierDatabase> alarmIdentifierDatabaseProvider) {
    return new DataModule_HeroAlarmManagerFactory(contextProvider, heroLoggerProvider, byteArrayConverterProvider, alarmIdentifierDatabaseProvider);
  }

  public static HeroAlarmManager heroAlarmManager(Context context, HeroLogger heroLogger,
      ByteArrayConverter byteArrayConverter,
      AlarmIdentifierDatabase alarmIdentifierDatabase) {
    // A null result raises NullPointerException rather than reaching the alarm manager's users.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.heroAlarmManager(context, heroLogger, byteArrayConverter, alarmIdentifierDatabase));
  }
}

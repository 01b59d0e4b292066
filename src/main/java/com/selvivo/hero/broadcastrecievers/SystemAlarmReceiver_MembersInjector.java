/*
 * Injects a SystemAlarmReceiver with a byte array converter, a logger and a reminder manager. The
 * three Providers are stored at construction and are queried only when injectMembers runs. Each
 * result goes to a static setter that writes the matching receiver field directly.
 */
package com.selvivo.hero.broadcastrecievers;

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.usecases.ByteArrayConverter;
import com.selvivo.hero.domain.usecases.ReminderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemAlarmReceiver_MembersInjector implements MembersInjector<SystemAlarmReceiver> {
  private final Provider<ByteArrayConverter> byteArrayConverterProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  private final Provider<ReminderManager> reminderManagerProvider;

  /**
   * Only stores the providers and does not reject a null one; a null provider would throw later,
   * when injectMembers calls get on it.
   */
  public SystemAlarmReceiver_MembersInjector(
      Provider<ByteArrayConverter> byteArrayConverterProvider,
      Provider<HeroLogger> heroLoggerProvider,
      Provider<ReminderManager> reminderManagerProvider) {
    this.byteArrayConverterProvider = byteArrayConverterProvider;
    this.heroLoggerProvider = heroLoggerProvider;
    this.reminderManagerProvider = reminderManagerProvider;
  }

  public static MembersInjector<SystemAlarmReceiver> create(
      Provider<ByteArrayConverter> byteArrayConverterProvider,
      Provider<HeroLogger> heroLoggerProvider, Provider<ReminderManager> reminderManagerProvider) {
    return new SystemAlarmReceiver_MembersInjector(byteArrayConverterProvider, heroLoggerProvider, reminderManagerProvider);
  }

  @Override
  public void injectMembers(SystemAlarmReceiver instance) {
    // Order is converter, logger, then reminder manager; an exception from one get stops the
    // remaining assignments.
    injectByteArrayConverter(instance, byteArrayConverterProvider.get());
    injectHeroLogger(instance, heroLoggerProvider.get());
    injectReminderManager(instance, reminderManagerProvider.get());
  }

  /**
   * Can be called on its own to set just this field, without going through the providers.
   */
  public static void injectByteArrayConverter(SystemAlarmReceiver instance,
      ByteArrayConverter byteArrayConverter) {
    instance.byteArrayConverter = byteArrayConverter;
  }

  public static void injectHeroLogger(SystemAlarmReceiver instance, HeroLogger heroLogger) {
    instance.heroLogger = heroLogger;
  }

  public static void injectReminderManager(SystemAlarmReceiver instance,
      ReminderManager reminderManager) {
    instance.reminderManager = reminderManager;
  }
}

/*
 * Fills the three dependency fields of a BootUpReceiver: an API client, a reminder manager and a
 * logger. injectMembers pulls one value from each stored Provider and passes it to the static
 * setter for that field. Each setter assigns the field directly, so the receiver's fields must be
 * reachable from this package.
 */
package com.selvivo.hero.broadcastrecievers;

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.usecases.ReminderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootUpReceiver_MembersInjector implements MembersInjector<BootUpReceiver> {
  private final Provider<HeroApi> heroApiProvider;

  private final Provider<ReminderManager> reminderManagerProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  /**
   * Keeps the providers for later; nothing is fetched until injectMembers runs.
   */
  public BootUpReceiver_MembersInjector(Provider<HeroApi> heroApiProvider,
      Provider<ReminderManager> reminderManagerProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    this.heroApiProvider = heroApiProvider;
    this.reminderManagerProvider = reminderManagerProvider;
    this.heroLoggerProvider = heroLoggerProvider;
  }

  public static MembersInjector<BootUpReceiver> create(Provider<HeroApi> heroApiProvider,
      Provider<ReminderManager> reminderManagerProvider, Provider<HeroLogger> heroLoggerProvider) {
    return new BootUpReceiver_MembersInjector(heroApiProvider, reminderManagerProvider, heroLoggerProvider);
  }

  @Override
  public void injectMembers(BootUpReceiver instance) {
    // Each provider is queried once per injection, in field order; if any get throws, the later
    // fields are left unset.
    injectHeroApi(instance, heroApiProvider.get());
    injectReminderManager(instance, reminderManagerProvider.get());
    injectHeroLogger(instance, heroLoggerProvider.get());
  }

  public static void injectHeroApi(BootUpReceiver instance, HeroApi heroApi) {
    instance.heroApi = heroApi;
  }

  public static void injectReminderManager(BootUpReceiver instance,
      ReminderManager reminderManager) {
    instance.reminderManager = reminderManager;
  }

  public static void injectHeroLogger(BootUpReceiver instance, HeroLogger heroLogger) {
    instance.heroLogger = heroLogger;
  }
}

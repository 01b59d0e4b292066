/*
 * Supplies a ReminderRepository on demand. It takes a PendingReminderDatabase and a HeroLogger
 * from their providers and hands both to RepositoryModule.INSTANCE.remindersRepository. The
 * constructor and create only store the providers, and nothing is resolved until get is called.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.blackbook.PendingReminderDatabase;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.repositories.ReminderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_RemindersRepositoryFactory implements Factory<ReminderRepository> {
  private final Provider<PendingReminderDatabase> pendingReminderDatabaseProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  public RepositoryModule_RemindersRepositoryFactory(
      Provider<PendingReminderDatabase> pendingReminderDatabaseProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    this.pendingReminderDatabaseProvider = pendingReminderDatabaseProvider;
    this.heroLoggerProvider = heroLoggerProvider;
  }

  @Override 
  public ReminderRepository get() {
    // Both providers are asked for a value on every call, the database first and then the logger,
    // so this class keeps no repository between calls.
    return remindersRepository(
        pendingReminderDatabaseProvider.get(), heroLoggerProvider.get());
  }

  public static RepositoryModule_RemindersRepositoryFactory create(
      Provider<PendingReminderDatabase> pendingReminderDatabaseProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    return new RepositoryModule_RemindersRepositoryFactory(pendingReminderDatabaseProvider, heroLoggerProvider);
  }

  public static ReminderRepository remindersRepository(
      PendingReminderDatabase pendingReminderDatabase, HeroLogger heroLogger) {
    // A null from the module method is rejected here with a NullPointerException instead of being
    // passed on to whoever asked for the repository.
    return Preconditions.checkNotNullFromProvides(
        RepositoryModule.INSTANCE.remindersRepository(pendingReminderDatabase, heroLogger));
  }
}

/*
 * Builds IncomingEventsStream instances, the widest set of inputs among these factories, by
 * resolving ten dependencies from providers and passing them to
 * DataModule.INSTANCE.incomingEventsStream. The inputs include an ActiveChatsStream, which
 * DataModule_ActiveChatsStreamFactory builds from its own five providers, and a HeroLogger, so one
 * get() here can fan out into those factories as well. Nothing is cached: each call resolves every
 * provider again in parameter order and calls the module once.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.associate.IncomingEventsStream;
import com.selvivo.hero.domain.feature.associate.cache.AssociateEventCache;
import com.selvivo.hero.domain.feature.cache.UserSessionPersister;
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.feature.remote.socket.SocketApi;
import com.selvivo.hero.domain.interactor.settings.GetSettings;
import com.selvivo.hero.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DataModule_IncomingEventsStreamFactory implements Factory<IncomingEventsStream> {
  /**
   * The I/O and UI schedulers share the type Provider<Scheduler>, so the compiler cannot catch a
   * swap; keep I/O first and UI second in every parameter list of this class.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SocketApi> socketApiProvider;

  private final Provider<HeroApi> heroApiProvider;

  private final Provider<AssociateEventCache> associateEventCacheProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GetSettings> getSettingsProvider;

  /**
   * Resolving this provider can itself resolve schedulers, a SocketApi, a HeroApi and a
   * UserRepository, so those can be requested twice within one get().
   */
  private final Provider<ActiveChatsStream> activeChatsStreamProvider;

  private final Provider<UserSessionPersister> userSessionPersisterProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  /**
   * Ten providers are stored in declaration order without null checks; a null one fails only when
   * get() reaches it.
   */
  public DataModule_IncomingEventsStreamFactory(Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SocketApi> socketApiProvider,
      Provider<HeroApi> heroApiProvider,
      Provider<AssociateEventCache> associateEventCacheProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<GetSettings> getSettingsProvider,
      Provider<ActiveChatsStream> activeChatsStreamProvider,
      Provider<UserSessionPersister> userSessionPersisterProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.socketApiProvider = socketApiProvider;
    this.heroApiProvider = heroApiProvider;
    this.associateEventCacheProvider = associateEventCacheProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.activeChatsStreamProvider = activeChatsStreamProvider;
    this.userSessionPersisterProvider = userSessionPersisterProvider;
    this.heroLoggerProvider = heroLoggerProvider;
  }

  @Override
  public IncomingEventsStream get() {
    // Java evaluates these ten calls left to right, so a provider that throws stops the remaining
    // ones from being asked and no stream is built.
    return incomingEventsStream(ioSchedulerProvider.get(), uiSchedulerProvider.get(), socketApiProvider.get(), heroApiProvider.get(), associateEventCacheProvider.get(), userRepositoryProvider.get(), getSettingsProvider.get(), activeChatsStreamProvider.get(), userSessionPersisterProvider.get(), heroLoggerProvider.get());
  }

  public static DataModule_IncomingEventsStreamFactory create(
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<SocketApi> socketApiProvider, Provider<HeroApi> heroApiProvider,
      Provider<AssociateEventCache> associateEventCacheProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<GetSettings> getSettingsProvider,
      Provider<ActiveChatsStream> activeChatsStreamProvider,
      Provider<UserSessionPersister> userSessionPersisterProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    return new DataModule_IncomingEventsStreamFactory(ioSchedulerProvider, uiSchedulerProvider, socketApiProvider, heroApiProvider, associateEventCacheProvider, userRepositoryProvider, getSettingsProvider, activeChatsStreamProvider, userSessionPersisterProvider, heroLoggerProvider);
  }

  /**
   * Usable without providers when all ten values are already at hand; it performs the same module
   * call and null check as get().
   */
  public static IncomingEventsStream incomingEventsStream(Scheduler ioScheduler,
      Scheduler uiScheduler, SocketApi socketApi, HeroApi heroApi,
      AssociateEventCache associateEventCache, UserRepository userRepository,
      GetSettings getSettings, ActiveChatsStream activeChatsStream,
      UserSessionPersister userSessionPersister, HeroLogger heroLogger) {
    // Throws NullPointerException if DataModule returns null, so the injected stream is never
    // null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.incomingEventsStream(ioScheduler, uiScheduler, socketApi, heroApi, associateEventCache, userRepository, getSettings, activeChatsStream, userSessionPersister, heroLogger));
  }
}

/*
 * Builds ActiveChatsStream instances by resolving two RxJava schedulers, a SocketApi, a HeroApi
 * and a UserRepository from providers and passing them to DataModule.INSTANCE.activeChatsStream.
 * Every get() resolves all five dependencies anew and calls the module again, keeping no result.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.chat.ActiveChatsStream;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.feature.remote.socket.SocketApi;
import com.selvivo.hero.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DataModule_ActiveChatsStreamFactory implements Factory<ActiveChatsStream> {
  /**
   * Both scheduler providers share the type Provider<Scheduler>, so the compiler cannot catch them
   * being swapped; the I/O one must stay first in the constructor, create() and the static helper.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SocketApi> socketApiProvider;

  private final Provider<HeroApi> heroApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DataModule_ActiveChatsStreamFactory(Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SocketApi> socketApiProvider,
      Provider<HeroApi> heroApiProvider, Provider<UserRepository> userRepositoryProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.socketApiProvider = socketApiProvider;
    this.heroApiProvider = heroApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ActiveChatsStream get() {
    // Arguments are passed positionally in the same order as the module method's parameters;
    // reordering them here would mix the schedulers without a type error.
    return activeChatsStream(ioSchedulerProvider.get(), uiSchedulerProvider.get(), socketApiProvider.get(), heroApiProvider.get(), userRepositoryProvider.get());
  }

  public static DataModule_ActiveChatsStreamFactory create(
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<SocketApi> socketApiProvider, Provider<HeroApi> heroApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DataModule_ActiveChatsStreamFactory(ioSchedulerProvider, uiSchedulerProvider, socketApiProvider, heroApiProvider, userRepositoryProvider);
  }

  public static ActiveChatsStream activeChatsStream(Scheduler ioScheduler, Scheduler uiScheduler,
      SocketApi socketApi, HeroApi heroApi, UserRepository userRepository) {
    // A null stream from DataModule raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.activeChatsStream(ioScheduler, uiScheduler, socketApi, heroApi, userRepository));
  }
}

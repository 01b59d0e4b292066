/*
 * Builds AssociateAvailabilityStream instances through
 * DataModule.INSTANCE.associateAvailabilityPublisher, passing two RxJava schedulers, a SocketApi,
 * a UserRepository and an AvailabilityRepository, each resolved from its provider on every get();
 * nothing is cached between calls.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.associate.AssociateAvailabilityStream;
import com.selvivo.hero.domain.feature.remote.socket.SocketApi;
import com.selvivo.hero.domain.repositories.AvailabilityRepository;
import com.selvivo.hero.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DataModule_AssociateAvailabilityPublisherFactory implements Factory<AssociateAvailabilityStream> {
  /**
   * The I/O and UI schedulers have the same Provider<Scheduler> type, so their order is enforced
   * only by position: I/O first, UI second, here, in create() and in the static helper.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SocketApi> socketApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AvailabilityRepository> availabilityRepositoryProvider;

  /**
   * No argument is checked; a null provider surfaces only as a NullPointerException when get()
   * dereferences it.
   */
  public DataModule_AssociateAvailabilityPublisherFactory(Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SocketApi> socketApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AvailabilityRepository> availabilityRepositoryProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.socketApiProvider = socketApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.availabilityRepositoryProvider = availabilityRepositoryProvider;
  }

  @Override
  public AssociateAvailabilityStream get() {
    // Resolves the five providers left to right and hands the values straight to the static
    // helper, so a direct caller of that helper gets the same null check.
    return associateAvailabilityPublisher(ioSchedulerProvider.get(), uiSchedulerProvider.get(), socketApiProvider.get(), userRepositoryProvider.get(), availabilityRepositoryProvider.get());
  }

  public static DataModule_AssociateAvailabilityPublisherFactory create(
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<SocketApi> socketApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AvailabilityRepository> availabilityRepositoryProvider) {
    return new DataModule_AssociateAvailabilityPublisherFactory(ioSchedulerProvider, uiSchedulerProvider, socketApiProvider, userRepositoryProvider, availabilityRepositoryProvider);
  }

  public static AssociateAvailabilityStream associateAvailabilityPublisher(Scheduler ioScheduler,
      Scheduler uiScheduler, SocketApi socketApi, UserRepository userRepository,
      AvailabilityRepository availabilityRepository) {
    // Throws NullPointerException when DataModule returns null for the stream.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.associateAvailabilityPublisher(ioScheduler, uiScheduler, socketApi, userRepository, availabilityRepository));
  }
}

/*
 * Assembles the Authenticator by delegating to SessionModule.INSTANCE.authenticator with twelve
 * inputs. Among them are the TwilioManager, HeroApi, UserSessionPersister, UserRepository,
 * LogoutHandler, SocketApi, PushManager and UnauthorizedErrorObserver. The twelve providers are
 * fixed at construction and only resolved when get runs, in parameter-list order. TwilioManager is
 * the type TwilioModule_ProvideTwilioManagerFactory produces, and UserRepository the type
 * StoriesRepository is built with, so each must be resolvable before an Authenticator can exist.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.UserSessionPersister;
import com.selvivo.hero.domain.feature.errorhandling.ErrorHandler;
import com.selvivo.hero.domain.feature.merchant.RetailerProvider;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.feature.remote.socket.SocketApi;
import com.selvivo.hero.domain.feature.twilio.TwilioManager;
import com.selvivo.hero.domain.repositories.UserRepository;
import com.selvivo.hero.domain.usecases.ReminderManager;
import com.selvivo.hero.domain.usecases.associate.AssociateStateFetcher;
import com.selvivo.hero.domain.usecases.associate.Authenticator;
import com.selvivo.hero.domain.usecases.associate.LogoutHandler;
import com.selvivo.hero.domain.usecases.associate.UnauthorizedErrorObserver;
import com.selvivo.hero.domain.usecases.pushes.PushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_AuthenticatorFactory implements Factory<Authenticator> {
  /**
   * Resolved first of the twelve inputs in each get call.
   */
  private final Provider<TwilioManager> twilioManagerProvider;

  private final Provider<HeroApi> heroApiProvider;

  /**
   * Every provider field is final, so the set of inputs is fixed for this factory's life; only the
   * values they yield can change between calls.
   */
  private final Provider<UserSessionPersister> userSessionPersisterProvider;

  private final Provider<RetailerProvider> retailerProvider;

  private final Provider<ReminderManager> reminderManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AssociateStateFetcher> associateStateFetcherProvider;

  private final Provider<LogoutHandler> logoutHandlerProvider;

  private final Provider<SocketApi> socketApiProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Resolved last, after every other input has been obtained.
   */
  private final Provider<UnauthorizedErrorObserver> unauthorizedErrorObserverProvider;

  /**
   * Keeps the twelve providers as given; a null provider goes unnoticed until get calls it and
   * throws NullPointerException.
   */
  public SessionModule_AuthenticatorFactory(Provider<TwilioManager> twilioManagerProvider,
      Provider<HeroApi> heroApiProvider,
      Provider<UserSessionPersister> userSessionPersisterProvider,
      Provider<RetailerProvider> retailerProvider,
      Provider<ReminderManager> reminderManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AssociateStateFetcher> associateStateFetcherProvider,
      Provider<LogoutHandler> logoutHandlerProvider, Provider<SocketApi> socketApiProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<UnauthorizedErrorObserver> unauthorizedErrorObserverProvider) {
    this.twilioManagerProvider = twilioManagerProvider;
    this.heroApiProvider = heroApiProvider;
    this.userSessionPersisterProvider = userSessionPersisterProvider;
    this.retailerProvider = retailerProvider;
    this.reminderManagerProvider = reminderManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.associateStateFetcherProvider = associateStateFetcherProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
    this.socketApiProvider = socketApiProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.unauthorizedErrorObserverProvider = unauthorizedErrorObserverProvider;
  }

  @Override 
  public Authenticator get() {
    // Java evaluates these arguments left to right, so the providers run in the listed order. If
    // one throws, the later ones are never asked and no Authenticator is built. No instance is
    // kept, so every call returns the module method's result afresh.
    return authenticator(twilioManagerProvider.get(), heroApiProvider.get(), userSessionPersisterProvider.get(), retailerProvider.get(), reminderManagerProvider.get(), userRepositoryProvider.get(), errorHandlerProvider.get(), associateStateFetcherProvider.get(), logoutHandlerProvider.get(), socketApiProvider.get(), pushManagerProvider.get(), unauthorizedErrorObserverProvider.get());
  }

  public static SessionModule_AuthenticatorFactory create(
      Provider<TwilioManager> twilioManagerProvider, Provider<HeroApi> heroApiProvider,
      Provider<UserSessionPersister> userSessionPersisterProvider,
      Provider<RetailerProvider> retailerProvider,
      Provider<ReminderManager> reminderManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AssociateStateFetcher> associateStateFetcherProvider,
      Provider<LogoutHandler> logoutHandlerProvider, Provider<SocketApi> socketApiProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<UnauthorizedErrorObserver> unauthorizedErrorObserverProvider) {
    // Same as the constructor, offered as a static entry point; it takes the providers in the
    // identical order.
    return new SessionModule_AuthenticatorFactory(twilioManagerProvider, heroApiProvider, userSessionPersisterProvider, retailerProvider, reminderManagerProvider, userRepositoryProvider, errorHandlerProvider, associateStateFetcherProvider, logoutHandlerProvider, socketApiProvider, pushManagerProvider, unauthorizedErrorObserverProvider);
  }

  public static Authenticator authenticator(TwilioManager twilioManager, HeroApi heroApi,
      UserSessionPersister userSessionPersister, RetailerProvider retailerProvider,
      ReminderManager reminderManager, UserRepository userRepository, ErrorHandler errorHandler,
      AssociateStateFetcher associateStateFetcher, LogoutHandler logoutHandler,
      SocketApi socketApi, PushManager pushManager,
      UnauthorizedErrorObserver unauthorizedErrorObserver) {
    // Takes already resolved instances, so callers that hold them can build an Authenticator
    // without providers. A null from SessionModule.INSTANCE.authenticator raises
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        SessionModule.INSTANCE.authenticator(twilioManager, heroApi, userSessionPersister, retailerProvider, reminderManager, userRepository, errorHandler, associateStateFetcher, logoutHandler, socketApi, pushManager, unauthorizedErrorObserver));
  }
}

/*
 * Supplies a StoriesRepository built from a HeroApi and a UserRepository, both taken from
 * providers when get runs and passed to RepositoryModule.INSTANCE.storiesRepository.
 * UserRepository is also one of the inputs to the Authenticator built by
 * SessionModule_AuthenticatorFactory.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.repositories.StoriesRepository;
import com.selvivo.hero.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_StoriesRepositoryFactory implements Factory<StoriesRepository> {
  private final Provider<HeroApi> heroApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RepositoryModule_StoriesRepositoryFactory(Provider<HeroApi> heroApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.heroApiProvider = heroApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override 
  public StoriesRepository get() {
    // Resolves both inputs on every call; nothing is kept between calls.
    return storiesRepository(heroApiProvider.get(), userRepositoryProvider.get());
  }

  public static RepositoryModule_StoriesRepositoryFactory create(
      Provider<HeroApi> heroApiProvider, Provider<UserRepository> userRepositoryProvider) {
    // Equivalent to the constructor; the providers are not checked for null here.
    return new RepositoryModule_StoriesRepositoryFactory(heroApiProvider, userRepositoryProvider);
  }

  public static StoriesRepository storiesRepository(HeroApi heroApi,
      UserRepository userRepository) {
    // Fails fast with a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(
        RepositoryModule.INSTANCE.storiesRepository(heroApi, userRepository));
  }
}

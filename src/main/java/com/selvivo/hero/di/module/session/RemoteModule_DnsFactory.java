/*
 * Builds OkHttp Dns resolvers by passing a HostProvider and a HeroLogger, resolved from their
 * providers at call time, to RemoteModule.INSTANCE.dns.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.device.HostProvider;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Dns;

public final class RemoteModule_DnsFactory implements Factory<Dns> {
  /**
   * Holds a Provider<HostProvider>; calling get() on it yields the HostProvider that dns()
   * receives.
   */
  private final Provider<HostProvider> hostProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  public RemoteModule_DnsFactory(Provider<HostProvider> hostProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    this.hostProvider = hostProvider;
    this.heroLoggerProvider = heroLoggerProvider;
  }

  @Override
  public Dns get() {
    return dns(hostProvider.get(), heroLoggerProvider.get());
  }

  public static RemoteModule_DnsFactory create(Provider<HostProvider> hostProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    return new RemoteModule_DnsFactory(hostProvider, heroLoggerProvider);
  }

  public static Dns dns(HostProvider hostProvider, HeroLogger heroLogger) {
    // A null Dns from RemoteModule raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.dns(hostProvider, heroLogger));
  }
}

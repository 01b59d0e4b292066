/*
 * Supplies an OkHttpClient on demand. It pulls a version name, a logging interceptor, an
 * UnauthorizedErrorAuthenticator, a UserSessionPersister and a BuildConfigFetcher from their
 * providers and hands them to RemoteModule.INSTANCE.httpClient. The constructor only stores the
 * five providers, and nothing is resolved until get() runs. The static httpClient method is the
 * single route to the module, so get() and any direct caller pass through the same null check.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher;
import com.selvivo.hero.domain.feature.cache.UserSessionPersister;
import com.selvivo.hero.remote.service.authenticator.UnauthorizedErrorAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class RemoteModule_HttpClientFactory implements Factory<OkHttpClient> {
    /**
     * This is a plain String provider, and only its position as the first constructor and create()
     * argument ties it to the version name. Passing some other String provider there would still
     * compile.
     */
    private final Provider<String> versionNameProvider;

    private final Provider<Interceptor> httpLoggingInterceptorProvider;

    private final Provider<UnauthorizedErrorAuthenticator> unauthorizedErrorAuthenticatorProvider;

    private final Provider<UserSessionPersister> userSessionPersisterProvider;

    private final Provider<BuildConfigFetcher> buildConfigFetcherProvider;

    public RemoteModule_HttpClientFactory(
            Provider<String> versionNameProvider,
            Provider<Interceptor> httpLoggingInterceptorProvider,
            Provider<UnauthorizedErrorAuthenticator> unauthorizedErrorAuthenticatorProvider,
            Provider<UserSessionPersister> userSessionPersisterProvider,
            Provider<BuildConfigFetcher> buildConfigFetcherProvider) {  
        this.versionNameProvider = versionNameProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.unauthorizedErrorAuthenticatorProvider = unauthorizedErrorAuthenticatorProvider;
        this.userSessionPersisterProvider = userSessionPersisterProvider;
        this.buildConfigFetcherProvider = buildConfigFetcherProvider;
    }

    /**
     * Each call asks all five providers again, in argument order, and calls the module method
     * again. This class keeps no client, so any reuse depends on what the providers and the module
     * return.
     */
    @Override public OkHttpClient get() {  
        return httpClient(
            versionNameProvider.get(), httpLoggingInterceptorProvider.get(), unauthorizedErrorAuthenticatorProvider.get(), userSessionPersisterProvider.get(), buildConfigFetcherProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameters in the same order.
     */
    public static RemoteModule_HttpClientFactory create(
            Provider<String> versionNameProvider,
            Provider<Interceptor> httpLoggingInterceptorProvider,
            Provider<UnauthorizedErrorAuthenticator> unauthorizedErrorAuthenticatorProvider,
            Provider<UserSessionPersister> userSessionPersisterProvider,
            Provider<BuildConfigFetcher> buildConfigFetcherProvider) {  
        return new RemoteModule_HttpClientFactory(versionNameProvider, httpLoggingInterceptorProvider, unauthorizedErrorAuthenticatorProvider, userSessionPersisterProvider, buildConfigFetcherProvider);
    }

    /** Proxies {@link RemoteModule#httpClient(String, Interceptor, UnauthorizedErrorAuthenticator, UserSessionPersister, BuildConfigFetcher)}. */
    public static OkHttpClient httpClient(String versionName, Interceptor httpLoggingInterceptor, UnauthorizedErrorAuthenticator unauthorizedErrorAuthenticator, UserSessionPersister userSessionPersister, BuildConfigFetcher buildConfigFetcher) {
        // Throws a NullPointerException if the module method returns null, so callers of get()
        // never receive a null client.
        return Preconditions.checkNotNullFromProvides(
            RemoteModule.INSTANCE.httpClient(versionName, httpLoggingInterceptor, unauthorizedErrorAuthenticator, userSessionPersister, buildConfigFetcher));
    }
}

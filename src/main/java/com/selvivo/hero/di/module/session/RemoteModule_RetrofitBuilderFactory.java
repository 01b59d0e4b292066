/*
 * Supplies a Retrofit.Builder set up from a base HttpUrl, a Gson instance and an OkHttpClient.
 * get() pulls these from providers and hands them to RemoteModule.INSTANCE.retrofitBuilder, and
 * the constructor only stores the three providers.
 */
package com.selvivo.hero.di.module.session;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RemoteModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final Provider<HttpUrl> baseUrlProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public RemoteModule_RetrofitBuilderFactory(
            Provider<HttpUrl> baseUrlProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {  
        this.baseUrlProvider = baseUrlProvider;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Returns a builder rather than a finished Retrofit instance. Each call resolves the base URL,
     * Gson and client in that order and calls the module method again.
     */
    @Override public Retrofit.Builder get() {  
        return retrofitBuilder(
            baseUrlProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
    }

    public static RemoteModule_RetrofitBuilderFactory create(
            Provider<HttpUrl> baseUrlProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {  
        return new RemoteModule_RetrofitBuilderFactory(baseUrlProvider, gsonProvider, okHttpClientProvider);
    }

    /** Proxies {@link RemoteModule#retrofitBuilder(HttpUrl, Gson, OkHttpClient)}. */
    public static Retrofit.Builder retrofitBuilder(HttpUrl baseUrl, Gson gson, OkHttpClient okHttpClient) {
        // A null builder from the module fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
            RemoteModule.INSTANCE.retrofitBuilder(baseUrl, gson, okHttpClient));
    }
}

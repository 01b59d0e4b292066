/*
 * Creates a SocketApi from eight inputs: a UI Scheduler, a Context, a socket URL, a
 * RetailerProvider, a UserSessionPersister, a version name, Gson and a MapperFactory. get()
 * resolves each provider and passes the values to RemoteModule.INSTANCE.provideSocketApi. The
 * constructor and create() take the providers in that same order and only store them.
 */
package com.selvivo.hero.di.module.session;

import android.content.Context;

import com.google.gson.Gson;
import com.selvivo.hero.domain.feature.cache.UserSessionPersister;
import com.selvivo.hero.domain.feature.merchant.RetailerProvider;
import com.selvivo.hero.domain.feature.remote.socket.SocketApi;
import com.selvivo.hero.remote.mapper.MapperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RemoteModule_ProvideSocketApiFactory implements Factory<SocketApi> {
    private final Provider<Scheduler> uiSchedulerProvider;

    private final Provider<Context> contextProvider;

    /**
     * This field and versionNameProvider are both Provider<String>, so the type system cannot tell
     * them apart. Swapping the third and sixth arguments in the constructor or create() would
     * compile and silently pass the version name in as the socket URL.
     */
    private final Provider<String> socketUrlProvider;

    private final Provider<RetailerProvider> retailerProvider;

    private final Provider<UserSessionPersister> userSessionPersisterProvider;

    private final Provider<String> versionNameProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<MapperFactory> mapperFactoryProvider;

    public RemoteModule_ProvideSocketApiFactory(
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Context> contextProvider,
            Provider<String> socketUrlProvider,
            Provider<RetailerProvider> retailerProvider,
            Provider<UserSessionPersister> userSessionPersisterProvider,
            Provider<String> versionNameProvider,
            Provider<Gson> gsonProvider,
            Provider<MapperFactory> mapperFactoryProvider) {  
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.contextProvider = contextProvider;
        this.socketUrlProvider = socketUrlProvider;
        this.retailerProvider = retailerProvider;
        this.userSessionPersisterProvider = userSessionPersisterProvider;
        this.versionNameProvider = versionNameProvider;
        this.gsonProvider = gsonProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
    }

    /**
     * Arguments resolve left to right, so the scheduler is obtained first and the MapperFactory
     * last. Each call repeats all eight lookups and the module call.
     */
    @Override public SocketApi get() {  
        return provideSocketApi(
            uiSchedulerProvider.get(), contextProvider.get(), socketUrlProvider.get(), retailerProvider.get(), userSessionPersisterProvider.get(), versionNameProvider.get(), gsonProvider.get(), mapperFactoryProvider.get());
    }

    /**
     * Static counterpart of the constructor; the two String providers must keep their third and
     * sixth positions here as well.
     */
    public static RemoteModule_ProvideSocketApiFactory create(
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Context> contextProvider,
            Provider<String> socketUrlProvider,
            Provider<RetailerProvider> retailerProvider,
            Provider<UserSessionPersister> userSessionPersisterProvider,
            Provider<String> versionNameProvider,
            Provider<Gson> gsonProvider,
            Provider<MapperFactory> mapperFactoryProvider) {  
        return new RemoteModule_ProvideSocketApiFactory(uiSchedulerProvider, contextProvider, socketUrlProvider, retailerProvider, userSessionPersisterProvider, versionNameProvider, gsonProvider, mapperFactoryProvider);
    }

    /** Proxies {@link RemoteModule#provideSocketApi(Scheduler, Context, String, RetailerProvider, UserSessionPersister, String, Gson, MapperFactory)}. */
    public static SocketApi provideSocketApi(Scheduler uiScheduler, Context context, String socketUrl, RetailerProvider retailerProvider, UserSessionPersister userSessionPersister, String versionName, Gson gson, MapperFactory mapperFactory) {
        // Throws a NullPointerException if the module returns no SocketApi, so get() never yields
        // null.
        return Preconditions.checkNotNullFromProvides(
            RemoteModule.INSTANCE.provideSocketApi(uiScheduler, context, socketUrl, retailerProvider, userSessionPersister, versionName, gson, mapperFactory));
    }
}

/*
 * Produces a NotificationPersister from an Android Context and a Gson instance. get() resolves
 * both providers and delegates to RemoteModule.INSTANCE.provideNotificationPersister, while the
 * constructor only stores the two providers.
 */
package com.selvivo.hero.di.module.session;

import android.content.Context;

import com.google.gson.Gson;
import com.selvivo.hero.domain.feature.device.NotificationPersister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideNotificationPersisterFactory implements Factory<NotificationPersister> {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public RemoteModule_ProvideNotificationPersisterFactory(
            Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {  
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The Context is fetched before the Gson instance, and both lookups and the module call repeat
     * on every invocation.
     */
    @Override public NotificationPersister get() {  
        return provideNotificationPersister(
            contextProvider.get(), gsonProvider.get());
    }

    public static RemoteModule_ProvideNotificationPersisterFactory create(
            Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {  
        return new RemoteModule_ProvideNotificationPersisterFactory(contextProvider, gsonProvider);
    }

    /** Proxies {@link RemoteModule#provideNotificationPersister(Context, Gson)}. */
    public static NotificationPersister provideNotificationPersister(Context context, Gson gson) {
        // A null persister from the module throws a NullPointerException here rather than being
        // returned.
        return Preconditions.checkNotNullFromProvides(
            RemoteModule.INSTANCE.provideNotificationPersister(context, gson));
    }
}

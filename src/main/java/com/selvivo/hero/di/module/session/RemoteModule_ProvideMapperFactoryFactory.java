/*
 * Assembles a MapperFactory from a CountryDataRepository, a Gson instance, a TimeUtil and a
 * PictureUploadProvider. get() pulls these from its four providers and passes them to
 * RemoteModule.INSTANCE.provideMapperFactory. The HeroApi and SocketApi factories in this package
 * each take a Provider<MapperFactory> as one of their inputs.
 */
package com.selvivo.hero.di.module.session;

import com.google.gson.Gson;
import com.selvivo.hero.domain.feature.device.media.PictureUploadProvider;
import com.selvivo.hero.domain.feature.time.TimeUtil;
import com.selvivo.hero.domain.repositories.CountryDataRepository;
import com.selvivo.hero.remote.mapper.MapperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideMapperFactoryFactory implements Factory<MapperFactory> {
    private final Provider<CountryDataRepository> countryDataRepositoryProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<TimeUtil> timeUtilProvider;

    /**
     * This field holds a provider of the PictureUploadProvider object itself, and get() passes
     * that object through to the module unchanged.
     */
    private final Provider<PictureUploadProvider> pictureUploadProvider;

    public RemoteModule_ProvideMapperFactoryFactory(
            Provider<CountryDataRepository> countryDataRepositoryProvider,
            Provider<Gson> gsonProvider,
            Provider<TimeUtil> timeUtilProvider,
            Provider<PictureUploadProvider> pictureUploadProvider) {  
        this.countryDataRepositoryProvider = countryDataRepositoryProvider;
        this.gsonProvider = gsonProvider;
        this.timeUtilProvider = timeUtilProvider;
        this.pictureUploadProvider = pictureUploadProvider;
    }

    /**
     * Each call resolves the four providers in the order country data, Gson, TimeUtil, picture
     * upload, then calls the module method once with those values.
     */
    @Override public MapperFactory get() {  
        return provideMapperFactory(
            countryDataRepositoryProvider.get(), gsonProvider.get(), timeUtilProvider.get(), pictureUploadProvider.get());
    }

    public static RemoteModule_ProvideMapperFactoryFactory create(
            Provider<CountryDataRepository> countryDataRepositoryProvider,
            Provider<Gson> gsonProvider,
            Provider<TimeUtil> timeUtilProvider,
            Provider<PictureUploadProvider> pictureUploadProvider) {  
        return new RemoteModule_ProvideMapperFactoryFactory(countryDataRepositoryProvider, gsonProvider, timeUtilProvider, pictureUploadProvider);
    }

    /** Proxies {@link RemoteModule#provideMapperFactory(CountryDataRepository, Gson, TimeUtil, PictureUploadProvider)}. */
    public static MapperFactory provideMapperFactory(CountryDataRepository countryDataRepository, Gson gson, TimeUtil timeUtil, PictureUploadProvider pictureUploadProvider) {
        // Rejects a null MapperFactory with a NullPointerException before it can be handed to
        // anything that depends on it.
        return Preconditions.checkNotNullFromProvides(
            RemoteModule.INSTANCE.provideMapperFactory(countryDataRepository, gson, timeUtil, pictureUploadProvider));
    }
}

/*
 * Wires the network stack. HostProvider supplies the REST base URL and the socket URL. On the REST
 * path, the OkHttpClient goes into a shared Retrofit.Builder and then into HeroService,
 * ContactService and ConversationService, and HeroService plus MapperFactory and RetailerProvider
 * become HeroApi. The socket path builds its own OkHttpClient with the same authentication and
 * header interceptors and wraps it in RealSocketApi. Every binding here is a singleton, so each
 * client and service is built once per process.
 */
package com.selvivo.hero.di.module.session

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.selvivo.hero.cache.sharedprefs.RealDeviceInstallationProvider
import com.selvivo.hero.cache.sharedprefs.RealNotificationPersister
import com.selvivo.hero.cache.sharedprefs.RealRetailerProvider
import com.selvivo.hero.cache.sharedprefs.RealUserSessionPersister
import com.selvivo.hero.device.RealHostProvider
import com.selvivo.hero.domain.di.qualifier.AppVersionName
import com.selvivo.hero.domain.di.qualifier.HttpLoggingBodyInterceptor
import com.selvivo.hero.domain.di.qualifier.HttpLoggingHeaderInterceptor
import com.selvivo.hero.domain.di.qualifier.SocketUrl
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.device.DeviceInstallationProvider
import com.selvivo.hero.domain.feature.device.HostProvider
import com.selvivo.hero.domain.feature.device.NotificationPersister
import com.selvivo.hero.domain.feature.device.media.PictureUploadProvider
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.time.TimeUtil
import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.remote.dns.HeroDns
import com.selvivo.hero.remote.mapper.MapperFactory
import com.selvivo.hero.remote.service.authenticator.UnauthorizedErrorAuthenticator
import com.selvivo.hero.remote.service.interceptor.AdditionalHeadersInterceptor
import com.selvivo.hero.remote.service.interceptor.HeroAuthenticationInterceptor
import com.selvivo.hero.remote.service.interceptor.HeroHttpLoggingInterceptor
import com.selvivo.hero.remote.service.interceptor.MaxRetryCountInterceptor
import com.selvivo.hero.remote.service.retrofit.ContactService
import com.selvivo.hero.remote.service.retrofit.ConversationService
import com.selvivo.hero.remote.service.retrofit.HeroService
import com.selvivo.hero.remote.service.retrofit.RealHeroApi
import com.selvivo.hero.remote.service.retrofit.RestrictedSocketFactory
import com.selvivo.hero.remote.service.socket.RealSocketApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RemoteModule {

    /**
     * RealHeroApi takes the retailer provider before the mapper factory, the reverse of this
     * method's parameter order.
     */
    @Provides
    @Singleton
    fun provideHeroApi(heroService: HeroService, mapperFactory: MapperFactory, retailerProvider: RetailerProvider): HeroApi =
        RealHeroApi(heroService, retailerProvider, mapperFactory)


    /**
     * Two logging interceptors sit under separate qualifiers, one at body level and one at header
     * level; httpClient takes the body-level one.
     */
    @HttpLoggingBodyInterceptor
    @Provides
    @Singleton
    fun httpLoggingBodyInterceptor(): Interceptor =
        HeroHttpLoggingInterceptor(HttpLoggingInterceptor.Level.BODY)

    @HttpLoggingHeaderInterceptor
    @Provides
    @Singleton
    fun httpLoggingHeaderInterceptor(): Interceptor =
        HeroHttpLoggingInterceptor(HttpLoggingInterceptor.Level.HEADERS)

    /**
     * The pool keeps zero idle connections with a one-nanosecond keep-alive, so a finished
     * connection is not held for reuse, and only HTTP/1.1 is allowed. MaxRetryCountInterceptor(2)
     * is an application interceptor and runs once per call. The two network interceptors run on
     * every network request, including follow-ups after the authenticator.
     */
    @Provides
    @Singleton
    fun httpClient(
        @AppVersionName versionName: String,
        @HttpLoggingBodyInterceptor httpLoggingInterceptor: Interceptor,
        unauthorizedErrorAuthenticator: UnauthorizedErrorAuthenticator,
        userSessionPersister: UserSessionPersister,
        buildConfigFetcher: BuildConfigFetcher
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .authenticator(unauthorizedErrorAuthenticator)
            .addInterceptor(MaxRetryCountInterceptor(2))
            .addNetworkInterceptor(
                HeroAuthenticationInterceptor(
                    userSessionPersister,
                    versionName
                )
            )
            .addNetworkInterceptor(AdditionalHeadersInterceptor())
            .socketFactory(RestrictedSocketFactory(1024 * 256))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .apply {
                // Although added after the network interceptors, this is still an application
                // interceptor. In debug builds it therefore follows MaxRetryCountInterceptor and
                // does not see headers that the network interceptors add; release builds get no
                // body logging.
                if (buildConfigFetcher.isDebug()) addInterceptor(httpLoggingInterceptor)
            }
            .build()

    /**
     * toHttpUrlOrNull returns null when the host is not a valid http or https URL. The !! then
     * throws when this binding is first built, which fails every Retrofit service that depends on
     * it.
     */
    @Provides
    @Singleton
    fun provideHeroBaseUrl(hostProvider: HostProvider): HttpUrl =
        hostProvider.host.toHttpUrlOrNull()!!

    /**
     * One mutable builder is shared. Each service provider below calls build() on it, producing
     * separate Retrofit instances that share the base URL, Gson converter and OkHttpClient. Any
     * change made to this builder would reach the services built after it.
     */
    @Provides
    @Singleton
    fun retrofitBuilder(
        baseUrl: HttpUrl,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)

    @Provides
    @Singleton
    fun provideHeroService(retrofitBuilder: Retrofit.Builder): HeroService =
        retrofitBuilder.build().create(HeroService::class.java)

    @Provides
    @Singleton
    fun contactService(retrofitBuilder: Retrofit.Builder): ContactService =
        retrofitBuilder.build().create(ContactService::class.java)

    @Provides
    @Singleton
    fun conversationService(retrofitBuilder: Retrofit.Builder): ConversationService =
        retrofitBuilder.build().create(ConversationService::class.java)

    /**
     * The base URL, the socket URL and HeroDns all read from this one RealHostProvider.
     */
    @Provides
    @Singleton
    fun hostProvider(@ApplicationContext context: Context): HostProvider =
        RealHostProvider(context)

    @SocketUrl
    @Provides
    @Singleton
    fun provideHeroSocketUrl(hostProvider: HostProvider): String =
        hostProvider.socketHost

    @Provides
    @Singleton
    fun provideMapperFactory(
        countryDataRepository: CountryDataRepository,
        gson: Gson,
        timeUtil: TimeUtil,
        pictureUploadProvider: PictureUploadProvider,
    ): MapperFactory = MapperFactory(countryDataRepository, gson, timeUtil, pictureUploadProvider)

    /**
     * This client is separate from httpClient and shares none of its connection pool,
     * authenticator, retry interceptor, socket factory or debug logging. Here the authentication
     * and header interceptors are application interceptors, not network ones.
     */
    @Provides
    @Singleton
    fun provideSocketApi(
        @UI uiScheduler: Scheduler,
        @ApplicationContext context: Context,
        @SocketUrl socketUrl: String,
        retailerProvider: RetailerProvider,
        userSessionPersister: UserSessionPersister,
        @AppVersionName versionName: String,
        gson: Gson,
        mapperFactory: MapperFactory
    ): SocketApi =
        OkHttpClient.Builder()
            .apply {
                addInterceptor(
                    HeroAuthenticationInterceptor(
                        userSessionPersister,
                        versionName
                    )
                )
                addInterceptor(AdditionalHeadersInterceptor())
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
            }
            .pingInterval(20, TimeUnit.SECONDS) // We send Heart beat packet every 20 seconds
            .build()
            .let {
                // "it" is the socket OkHttpClient just built. RealSocketApi receives it together
                // with the Gson, retailer provider and mapper factory that the REST side also
                // uses.
                RealSocketApi(
                    uiScheduler,
                    context,
                    it,
                    socketUrl,
                    gson,
                    retailerProvider,
                    mapperFactory
                )
            }

    @AppVersionName
    @Provides
    @Singleton
    fun provideAppVersionName(@ApplicationContext context: Context): String {
        // On NameNotFoundException the stack trace is printed, and the fixed text "Build without
        // params" becomes the version name given to both HeroAuthenticationInterceptor instances.
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "Build without params"
        }
    }

    @Provides
    @Singleton
    fun dns(
        hostProvider: HostProvider,
        heroLogger: HeroLogger
    ): Dns = HeroDns(hostProvider, heroLogger)

    @Provides
    @Singleton
    fun retailerProvider(@ApplicationContext context: Context): RetailerProvider = RealRetailerProvider(context)

    @Provides
    @Singleton
    fun deviceInstallationProvider(@ApplicationContext context: Context): DeviceInstallationProvider =
        RealDeviceInstallationProvider(context)

    /**
     * Both HeroAuthenticationInterceptor instances and the UnauthorizedErrorAuthenticator read
     * this one persister, so all of them see the same session store.
     */
    @Provides
    @Singleton
    fun provideUserSessionPersister(@ApplicationContext context: Context): UserSessionPersister =
        RealUserSessionPersister(context)

    @Provides
    @Singleton
    fun provideNotificationPersister(@ApplicationContext context: Context, gson: Gson): NotificationPersister =
        RealNotificationPersister(context, gson)

    /**
     * The same instance is both the REST client's authenticator and the source of
     * unauthorizedErrors below, so that flow comes from the authenticator installed on httpClient.
     */
    @Provides
    @Singleton
    fun unauthorizedErrorAuthenticator(userSessionPersister: UserSessionPersister): UnauthorizedErrorAuthenticator =
        UnauthorizedErrorAuthenticator(userSessionPersister)

    @Provides
    @Singleton
    fun unauthorizedErrors(authenticator: UnauthorizedErrorAuthenticator): Flow<HeroError.Unauthorized> =
        authenticator.unauthorizedErrors
}

package com.selvivo.hero.di.module.session

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.tracking.TrackingManager
import com.selvivo.hero.tracking.RealTrackingManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Analytics. A class (not an object): the checked-in factory is handed a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
class TrackingModule {

    /**
     * The project token comes from res (config.xml). Mixpanel keeps events on the device and sends
     * them when it can, so a run without its server loses nothing but the upload.
     */
    @Provides
    @Singleton
    fun mixpanelAPI(context: Context): MixpanelAPI =
        MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token), false)

    @Provides
    @Singleton
    fun provideTrackingManager(mixpanelAPI: MixpanelAPI, heroLogger: HeroLogger): TrackingManager =
        RealTrackingManager(mixpanelAPI, heroLogger)
}

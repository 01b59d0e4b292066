package com.selvivo.hero.presentation.chats.productevents

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.user.event.ShopperEvent
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * What the shopper in a chat has been doing on the retailer's site: the events behind the chat
 * header's badge and the shopper profile sheet, whose "time since" labels are refreshed each
 * minute.
 */
class ShopperEventsPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val heroApi: HeroApi,
    private val socketApi: SocketApi,
    private val getSettings: GetSettings
) : BasePresenter<ShopperEventsPresenter.View>() {

    /**
     * The profile sheet, while it is open.
     */
    var listener: ShopperEventListener? = null
        set(value) {
            field = value
            value?.showShopperEvents(events)
        }

    /**
     * Whether the profile offers a video call, from the retailer's settings.
     */
    var showVideoCall = false
        private set

    private var events = listOf<ShopperEvent>()

    fun setCriteria(shopperId: String) {
        addToDisposables(
            Single.fromCallable { heroApi.shopperEvents(shopperId) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    events = it
                    listener?.showShopperEvents(it)
                    if (it.isEmpty()) view?.hideEventsBadge() else view?.showEventsBadge()
                }, { Timber.e(it, "Unable to load shopper events") })
        )
        addToDisposables(
            socketApi.shopperEventChanges(shopperId)
                .observeOn(uiScheduler)
                .subscribe(::addShopperEvent, Timber::e)
        )
        addToDisposables(
            getSettings.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ showVideoCall = it.twoWayVideoCallEnabled }, { Timber.e(it) })
        )
        addToDisposables(
            Observable.interval(1, 1, TimeUnit.MINUTES)
                .observeOn(uiScheduler)
                .subscribe { listener?.updateTimestamps() }
        )
    }

    /**
     * An event that arrives while the chat is open.
     */
    fun addShopperEvent(event: ShopperEvent) {
        events = events + event
        listener?.addShopperEvent(event)
        view?.showEventsBadge()
    }

    interface ShopperEventListener {
        fun addShopperEvent(event: ShopperEvent)
        fun showShopperEvents(events: List<ShopperEvent>)
        fun updateTimestamps()
    }

    interface View : BaseView {
        fun showEventsBadge()
        fun hideEventsBadge()
    }
}

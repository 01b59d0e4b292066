package com.selvivo.hero.presentation.chats

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.associate.AssociateAvailabilityStream
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.AssociateAvailability
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Single
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

/**
 * The availability button (Home and Chats): shows whether the associate is available and their
 * store open, follows changes and switches availability on a tap.
 */
class AvailabilityPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val availabilityStream: AssociateAvailabilityStream,
    private val userRepository: UserRepository
) : BasePresenter<AvailabilityPresenter.View>() {

    interface View : BaseView {
        fun showAvailability(available: Boolean, storeOpen: Boolean)
        fun showChangingAvailability()
        fun hideChangingAvailability()
    }

    private var availability: AssociateAvailability? = null

    override fun subscribe(view: View) {
        super.subscribe(view)
        Single.fromCallable { availabilityStream.current() }
            .toObservable()
            .concatWith(availabilityStream.events())
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ handleAvailability(it) }, { Timber.e(it) })
            .addToDisposables()
    }

    /**
     * Switches to the other state; a tap before the current state is known does nothing.
     */
    fun availabilityClicked() {
        val available = availability?.available ?: return
        view?.showChangingAvailability()
        Single.fromCallable {
            userRepository.updateAvailability(!available)
            availabilityStream.current(fromCache = false)
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideChangingAvailability() }
            .subscribe({ handleAvailability(it) }, {
                Timber.e(it)
                view?.showGenericError()
            })
            .addToDisposables()
    }

    /**
     * Also called by the screens when MainActivity hears of a change first.
     */
    fun handleAvailability(availability: AssociateAvailability) {
        this.availability = availability
        view?.showAvailability(availability.available, availability.storeOpen)
    }
}

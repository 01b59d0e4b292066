package com.selvivo.hero.device

import com.selvivo.hero.domain.feature.associate.AssociateAvailabilityStream
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.repositories.AvailabilityRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.AssociateAvailability
import com.selvivo.hero.entities.associate.StoreState
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * The associate's availability and the store's open state, kept current from the socket's
 * availability changes and the store state pushes while subscribed.
 */
class RealAssociateAvailabilityStream(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val socketApi: SocketApi,
    private val userRepository: UserRepository,
    private val availabilityRepository: AvailabilityRepository
) : AssociateAvailabilityStream {

    // region - State

    private val availabilitySubject = BehaviorSubject.create<AssociateAvailability>()

    private var streamDisposable = CompositeDisposable()

    // endregion

    // region - AssociateAvailabilityStream

    /**
     * The last known value when fromCache is set and one exists; otherwise read from the user and
     * the store state, and published.
     */
    override fun current(fromCache: Boolean): AssociateAvailability {
        availabilitySubject.value?.takeIf { fromCache }?.let { return it }
        return AssociateAvailability(
            available = userRepository.fetchUser().available == true,
            storeOpen = availabilityRepository.isStoreOpen(fromCache)
        ).also { availabilitySubject.onNext(it) }
    }

    override fun events(): Observable<AssociateAvailability> = availabilitySubject.hide()

    override fun subscribe() {
        streamDisposable.dispose()
        streamDisposable = CompositeDisposable()

        Observable.fromCallable { current(fromCache = false) }
            .flatMap {
                // Each change is applied on the ui thread to the value published last, so two
                // changes close together both hold.
                Observable.merge<(AssociateAvailability) -> AssociateAvailability>(
                    socketApi.userAvailabilityChanges(userRepository.fetchUser().id)
                        .map { available -> { it.copy(available = available) } },
                    availabilityRepository.storeStatePublisher().toObservable()
                        .map { storeState -> { it.copy(storeOpen = storeState == StoreState.Open) } }
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ availabilitySubject.onNext(it(availabilitySubject.value!!)) }, { Timber.e(it) })
            .addTo(streamDisposable)
    }

    override fun unsubscribe() {
        streamDisposable.dispose()
    }

    // endregion
}

/*
 * Tracks which kind of in-app notification is on screen. It relays both display changes and new
 * notifications through PublishSubjects, which replay nothing to late subscribers. The current
 * notification and event are plain fields that callers set.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.notifications.HeroNotification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class InAppNotificationRepository {

    var currentNotification: HeroNotification? = null
    var currentEvent: AssociateEvent? = null

    private var notificationDisplayed = NotificationTypeDisplayed.None

    private var displaySubject: PublishSubject<NotificationTypeDisplayed> = PublishSubject.create()

    fun setNotificationDisplayed(type: NotificationTypeDisplayed) {
        // The field is set before emitting, so a subscriber that queries isNotificationDisplayed
        // inside onNext sees the new type.
        notificationDisplayed = type
        displaySubject.onNext(type)
    }

    /**
     * Default and Local both count as displayed, and only None means nothing is shown.
     */
    fun isNotificationDisplayed(): Boolean = notificationDisplayed != NotificationTypeDisplayed.None

    fun notificationDisplayedPublisher(): Observable<NotificationTypeDisplayed> {
        return displaySubject
    }

    private val heroNotification: PublishSubject<HeroNotification> = PublishSubject.create()

    fun newNotification(heroNotification: HeroNotification) {
        this.heroNotification.onNext(heroNotification)
    }

    fun publisher(): Observable<HeroNotification> = heroNotification

    enum class NotificationTypeDisplayed {
        Default, Local, None
    }
}

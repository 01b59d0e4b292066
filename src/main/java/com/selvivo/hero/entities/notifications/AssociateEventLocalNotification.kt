package com.selvivo.hero.entities.notifications

import com.selvivo.hero.entities.associate.AssociateEvent

/**
 * A chat request or its outcome, heard while the associate is already chatting.
 */
class AssociateEventLocalNotification(val event: AssociateEvent) : LocalNotification("associate-event")

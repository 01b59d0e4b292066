package com.selvivo.hero.entities.notifications

/**
 * Any other push: its type is kept as the push gave it, and only the alert is shown.
 */
class MiscellaneousNotification(type: String, alert: String) : HeroNotification(type, alert)

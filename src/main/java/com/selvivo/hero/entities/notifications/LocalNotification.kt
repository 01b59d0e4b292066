package com.selvivo.hero.entities.notifications

/**
 * A notification the app raises itself, while it runs, from what it hears on its own streams. Its
 * banner is drawn from its data, so it carries no alert text.
 */
abstract class LocalNotification(type: String) : HeroNotification(type, "")

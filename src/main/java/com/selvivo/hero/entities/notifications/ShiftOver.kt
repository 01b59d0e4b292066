package com.selvivo.hero.entities.notifications

/**
 * The associate's shift is over; nothing is shown, the shift is marked over.
 */
object ShiftOver : HeroNotification("shift-over", "")

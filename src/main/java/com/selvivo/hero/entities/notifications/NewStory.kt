package com.selvivo.hero.entities.notifications

/**
 * A new story was published; nothing is shown, the stories are fetched again.
 */
object NewStory : HeroNotification("new-story", "")

package com.selvivo.hero.entities.user.uxevent

/**
 * Entity representing the information about the UX Events.
 */
data class UxEvents(
    val barcodeTooltip: UxEvent?,
    val catalogQRCodeAlert: UxEvent?,
    val contactsSetReminderTooltip: UxEvent?,
    val viewedOnboardingModalContacts: UxEvent?,
    val viewedOnboardingModalCatalog: UxEvent?,
    val viewedOnboardingModalVideoCall: UxEvent?,
    val viewedOnboardingModalArchive: UxEvent?,
    val viewedOnboardingModalChats: UxEvent?,
    val viewedOnboardingModalShoppableStories: UxEvent?,
    val shoppableStoriesTagProductsTooltip: UxEvent?,
    val shoppableStoriesAssignStoryTooltip: UxEvent?,
    val sharedProductTooltip: UxEvent?,
    val shoppableStoriesTimerButtonTooltip: UxEvent?,
    val shoppableStoriesAcademyButtonTooltip: UxEvent?,
    val shoppableStoriesSafeAreaTooltip: UxEvent?,
    val shoppableStoriesCountdownTooltip: UxEvent?
)

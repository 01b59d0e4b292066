/*
 * Groups one optional ApiUxEvent for each named app tooltip, alert or onboarding modal into a
 * single immutable value in the remote user model.
 */
package com.selvivo.hero.remote.model.user.uxevent

/**
 * All sixteen properties are nullable and have no defaults, so every constructor call must pass
 * each one, using null where no event exists.
 */
data class ApiUxEvents(
    val app_barcodeTooltip: ApiUxEvent?,
    val app_catalogQRCodeAlert: ApiUxEvent?,
    val app_contactsSetReminderTooltip: ApiUxEvent?,
    val app_viewedOnboardingModalCatalog: ApiUxEvent?,
    val app_viewedOnboardingModalContacts: ApiUxEvent?,
    val app_viewedOnboardingModalVideoCall: ApiUxEvent?,
    val app_viewedOnboardingModalArchive: ApiUxEvent?,
    val app_viewedOnboardingModalChats: ApiUxEvent?,
    val app_viewedOnboardingModalShoppableStories: ApiUxEvent?,
    val app_shoppableStoriesTagProductsTooltip: ApiUxEvent?,
    val app_sharedProductTooltip: ApiUxEvent?,
    val app_storiesAssignStoryTooltip: ApiUxEvent?,
    val app_storiesTimerButtonTooltip: ApiUxEvent?,
    val app_storiesAcademyButtonTooltip: ApiUxEvent?,
    val app_storiesSafeAreaTooltip: ApiUxEvent?,
    val app_storiesCountdownTooltip: ApiUxEvent?
)

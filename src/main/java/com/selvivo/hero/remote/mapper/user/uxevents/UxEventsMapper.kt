/*
 * Maps the user's record of UX events, which has one optional entry for each tooltip or onboarding
 * modal. Each entry that is present is converted with the injected UxEventMapper.
 */
package com.selvivo.hero.remote.mapper.user.uxevents

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.uxevent.UxEvents
import com.selvivo.hero.remote.model.user.uxevent.ApiUxEvents

/**
 * Drops the "app_" prefix of the server's keys; the stories tooltips are the shoppable-stories ones.
 */
class UxEventsMapper(
    private val uxEventMapper: UxEventMapper
) : Mapper<ApiUxEvents, UxEvents>() {

    /**
     * Each of the sixteen fields is mapped only when the server sent it, so an event that was
     * never recorded stays null instead of becoming a zero count. The fields are paired by hand
     * and not by key name. Adding an event therefore needs both a new API field and a new line
     * here, and a field forgotten here simply stays absent from UxEvents. The server names do not
     * always match the domain names, as with app_storiesTimerButtonTooltip feeding
     * shoppableStoriesTimerButtonTooltip.
     */
    override fun map(value: ApiUxEvents) = UxEvents(
        barcodeTooltip = value.app_barcodeTooltip?.let(uxEventMapper::map),
        catalogQRCodeAlert = value.app_catalogQRCodeAlert?.let(uxEventMapper::map),
        contactsSetReminderTooltip = value.app_contactsSetReminderTooltip?.let(uxEventMapper::map),
        viewedOnboardingModalContacts = value.app_viewedOnboardingModalContacts?.let(uxEventMapper::map),
        viewedOnboardingModalCatalog = value.app_viewedOnboardingModalCatalog?.let(uxEventMapper::map),
        viewedOnboardingModalVideoCall = value.app_viewedOnboardingModalVideoCall?.let(uxEventMapper::map),
        viewedOnboardingModalArchive = value.app_viewedOnboardingModalArchive?.let(uxEventMapper::map),
        viewedOnboardingModalChats = value.app_viewedOnboardingModalChats?.let(uxEventMapper::map),
        viewedOnboardingModalShoppableStories = value.app_viewedOnboardingModalShoppableStories?.let(uxEventMapper::map),
        shoppableStoriesTagProductsTooltip = value.app_shoppableStoriesTagProductsTooltip?.let(uxEventMapper::map),
        shoppableStoriesAssignStoryTooltip = value.app_storiesAssignStoryTooltip?.let(uxEventMapper::map),
        sharedProductTooltip = value.app_sharedProductTooltip?.let(uxEventMapper::map),
        shoppableStoriesTimerButtonTooltip = value.app_storiesTimerButtonTooltip?.let(uxEventMapper::map),
        shoppableStoriesAcademyButtonTooltip = value.app_storiesAcademyButtonTooltip?.let(uxEventMapper::map),
        shoppableStoriesSafeAreaTooltip = value.app_storiesSafeAreaTooltip?.let(uxEventMapper::map),
        shoppableStoriesCountdownTooltip = value.app_storiesCountdownTooltip?.let(uxEventMapper::map)
    )
}

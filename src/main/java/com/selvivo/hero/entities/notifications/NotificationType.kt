package com.selvivo.hero.entities.notifications

/**
 * The part of the app on screen, which decides which in-app notifications show and how.
 */
enum class NotificationType {
    SECTION_OTHER,
    SECTION_HOME,
    SECTION_CHAT,
    SECTION_CHAT_MODAL,
    SECTION_SHOW_NEW_CONVERSATION,
    SECTION_ASSOCIATE_EVENT,
    SECTION_VIDEO_CALL,
    SECTION_SUPPRESS
}

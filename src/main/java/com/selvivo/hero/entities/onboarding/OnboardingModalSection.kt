package com.selvivo.hero.entities.onboarding

/**
 * The features that explain themselves in a modal the first time they are opened.
 */
enum class OnboardingModalSection {
    Chats,
    Contacts,
    Catalog,
    Archive,
    VideoCall,
    ShoppableStories
}

package com.selvivo.hero.domain.feature.tracking

/**
 * Where the catalog was opened from; [state] is the value sent with catalog events.
 */
enum class CatalogState(val state: String) {
    Catalog("Catalog"),
    Chat("Chat"),
    Contacts("Contacts"),
    ShoppableStories("Shoppable Stories")
}

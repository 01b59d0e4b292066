package com.selvivo.hero.domain.feature.settings.cache

import com.selvivo.hero.entities.settings.Settings

/**
 * The last settings fetched from the server; null until the first fetch.
 */
interface SettingsCache {
    var settings: Settings?
}

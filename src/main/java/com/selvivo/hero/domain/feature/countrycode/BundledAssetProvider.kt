package com.selvivo.hero.domain.feature.countrycode

/**
 * Reads the data files bundled with the app (the country codes); injected where a screen needs
 * them.
 */
interface BundledAssetProvider

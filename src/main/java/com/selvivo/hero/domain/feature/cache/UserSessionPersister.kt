package com.selvivo.hero.domain.feature.cache

import java.util.Date

/**
 * Keeps the signed-in associate's session across app starts.
 */
interface UserSessionPersister {
    /**
     * Null when nobody is signed in.
     */
    fun getAuthToken(): String?
    fun setAuthToken(authToken: String?)
    var lastSaleViewedTime: Date?
}

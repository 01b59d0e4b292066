/*
 * Returns which of numOfTips pro tips an associate should see.
 */
package com.selvivo.hero.domain.feature.cache.chats


interface ProTipsIndexProvider {
    fun getProTipsIndex(associateId: String, numOfTips: Int): Int
}

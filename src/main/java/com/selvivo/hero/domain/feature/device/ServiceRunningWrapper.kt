/*
 * Reports whether the shoppable stories service is running right now.
 */
package com.selvivo.hero.domain.feature.device

interface ServiceRunningWrapper {
    fun isShoppableStoriesServiceRunning(): Boolean
}

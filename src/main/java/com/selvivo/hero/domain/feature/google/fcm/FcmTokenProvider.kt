/*
 * Returns the Firebase Cloud Messaging token as a non-null String.
 */
package com.selvivo.hero.domain.feature.google.fcm


interface FcmTokenProvider {
    fun provideToken(): String
}

/*
 * Turns the asynchronous Firebase Messaging token request into a synchronous call: the task's
 * completion listener completes a SingleSubject, and blockingGet then holds the calling thread
 * until that subject has a value or an error.
 */
package com.selvivo.hero.fcm

import com.google.firebase.messaging.FirebaseMessaging
import com.selvivo.hero.domain.feature.google.fcm.FcmTokenProvider
import io.reactivex.subjects.SingleSubject
import timber.log.Timber

class RealFcmTokenProvider : FcmTokenProvider {

    override fun provideToken(): String {
        val singleSubject: SingleSubject<String> = SingleSubject.create()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // The subject is errored before logging, so the task's exception surfaces from
                // blockingGet to the caller instead of a token.
                singleSubject.onError(task.exception!!)
                Timber.e(task.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }

            val token = task.result
            singleSubject.onSuccess(token)
        }
        // Blocks until the token request has completed
        return singleSubject.blockingGet()
    }

}

/*
 * Declares a top alert that slides in showing text styled by Type, hides after a Duration, and can
 * be hidden after a delay, each with an optional completion.
 */
package com.selvivo.hero.ui.library.views.statusalert

interface StatusAlert {
    enum class Type {
        Error, Info;
    }

    enum class Duration {
        Short, Long, Indefinite;
    }

    fun addStatusBarPadding(topInset: Int)

    fun showAlertWithAnimation(
        text: CharSequence,
        type: Type,
        duration: Duration,
        completion: (() -> Unit)? = null,
    )

    fun hideAlertWithAnimation(
        startDelay: Long = 0L,
        completion: (() -> Unit)? = null,
    )
}

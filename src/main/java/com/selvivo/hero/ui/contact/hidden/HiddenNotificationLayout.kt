/*
 * A banner that slides down from just above its laid-out position, stays shown, then slides back
 * up and turns invisible. After the first layout with a nonzero height, the layout listener stores
 * the negative height as the hidden offset and makes the view invisible. showNotification cancels
 * running animations, jumps to that offset, animates translationY to 0 over 200 ms, and schedules
 * the hide to start 3200 ms later. dismiss, also called from onPause, starts the hide at once if
 * the banner is visible.
 */
package com.selvivo.hero.ui.contact.hidden

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvivo.hero.databinding.HiddenNotificationLayoutBinding
import com.selvivo.hero.ui.library.views.BaseView

class HiddenNotificationLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
): BaseView(context, attributeSet, defStyle) {

    private var heightTranslation: Float = 0f

    /**
     * Animates translationY to 0, the view's laid-out position.
     */
    private val showAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "translationY", 0f)
    }

    private val hideAnimator: ObjectAnimator by lazy {
        // The end value is taken from heightTranslation when this animator is first used.
        ObjectAnimator.ofFloat(this, "translationY", heightTranslation)
    }

    init {
        HiddenNotificationLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Once measured, remember the offset that places the view just above its position
        viewTreeObserver.addOnGlobalLayoutListener {
            // Set only once. If height is still 0, it is retried on a later layout pass. INVISIBLE
            // still lays the view out, and it stays hidden until a notification is shown.
            if (heightTranslation == 0f) {
                heightTranslation = -height.toFloat()
                visibility = View.INVISIBLE
            }
        }

        // A clickable view consumes touches, so taps on the banner do not reach views underneath.
        isClickable = true
        isFocusable = true
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    fun showNotification() {
        // Cancelling first stops a pending delayed hide from an earlier show. An Android animator
        // that is cancelled also fires onAnimationEnd, which sets the view INVISIBLE, so showAlert
        // must run after this to make it visible again.
        cancelAnimations()
        showAlert()
    }

    fun dismiss() {
        hideAlert()
    }

    private fun showAlert() {
        visibility = View.VISIBLE
        translationY = heightTranslation

        showAnimator.apply {
            duration = ANIMATION_DURATION
            start()
        }

        // The delay counts from the start of the slide-in: 3000 + 200 = 3200 ms, so the banner
        // stays fully shown for 3000 ms once it has arrived.
        hideAlert(startDelay = TIME_SHOWN + ANIMATION_DURATION)
    }

    private fun hideAlert(startDelay: Long = 0) {
        // Skipped unless the banner is visible, so dismissing an invisible banner does nothing.
        if (visibility == View.VISIBLE) {
            hideAnimator.apply {
                duration = ANIMATION_DURATION
                setStartDelay(startDelay)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    // After the slide-out ends or is cancelled, the banner is made invisible again
                    // but still keeps its layout space.
                    override fun onAnimationEnd(animation: Animator) {
                        clearAnimation()
                        visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
        }
    }

    private fun cancelAnimations() {
        showAnimator.cancel()
        hideAnimator.cancel()
    }

    companion object {
        private const val TIME_SHOWN: Long = 3000
        private const val ANIMATION_DURATION: Long = 200
    }

}

/*
 * Shows a chat screen's banner by sliding this whole layout down from one height above its resting
 * place, then back up again. showAlertWithAnimation sets the text and animates in over 300 ms.
 * When the slide-in ends, it runs the caller's completion. It then schedules
 * hideAlertWithAnimation: a 2 s delay for Short, 4 s for Long, and none for Indefinite, which
 * stays until someone calls hideAlertWithAnimation. Both directions drive the view's own animator
 * on translationY.
 */
package com.selvivo.hero.ui.library.views.statusalert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.selvivo.hero.databinding.ChatStatusAlertBinding
import com.selvivo.hero.ui.library.extensions.margin

/**
 * The connection banner of a chat screen: it slides in from the top with the alert's text and
 * slides out again, like StatusAlertLayout, over the chat's own background.
 */
class ChatStatusAlertLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), StatusAlert {

    private val binding = ChatStatusAlertBinding.inflate(LayoutInflater.from(context), this, true)
    private val durationShort = 2_000L
    private val durationLong = 4_000L
    private val animationTime = 300L

    init {
        // Hidden until the first alert; the hide animation's end action returns it to this state.
        visibility = INVISIBLE
    }

    override fun addStatusBarPadding(topInset: Int) {
        // Pushes the text below the status bar. The banner's height then includes the inset, so
        // both slides travel that much further.
        binding.noConnectionText.margin(top = topInset)
    }

    override fun showAlertWithAnimation(
        text: CharSequence,
        type: StatusAlert.Type,
        duration: StatusAlert.Duration,
        completion: (() -> Unit)?,
    ) {
        binding.noConnectionText.text = text
        // One height up puts the banner just out of view. If the layout has not been measured yet,
        // height is 0 and the banner appears in place without sliding.
        translationY = -height.toFloat()
        visibility = VISIBLE
        animate()
            .translationY(0f)
            .setStartDelay(0L)
            .setDuration(animationTime)
            .setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in))
            .withEndAction {
                // Runs once the banner is fully in, before any hide delay starts counting.
                completion?.invoke()
                when (duration) {
                    StatusAlert.Duration.Short -> hideAlertWithAnimation(durationShort)
                    StatusAlert.Duration.Long -> hideAlertWithAnimation(durationLong)
                    StatusAlert.Duration.Indefinite -> Unit
                }
            }
            .start()
    }

    override fun hideAlertWithAnimation(startDelay: Long, completion: (() -> Unit)?) {
        // startDelay is how long the banner stays fully shown before it slides out. The completion
        // runs before the view is made invisible again.
        animate()
            .translationY(-height.toFloat())
            .setDuration(animationTime)
            .setStartDelay(startDelay)
            .withEndAction {
                completion?.invoke()
                visibility = INVISIBLE
            }
            .start()
    }
}

/*
 * Implements the alert as a Hilt-injected LinearLayout that starts invisible and slides down from
 * one height above its place to 0 in 300 ms. It then runs the completion and, for Short or Long,
 * schedules a hide after 2 or 4 seconds. Indefinite stays until hideAlertWithAnimation is called.
 * Hiding slides it back up and makes it invisible. Every show also calls trackAppDisconnected,
 * whatever the type or text.
 */
package com.selvivo.hero.ui.library.views.statusalert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.selvivo.hero.R
import com.selvivo.hero.databinding.StatusAlertBinding
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.ui.library.extensions.getColorCompat
import com.selvivo.hero.ui.library.extensions.margin
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LinearLayout::class)
class StatusAlertLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_StatusAlertLayout(context, attrs, defStyleAttr), StatusAlert {

    @Inject
    lateinit var trackingRepository: TrackingRepository
    private val durationShort = 2_000L
    private val durationLong = 4_000L
    private val showAnimationTime = 300L
    private val hideAnimationTime = 300L
    private var binding = StatusAlertBinding.inflate(LayoutInflater.from(context), this, true)
    
    init {
        // INVISIBLE rather than GONE keeps the view laid out, so height holds a real value when
        // the slide offsets use it.
        visibility = INVISIBLE
    }

    override fun addStatusBarPadding(topInset: Int) {
        binding.status.margin(top = topInset)
    }

    private fun setType(type: StatusAlert.Type) = when (type) {
        StatusAlert.Type.Info -> setBackgroundColor(
            context.getColorCompat(R.color.background_accent_floating))
        StatusAlert.Type.Error -> setBackgroundColor(
            context.getColorCompat(R.color.background_error_floating))
        else -> {}
    }

    override fun showAlertWithAnimation(
        text: CharSequence,
        type: StatusAlert.Type,
        duration: StatusAlert.Duration,
        completion: (() -> Unit)?,
    ) {
        setType(type)
        trackingRepository.trackAppDisconnected()
        binding.status.text = text

        translationY = -height.toFloat()
        visibility = VISIBLE

        // The view's property animator keeps its last start delay. Without resetting it to 0, a
        // show after an auto-hide would wait 2 or 4 seconds.
        animate()
            .translationY(0f)
            .setStartDelay(0L)
            .setDuration(showAnimationTime)
            .setInterpolator(
                AnimationUtils.loadInterpolator(
                    context, android.R.interpolator.fast_out_slow_in
                )
            )
            .withEndAction {
                completion?.invoke()
                // The hide delay counts from the end of the slide-in, so a Short alert starts
                // leaving 2.3 s after the call and is gone at 2.6 s.
                when (duration) {
                    StatusAlert.Duration.Short -> hideAlertWithAnimation(durationShort)
                    StatusAlert.Duration.Long -> hideAlertWithAnimation(durationLong)
                    else -> {}
                }
            }
            .start()
    }

    override fun hideAlertWithAnimation(startDelay: Long, completion: (() -> Unit)?) {
        animate()
            .translationY(-height.toFloat())
            .setDuration(hideAnimationTime)
            .setInterpolator(
                AnimationUtils.loadInterpolator(
                    context, android.R.interpolator.fast_out_slow_in
                )
            )

            .setStartDelay(startDelay)
            .withEndAction {
                completion?.invoke()
                clearAnimation()
                visibility = INVISIBLE
            }
            .start()
    }
}

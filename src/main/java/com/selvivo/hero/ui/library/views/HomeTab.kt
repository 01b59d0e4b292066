/*
 * Builds a bottom-bar style tab from the inflated binding: an icon, a title, a coloured
 * notification badge, an unread count and a currency sale badge. Each setter stores its argument
 * in a field and then updates the matching view, and onSaveInstanceState packs those fields into
 * the nested State. On restore, the same setters are replayed, so the views are rebuilt from the
 * fields. Touches drive a press animation: the icon shrinks on down and grows back on up, on
 * cancel or when the finger leaves the bounds, and a lift inside the bounds turns into a click.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.selvivo.hero.R
import com.selvivo.hero.databinding.HomeTabBinding

class HomeTab(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attributeSet, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    private val interpolator = AnimationUtils.loadInterpolator(
        context,
        android.R.interpolator.fast_out_slow_in
    )

    /**
     * Each value picks a colour resource in setNotificationIcon; None paints the badge with the
     * transparent colour instead of hiding the view.
     */
    enum class NotificationIcon {
        Green, Orange, Peach, Red, Grey, None
    }

    /**
     * These fields mirror the last values given to the setters and are the only data persisted by
     * onSaveInstanceState; icon and title hold resource ids and stay 0 until set.
     */
    private var notificationIcon = NotificationIcon.None
    private var badgeCount = 0
    private var icon = 0
    private var title = 0

    private val fontRegular: Typeface? by lazy { ResourcesCompat.getFont(context, R.font.roboto_regular) }
    private val fontMedium: Typeface? by lazy { ResourcesCompat.getFont(context, R.font.roboto_medium) }

    /**
     * Declared before the init block, so the binding is already inflated and attached when init
     * calls the setters.
     */
    val binding = HomeTabBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Applies the defaults: a transparent badge, and a count of 0, which hides the count because 0
     * is below 1.
     */
    init {
        setNotificationIcon(notificationIcon)
        setBadgeCount(badgeCount)
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = super.onSaveInstanceState()!!
        return HomeTab.State(notificationIcon, icon, title, badgeCount, savedState)
    }

    /**
     * Expects the State built by onSaveInstanceState, hands its superState up first, then replays
     * each setter so the fields and views match again.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as State
        super.onRestoreInstanceState(savedState.superState)
        setNotificationIcon(savedState.notificationIcon)
        setIcon(savedState.icon)
        setTitle(savedState.title)
        setBadgeCount(savedState.badgeCount)
    }

    fun setNotificationIcon(icon: NotificationIcon) {
        notificationIcon = icon
        val colorRes = when (icon) {
            NotificationIcon.Green -> R.color.available_green
            NotificationIcon.Orange -> R.color.warning_neutral
            NotificationIcon.Red -> R.color.unavailable_red
            NotificationIcon.Grey -> R.color.border_neutral
            NotificationIcon.Peach -> R.color.peach
            NotificationIcon.None -> R.color.transparent
        }
        binding.notificationBadge.setImageResource(colorRes)
    }

    /**
     * Example: 150 shows the max_unread_messages string, 42 shows "42", and 0 sets the text "0"
     * but hides it; INVISIBLE keeps the count's layout space.
     */
    fun setBadgeCount(count: Int) {
        badgeCount = count
        with(binding) {
            if (count > 99)
                notificationCount.text = context.getString(R.string.max_unread_messages)
            else
                notificationCount.text = count.toString()
            notificationCount.visibility = if (count < 1) View.INVISIBLE else View.VISIBLE
        }
    }

    fun setNewArchiveSaleBadge(currencyCode: String) {
        with(binding) {
            saleBadge.text = currencyCode
            saleBadge.visibility = View.VISIBLE
        }
    }

    /**
     * Uses GONE, so unlike the hidden count the sale badge takes no space until
     * setNewArchiveSaleBadge shows it again.
     */
    fun hideArchiveSalesBadge() {
        binding.saleBadge.visibility = View.GONE
    }

    fun setIcon(icon: Int) {
        this.icon = icon
        binding.tabIcon.setImageResource(icon)
    }

    fun setTitle(title: Int) {
        this.title = title
        binding.title.setText(title)
    }

    fun setTitleFont() {
        binding.title.typeface = fontMedium
    }

    /**
     * Guards that stop an animation of the same kind from restarting while one runs; each is
     * cleared by its end action or by performClick.
     */
    private var isIconShrinking = false
    private var isIconRestoring = false

    override fun performClick(): Boolean {
        isIconRestoring = false
        isIconShrinking = false
        return super.performClick()
    }

    /**
     * A touch outside the measured bounds restores the icon and defers to FrameLayout. Inside the
     * bounds, returning true on DOWN keeps the gesture's later events coming here. UP restores the
     * icon and then clicks. MOVE and any other action return false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val touchOutsideView = event!!.x < 0 || event.y < 0 ||
            event.x > measuredWidth || event.y > measuredHeight

        if (touchOutsideView) {
            restoreIcon()
            return super.onTouchEvent(event)
        }

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                shrinkIcon()
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                restoreIcon()
                true
            }
            MotionEvent.ACTION_UP -> {
                restoreIcon()
                performClick()
                true
            }
            else -> false
        }
    }

    /**
     * Scales the icon to 70% over 150 ms; repeated DOWNs during the run do nothing.
     */
    private fun shrinkIcon() {
        if (!isIconShrinking) {
            isIconShrinking = true
            binding.tabIcon.animate()
                .setDuration(150)
                .setInterpolator(interpolator)
                .scaleX(0.7f)
                .scaleY(0.7f)
                .withEndAction { isIconShrinking = false }
                .start()
        }
    }

    /**
     * Returns the icon to full size over 250 ms; the guard keeps the stream of out-of-bounds MOVE
     * events from restarting the animation on every event.
     */
    private fun restoreIcon() {
        if (!isIconRestoring) {
            isIconRestoring = true
            binding.tabIcon.animate()
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .scaleX(1f)
                .scaleY(1f)
                .withEndAction { isIconRestoring = false }
                .start()
        }
    }

    /**
     * The typeface changes only on a real transition, found by comparing against isEnabled before
     * super.setEnabled updates it. Calling super first would make the two always equal, and the
     * font would never change.
     */
    override fun setEnabled(enabled: Boolean) {
        with(binding) {
            tabIcon.isEnabled = enabled
            if (enabled != isEnabled) {
                if (enabled) {
                    title.typeface = fontMedium
                } else {
                    title.typeface = fontRegular
                }
            }
        }
        super.setEnabled(enabled)
    }

    /**
     * writeToParcel and createFromParcel must use the same order: enum name, icon, title, badge
     * count, super state. The enum travels as its name and is rebuilt with valueOf.
     */
    class State(
        val notificationIcon: NotificationIcon,
        val icon: Int,
        val title: Int,
        val badgeCount: Int,
        val superState: Parcelable
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(notificationIcon.name)
            out.writeInt(icon)
            out.writeInt(title)
            out.writeInt(badgeCount)
            out.writeParcelable(superState, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel) =
                    State(
                        NotificationIcon.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readParcelable<Parcelable>(State::class.java.classLoader)!!
                    )

                override fun newArray(size: Int) = arrayOfNulls<State?>(size)
            }
        }
    }
}

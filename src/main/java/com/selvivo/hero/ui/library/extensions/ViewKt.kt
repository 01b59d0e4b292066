package com.selvivo.hero.ui.library.extensions

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets

import com.selvivo.hero.entities.device.Coordinate

import timber.log.Timber

fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Starts at 0, so the first click passes once elapsedRealtime is past debounceTime.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < debounceTime) return
            else action()

            // The time is taken after the action returns, so the window counts from the end of the
            // previous accepted click. A slow action therefore extends the lockout.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.increaseHitArea(dp: Float) {
    // For example, 8 dp at density 2 gives 16 px, so the rect grows 32 px in each dimension. toInt
    // truncates fractions.
    val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    // The view must already have a parent that is a View. A null parent makes this cast throw.
    val parentView = parent as View
    // Posting waits until the parent's next loop turn, so getHitRect reads laid-out bounds rather
    // than zeros before the first layout.
    parentView.post {
        val target = Rect()
        getHitRect(target)
        target.top -= pixels
        target.left -= pixels
        target.bottom += pixels
        target.right += pixels
        // A parent holds a single touchDelegate, so a later call on any sibling replaces this one.
        parentView.touchDelegate = TouchDelegate(target, this)
    }
}

fun View.getCenterRelativeToWindow(): Coordinate {
    val intArray = intArrayOf(0,0)
    this.getLocationInWindow(intArray)
    val x = intArray[0]
    val y = intArray[1]
    // Integer division drops the half pixel, so a width of 101 gives an offset of 50.
    return Coordinate(x + this.width / 2, y + this.height / 2)
}

fun View.getCenterRelativeToScreen(): Coordinate {
    val intArray = intArrayOf(0,0)
    this.getLocationOnScreen(intArray)
    val x = intArray[0]
    val y = intArray[1]
    return Coordinate(x + this.width / 2, y + this.height / 2)
}

fun View.getCenterRelativeToParent(): Coordinate {
    // x and y include translation, so an animated view reports its drawn position.
    return Coordinate(this.x.toInt() + (this.width / 2), this.y.toInt() + (this.height / 2))
}

fun View.getTopRelativeToScreen(): Coordinate {
    val intArray = intArrayOf(0,0)
    this.getLocationOnScreen(intArray)
    val x = intArray[0]
    val y = intArray[1]
    return Coordinate(x + this.width / 2, y)
}

fun View.getBottomRelativeToScreen(): Coordinate {
    val intArray = intArrayOf(0,0)
    this.getLocationOnScreen(intArray)
    val x = intArray[0]
    val y = intArray[1]
    Timber.v("View.getBottomRelativeToScreen (${x + this.width / 2}, ${y + this.height})")
    return Coordinate(x + this.width / 2, y + this.height)
}

fun View.getTopRelativeToParent(): Coordinate {
    return Coordinate(this.x.toInt() + (this.width / 2), this.y.toInt())
}

fun View.getBottomRelativeToParent(): Coordinate {
    Timber.v("View.getBottomRelativeToParent (${this.x.toInt() + (this.width / 2)}, ${this.y.toInt() + this.height})")
    return Coordinate(this.x.toInt() + (this.width / 2), this.y.toInt() + this.height)
}

fun View.onViewTreeStateChanged(functionToInvokeOnlyOnce: () -> Unit) {
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing first keeps a layout caused by the callback from running it again. If
                // the observer is dead, the callback never runs.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                functionToInvokeOnlyOnce.invoke()
            }
        })
    }
}

val View.marginLeft: Int
    get() = this.marginLayoutParams.leftMargin

val View.marginRight: Int
    get() = this.marginLayoutParams.rightMargin

val View.marginLayoutParams: ViewGroup.MarginLayoutParams
    get() = this.layoutParams as ViewGroup.MarginLayoutParams

fun View.makeGone() { this.visibility = View.GONE }

fun View.makeInvisible() { this.visibility = View.INVISIBLE }

fun View.makeVisible() { this.visibility = View.VISIBLE }

@Suppress("DEPRECATION")
fun View.topInset(): Int =
    when {
        // With no window attached, rootWindowInsets is null and the result is 0.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> this.rootWindowInsets?.getInsets(WindowInsets.Type.systemBars())?.top ?: 0
        else -> this.rootWindowInsets?.systemWindowInsetTop ?: 0
    }

/**
 * Updates the [ViewGroup.MarginLayoutParams] of a view.
 *
 * If the view doesn't have [ViewGroup.MarginLayoutParams], then this won't do anything.
 *
 * @param left the new left margin in pixels, or `null` if it should stay the same.
 * @param top the new top margin in pixels, or `null` if it should stay the same.
 * @param right the new right margin in pixels, or `null` if it should stay the same.
 * @param bottom the new bottom margin in pixels, or `null` if it should stay the same.
 */
fun View.margin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        // If this is null we should just skip the new value entirely.
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }
}

/**
 * Updates the padding of a view.
 *
 * @param left the new left padding in pixels, or `null` if it should stay the same.
 * @param top the new top padding in pixels, or `null` if it should stay the same.
 * @param right the new right padding in pixels, or `null` if it should stay the same.
 * @param bottom the new bottom padding in pixels, or `null` if it should stay the same.
 */
fun View.padding(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // If this is null we should just skip the new value entirely.
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom
    )
}

/**
 * Runs a block of code with the layout params of a view, if they are of the given type.
 *
 * @param block the block of code to run inside of these layout params.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    val params = layoutParams
    // Reified T makes this check possible; null or other params skip the block.
    if (params is T) block(params)
}

/**
 * Converts a dp value into an on-screen pixel value.
 *
 * @param dp the value in dp.
 *
 * @return the integer value in pixels.
 */
fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

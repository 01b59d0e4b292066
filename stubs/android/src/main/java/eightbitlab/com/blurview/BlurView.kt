// Stand-in for com.eightbitlab:blurview's BlurView (no registry here serves it): a FrameLayout that
// shows its content over the frame-clear drawable; the blur radius is kept but nothing is blurred.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BlurViewFacade {

    /** The view whose content would be blurred behind this one. */
    var blurRoot: ViewGroup? = null
        private set

    /** The radius set through the facade, in pixels. */
    var radius: Float = 16f
        private set

    /** Whether the blur follows changes of the content behind it. */
    var autoUpdate: Boolean = true
        private set

    fun setupWith(rootView: ViewGroup): BlurViewFacade {
        blurRoot = rootView
        return this
    }

    override fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade {
        autoUpdate = enabled
        return this
    }

    override fun setFrameClearDrawable(frameClearDrawable: Drawable?): BlurViewFacade {
        background = frameClearDrawable
        return this
    }

    override fun setBlurRadius(radius: Float): BlurViewFacade {
        this.radius = radius
        return this
    }
}

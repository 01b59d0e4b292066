// Stand-in for com.eightbitlab:blurview's BlurViewFacade (see BlurView.kt): the chained settings.
package eightbitlab.com.blurview

import android.graphics.drawable.Drawable

interface BlurViewFacade {
    fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade
    fun setFrameClearDrawable(frameClearDrawable: Drawable?): BlurViewFacade
    fun setBlurRadius(radius: Float): BlurViewFacade
}

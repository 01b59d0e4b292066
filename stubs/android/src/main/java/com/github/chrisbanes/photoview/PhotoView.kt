// Stand-in for com.github.chrisbanes:PhotoView's PhotoView (served only by JitPack): the app uses it
// only as an image view in its layouts, so it shows its image as a plain ImageView fitted to the view.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }
}

// Stand-in for EPF's (com.daasuu.epf, JitPack only) GlFilter: a filter an EPlayerView draws its
// video through. Here a filter is a colour matrix applied to the view's layer.
package com.daasuu.epf.filter

import android.graphics.ColorMatrix

open class GlFilter {
    /** The colour change this filter makes; the base filter changes nothing. */
    open fun colorMatrix(): ColorMatrix = ColorMatrix()
}

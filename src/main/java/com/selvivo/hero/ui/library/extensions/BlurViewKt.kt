package com.selvivo.hero.ui.library.extensions

import android.view.ViewGroup
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.BlurViewFacade

/**
 * Blurs [root]'s content behind this view, over the window's background.
 */
fun BlurView.setup(root: ViewGroup): BlurViewFacade =
    setupWith(root)
        .setFrameClearDrawable(root.rootView.background)
        .setBlurRadius(16f)

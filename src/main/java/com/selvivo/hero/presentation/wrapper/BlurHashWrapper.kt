package com.selvivo.hero.presentation.wrapper

import android.graphics.Bitmap
import io.reactivex.Single

interface BlurHashWrapper {

    /**
     * @return the Bitmap blurred.
     */
    fun getBitmapBlur(hash: String, width: Int = BLUR_HASH_WIDTH, height: Int = BLUR_HASH_HEIGHT): Single<Bitmap?>

    /**
     * Companion object holding different configuration variables
     */
    companion object {
        // Default decode size is 400 by 800 pixels when callers pass no width or height.
        private const val BLUR_HASH_WIDTH = 400
        private const val BLUR_HASH_HEIGHT = 800
    }
}

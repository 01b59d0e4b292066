package com.selvivo.hero.presentation.wrapper

import android.graphics.Bitmap

interface VideoFramesWrapper {

    /**
     * @return [numberOfFrames] frames of the video at [mediaUri], the first at its start and each
     * next one [intervalPosition] microseconds after the one before.
     */
    fun getFrames(numberOfFrames: Int, mediaUri: String, intervalPosition: Long): List<Bitmap>
}

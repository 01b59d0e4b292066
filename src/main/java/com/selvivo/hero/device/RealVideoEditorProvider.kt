/*
 * Builds command-line argument arrays for two video edits, filtering (brightness and horizontal
 * flip) and trimming, and passes each to executeCmd, which logs the elapsed time in whole seconds.
 */
package com.selvivo.hero.device

import com.selvivo.hero.domain.feature.device.media.VideoEditorProvider
import timber.log.Timber

class RealVideoEditorProvider : VideoEditorProvider {

    override fun filtering(originalUri: String, destinationUri: String, flip: Boolean, brightness: Float?) {
        Timber.i("Video edition (filtering) started")
        // Filters are comma-joined in the order they are added, so brightness 0.2 with flip gives
        // "eq=brightness=0.2,hflip".
        val filters = mutableListOf<String>()
        brightness?.let {
            filters.add("eq=brightness=$it")
        }
        if (flip) {
            filters.add("hflip")
        }
        executeCmd(
            arrayOf(
                "-y",
                "-i",
                originalUri,
                "-vf",
                filters.joinToString(","),
                destinationUri
            )
        )
    }

    override fun trim(originalUri: String, destinationUri: String, startTime: String, endTime: String) {
        Timber.i("Video edition (trimming) started")
        // startTime is placed before -i and endTime after the input, followed by "-c copy".
        executeCmd(
            arrayOf(
                "-y",
                "-ss",
                startTime,
                "-i",
                originalUri,
                "-to",
                endTime,
                "-c",
                "copy",
                destinationUri
            )
        )
    }

    private fun executeCmd(cmd: Array<String>) {
        val startTime = System.currentTimeMillis()
        // Integer division truncates, so any run shorter than 1000 ms logs 0 seconds.
        Timber.i("Video edition ended in ${(System.currentTimeMillis() - startTime) / 1000} seconds")
    }
}

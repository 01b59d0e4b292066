package com.selvivo.hero.entities.associate

/**
 * Where the background upload of shoppable stories is.
 */
sealed class ShoppableStoryUploadState {

    object ServiceNotRunning : ShoppableStoryUploadState()

    object CompressionInProgress : ShoppableStoryUploadState()

    /**
     * @param progress from 0 to 100, averaged over the stories being uploaded.
     */
    data class UploadInProgress(val progress: Int) : ShoppableStoryUploadState()

    object Complete : ShoppableStoryUploadState()
}

/*
 * Exports an edited story video to the media directory. The source may be trimmed into a new
 * temporary file, then flipped or brightened into another, with each step reading the previous
 * step's output. The last file produced is saved under a time-stamped name and then deleted.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.feature.device.media.VideoEditorProvider
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import java.io.File
import java.util.Date
import javax.inject.Inject

class EditSaveVideoShoppableStoryUseCase @Inject constructor(
        private val mediaStorage: MediaStorage,
        private val videoEditorProvider: VideoEditorProvider,
        private val timeFormatter: TimeFormatter
) : CompletableUseCase<EditSaveVideoShoppableStoryUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            var trimmedFile: File? = null
            // Trimming needs both bounds; if only one is set, the clip is not trimmed.
            if (params.startTime != null && params.endTime != null) {
                trimmedFile = mediaStorage.createVideoFile().also {
                    videoEditorProvider.trim(
                            inputSource = params.mediaUri,
                            destination = it.path,
                            fromTimeCode = timeFormatter.timeWithMilliseconds(params.startTime),
                            toTimeCode = timeFormatter.timeWithMilliseconds(params.endTime),
                    )
                }
            }

            val filteredFile = if (params.flipVideo || params.brightness != null) {
                mediaStorage.createVideoFile().also {
                    // Filtering reads the trimmed file when one exists, otherwise the original
                    // URI.
                    val input = trimmedFile?.absolutePath ?: params.mediaUri
                    videoEditorProvider.filtering(
                            input = input,
                            output = it.path,
                            flipVideo = params.flipVideo,
                            brightness = params.brightness
                    )
                    // The trimmed copy is no longer needed once the filter has written its own
                    // file.
                    trimmedFile?.delete()
                }
            } else {
                null
            }
            // Picks the most processed file: filtered, else trimmed, else the original path. With
            // no edits, the original file is both saved and then deleted.
            val file = filteredFile ?: trimmedFile ?: File(params.mediaUri)
            mediaStorage.saveCachedVideoToDirectory(file, getFileNameWithExtension())
            file.delete()
        }
    }

    /**
     * Builds names like VID_ followed by the current time from dateTimeWithUnderscore, a dot and
     * the storage's video extension.
     */
    fun getFileNameWithExtension() =
        "VID_${timeFormatter.dateTimeWithUnderscore(Date())}.${mediaStorage.getVideoExtension()}"

    class Params(
            val mediaUri: String,
            val flipVideo: Boolean,
            val startTime: Long?,
            val endTime: Long?,
            val brightness: Float?)
}

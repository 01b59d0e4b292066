package com.selvivo.hero.device

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.selvivo.hero.presentation.wrapper.VideoFramesWrapper

/**
 * Reads the frames with the platform's MediaMetadataRetriever; mediaUri is a file path or a content / file URI.
 * A position the video does not reach gives no frame.
 */
class RealVideoFramesWrapper(private val context: Context) : VideoFramesWrapper {

    override fun getFrames(numberOfFrames: Int, mediaUri: String, intervalPosition: Long): List<Bitmap> {
        val retriever = MediaMetadataRetriever()
        return try {
            if (mediaUri.startsWith("/")) retriever.setDataSource(mediaUri)
            else retriever.setDataSource(context, Uri.parse(mediaUri))
            (0 until numberOfFrames).mapNotNull {
                retriever.getFrameAtTime(it * intervalPosition, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
        } finally {
            retriever.release()
        }
    }
}

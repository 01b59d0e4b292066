package com.selvivo.hero.entities.media

/**
 * Told how far an upload has got. The uploader reports bytes through [onProgressUpdate], which by
 * default turns them into a percentage for [onProgress]; listeners override the one they want.
 */
interface MediaUploadProgressListener {

    /**
     * @param progress percent written, 0 to 100; e.g. 512 of 2048 bytes gives 25.
     */
    fun onProgress(progress: Int) {}

    fun onProgressUpdate(written: Long, total: Long) {
        if (total > 0) onProgress((written * 100 / total).toInt())
    }
}

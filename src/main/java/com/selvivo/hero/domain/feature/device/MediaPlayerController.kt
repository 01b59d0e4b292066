package com.selvivo.hero.domain.feature.device

interface MediaPlayerController {
    /**
     * Loads the sound that later play calls act on.
     */
    fun create(
        resource: Int
   )

    /**
     * Plays the loaded sound, starting at the beginning of the file when [fromBeginning] is true.
     */
    fun play(fromBeginning: Boolean = true)

    fun release()
}

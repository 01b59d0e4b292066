/*
 * Formats a video call's duration with the time formatter for its chat cell, or hides the duration
 * when none is known.
 */
package com.selvivo.hero.presentation.chats.chat.cells

import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.conversations.response.VideoCallDuration
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import javax.inject.Inject

class VideoCallCellPresenter @Inject constructor(
    private val timeFormatter: TimeFormatter
) : BasePresenter<VideoCallCellPresenter.View>() {

    fun bind(data: VideoCallDuration?) {
        // Both missing call data and call data without a duration lead to hideDuration.
        val callDuration = data?.duration

        if (callDuration != null) {
            view?.showDuration(timeFormatter.asDuration(callDuration))
        } else {
            view?.hideDuration()
        }
    }

    interface View : BaseView {
        fun showDuration(formattedDuration: String)
        fun hideDuration()
    }
}

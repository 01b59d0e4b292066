package com.selvivo.hero.domain.feature.device.media


interface VideoEditorProvider {
    fun filtering(originalUri: String, destinationUri: String, flip: Boolean, brightness: Float?)
    fun trim(originalUri: String, destinationUri: String, startTime: String, endTime: String)
}

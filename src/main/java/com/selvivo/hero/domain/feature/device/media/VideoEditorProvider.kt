/*
 * Writes edited video from one path to another, either by flip and brightness filtering or by
 * trimming.
 */
package com.selvivo.hero.domain.feature.device.media

interface VideoEditorProvider {
    fun filtering(input: String, output: String, flipVideo: Boolean, brightness: Float?)
    fun trim(inputSource: String, destination: String, fromTimeCode: String, toTimeCode: String)
}

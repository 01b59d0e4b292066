/*
 * Converts an audio device between its entity and its UI model by passing its type and name
 * positionally, so the argument order must match both constructors.
 */
package com.selvivo.hero.ui.library.mapper.conversations.videocall

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.conversations.videocall.AudioDevice
import com.selvivo.hero.ui.library.model.conversations.videocall.AudioDeviceModel

class AudioDeviceMapper : ReversibleMapper<AudioDevice, AudioDeviceModel>() {

    override fun map(value: AudioDevice) = AudioDeviceModel(value.type, value.name)

    override fun reverseMap(value: AudioDeviceModel) = AudioDevice(value.type, value.name)
}

package com.selvivo.hero.domain.usecases

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import javax.inject.Inject

/**
 * Turns a serializable object into bytes and back (e.g. a reminder carried in an alarm intent).
 */
class ByteArrayConverter @Inject constructor() {

    fun toByteArray(value: Serializable): ByteArray =
        ByteArrayOutputStream().use { bytes ->
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            bytes.toByteArray()
        }

    fun fromByteArray(bytes: ByteArray): Any? =
        ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
}

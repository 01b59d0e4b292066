package com.selvivo.hero.ui.contact.profile

import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowChoreographer

/**
 * The stand-in backend and a booted device for each of the contact profile tests. Frames come as the clock moves on
 * (Screen's follow and waitFor), not at once inside the looper's idle, which a progress indicator's endless animation
 * would otherwise never let end; on the way out the screens settle and end.
 */
class PausedFramesRule(val backend: StubBackend = StubBackend()) : ExternalResource() {

    override fun before() {
        backend.start(8181)
        Screen.boot()
        ShadowChoreographer.setPaused(true)
    }

    override fun after() {
        try {
            Screen.settle()
            Screen.end()
        } finally {
            backend.shutdown()
            ShadowChoreographer.setPaused(false)
        }
    }
}

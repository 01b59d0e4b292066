/*
 * Creates and releases EGL contexts for GLTextureView: createContext builds one from the given
 * display and config with a two-entry attribute list, and destroyContext releases it, throwing on
 * failure.
 */
package com.selvivo.hero.ui.library.gl

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.security.auth.DestroyFailedException

import timber.log.Timber

class EGLContextFactory : GLTextureView.EGLContextFactory {

    private val eglClientVersion = 2
    private val eglContextClientVersion = 12440

    override fun createContext(
        egl: EGL10?,
        display: EGLDisplay?,
        eglConfig: EGLConfig?
    ): EGLContext? {
        // Attributes are key-value pairs ended by EGL_NONE, so 12440 is paired with value 2.
        val attributes = intArrayOf(
            eglContextClientVersion, eglClientVersion,
            EGL10.EGL_NONE)

        // EGL_NO_CONTEXT means no shared objects; a null egl returns null.
        return egl?.eglCreateContext(
            display,
            eglConfig,
            EGL10.EGL_NO_CONTEXT,
            attributes
        )
    }

    override fun destroyContext(
        egl: EGL10?,
        display: EGLDisplay?,
        context: EGLContext?
    ) {
        // A null egl skips destruction silently.
        if (egl != null && !egl.eglDestroyContext(
                display, context)) {
            Timber.e("display:$display context: $context")

            throw DestroyFailedException(
                "eglDestroyContext" + egl.eglGetError()
            )
        }
    }
}

package com.selvivo.hero.ui.library.gl

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

/**
 * A TextureView drawn with OpenGL ES; [eglContextFactory] makes the EGL context its renderer draws
 * in and destroys it with the surface.
 */
open class GLTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs) {

    var eglContextFactory: EGLContextFactory = com.selvivo.hero.ui.library.gl.EGLContextFactory()

    interface EGLContextFactory {
        fun createContext(egl: EGL10?, display: EGLDisplay?, eglConfig: EGLConfig?): EGLContext?
        fun destroyContext(egl: EGL10?, display: EGLDisplay?, context: EGLContext?)
    }
}

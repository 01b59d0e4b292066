package com.selvivo.hero

import io.objectbox.BoxStore
import org.junit.Assume.assumeTrue

/**
 * ObjectBox's JNI library for the JVM comes from io.objectbox:objectbox-linux (x86-64 only); nothing is served for
 * linux arm64. Tests whose path saves to the app's store call assume() first: skipped, not failed, where the library
 * cannot load.
 */
object ObjectBoxNative {
    private val problem: String? by lazy {
        try { BoxStore.getVersionNative(); null } catch (e: LinkageError) {
            "no ObjectBox JNI library for ${System.getProperty("os.arch")}: ${e.cause ?: e}"
        }
    }

    fun assume() = assumeTrue(problem, problem == null)
}

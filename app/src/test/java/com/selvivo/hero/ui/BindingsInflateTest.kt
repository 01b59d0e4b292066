/*
 * Finds every generated view binding by listing the directory that holds ProgressDialogBinding's
 * compiled class. It then calls each binding's static inflate and bind through reflection in a
 * Material Components themed context. Failures caused by Hilt are counted separately; any other
 * failure is collected with its root cause, and the test fails listing them all. Requiring more
 * than 200 bindings guards against the directory lookup finding too few classes.
 */
package com.selvivo.hero.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.selvivo.hero.databinding.ProgressDialogBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every compiled view binding inflates its layout through its own inflate() and finds each of its
 * views, of its type, again through bind(): a missing or mistyped view fails here.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * The Material theme lets layouts whose widgets need Material theme attributes inflate.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
    )

    @Test
    fun everyBindingInflatesAndBindsItsViews() {
        val bindings = bindingClasses()
        val failures = mutableListOf<String>()
        var needHiltHost = 0
        bindings.forEach { type ->
            try {
                val parent = FrameLayout(context)
                val inflater = LayoutInflater.from(context)
                // A <merge> layout's binding has only inflate(inflater, parent), which attaches.
                val binding = if (type.methods.any { it.name == "inflate" && it.parameterCount == 3 }) {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false)
                } else {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                }
                val root = type.getMethod("getRoot").invoke(binding) as View
                // bind looks each view up again by id on the root. A missing or mistyped view
                // throws, and the reflective call wraps that in an InvocationTargetException.
                type.getMethod("bind", View::class.java).invoke(null, root)
            } catch (e: InvocationTargetException) {
                // A Hilt view (StatusAlertLayout) is injected from its host activity or fragment.
                if (generateSequence(e.targetException) { it.cause }.any { "Hilt" in (it.message ?: "") }) {
                    needHiltHost++
                } else {
                    failures += "${type.simpleName}: ${rootCause(e)}"
                }
            }
        }
        // For example, 250 bindings with 3 needing Hilt and no failures prints 247.
        println("bindings: ${bindings.size}, inflated without a Hilt host: ${bindings.size - needHiltHost - failures.size}")
        assertTrue(bindings.size > 200)
        // The joined failures form the assertion message, so a failing run names each broken
        // binding.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun bindingClasses(): List<Class<*>> {
        val known = ProgressDialogBinding::class.java
        // toURI has to map to a File, so the binding classes must be loaded from a directory and
        // not a jar.
        val dir = File(known.classLoader!!.getResource(known.name.replace('.', '/') + ".class")!!.toURI()).parentFile
        // Sorting keeps the order of inflation and failure reports the same from run to run.
        return dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName("com.selvivo.hero.databinding." + it.removeSuffix(".class")) }
    }

    private fun rootCause(e: Throwable): String =
        generateSequence(e) { it.cause }.last().let { "${it.javaClass.simpleName}: ${it.message}" }
}

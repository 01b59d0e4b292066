/*
 * Builds a dynamic proxy for any View interface. getLifecycle and the Object methods are answered
 * directly, and every other call is logged as text and returns null.
 */
package com.selvivo.hero.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.lang.reflect.Proxy

/**
 * A presenter's View for tests: records each call as "name(arg, ...)" in [calls]; its lifecycle
 * (for Views that are LifecycleOwners) is [lifecycle], already CREATED.
 */
class RecordingView<V : Any>(type: Class<V>) {

    val calls = mutableListOf<String>()

    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = registry
    }
    /**
     * createUnsafe skips the main-thread check, so tests may move the state from any thread; the
     * registry starts at CREATED.
     */
    val registry: LifecycleRegistry = LifecycleRegistry.createUnsafe(owner).apply {
        currentState = Lifecycle.State.CREATED
    }

    @Suppress("UNCHECKED_CAST")
    val view: V = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "getLifecycle" -> registry
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "RecordingView(${type.simpleName})"
            else -> {
                // Returning null suits methods that return Unit or an object; a method with a
                // primitive return type would throw when the proxy unboxes the null.
                calls += "${method.name}(${args.orEmpty().joinToString()})"
                null
            }
        }
    } as V

    /**
     * Keeps only the method names, dropping the arguments; for example, setPriceSlider(9, 121)
     * becomes setPriceSlider.
     */
    fun names() = calls.map { it.substringBefore('(') }
}

inline fun <reified V : Any> recordingView() = RecordingView(V::class.java)

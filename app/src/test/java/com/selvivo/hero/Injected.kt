package com.selvivo.hero

import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.robolectric.RuntimeEnvironment

/**
 * The object the app's own Hilt graph makes for a binding, read from the singleton component's provider field
 * (tests are not run through kapt, so they cannot declare an entry point).
 */
@Suppress("UNCHECKED_CAST")
fun <T> injected(providerField: String): T {
    val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).componentManager().generatedComponent()
    val field = component.javaClass.getDeclaredField(providerField).apply { isAccessible = true }
    return (field.get(component) as javax.inject.Provider<T>).get()
}

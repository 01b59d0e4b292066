package com.selvivo.hero.domain

import java.lang.reflect.Proxy

/**
 * A stand-in for an interface with many members: each call goes to [answer] (by method name);
 * by default any call fails the test.
 */
inline fun <reified T> fake(noinline answer: (String, Array<Any?>?) -> Any? = { name, _ -> error("unexpected call $name") }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args)
    } as T

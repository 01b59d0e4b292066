/*
 * Declares a logging contract with an init call, four message methods and one Throwable method,
 * each taking a nullable tag that defaults to KEY_TAG.
 */
package com.selvivo.hero.domain.feature.errorhandling

interface HeroLogger {

    fun init()

    fun v(message: String, tag: String? = KEY_TAG)
    fun d(message: String, tag: String? = KEY_TAG)
    fun i(message: String, tag: String? = KEY_TAG)
    fun w(message: String, tag: String? = KEY_TAG)
    fun e(throwable: Throwable, tag: String? = KEY_TAG)


    companion object {

        private const val KEY_TAG = "Pocket Parrot"
    }
}

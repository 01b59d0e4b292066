package com.selvivo.hero.domain.extensions

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException

/**
 * The [HeroError] carried by [throwable], or null when it is not a [HeroException].
 */
fun getHeroError(throwable: Throwable): HeroError? = (throwable as? HeroException)?.error

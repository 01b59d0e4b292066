/*
 * Int extensions that test, clear and set bit flags by masking.
 */
package com.selvivo.hero.domain.extensions

/**
 * A multi-bit flag counts only when all its bits are set, so 0b0110 has 0b0010 but not 0b1010.
 */
fun Int.hasFlag(flag: Int) = (this and flag) == flag
fun Int.minusFlag(flag: Int): Int = this and flag.inv()
fun Int.addFlag(flag: Int): Int = this or flag
/**
 * A partly set multi-bit flag fails hasFlag, so the value comes back unchanged, unlike minusFlag.
 */
fun Int.minusFlagIfFlagExists(flag: Int): Int = if (hasFlag(flag)) minusFlag(flag) else this

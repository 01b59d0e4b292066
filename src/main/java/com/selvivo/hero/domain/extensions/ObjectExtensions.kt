/*
 * Null checks written as extension calls whose contracts let the compiler smart-cast the receiver
 * after the check.
 */
package com.selvivo.hero.domain.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

// region - Null checks

@OptIn(ExperimentalContracts::class)
fun Any?.isNull(): Boolean {
    // A false result smart-casts the receiver to non-null.
    contract { returns(false) implies (this@isNull != null) }
    return this == null
}

@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

// endregion

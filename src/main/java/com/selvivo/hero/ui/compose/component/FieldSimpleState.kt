/*
 * Holds a field's label, size and optional left icon resource; each size fixes a vertical padding.
 */
package com.selvivo.hero.ui.compose.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class FieldSimpleState(
    val label: String,
    val size: Size,
    val leftIconRes: Int? = null,
) {
    enum class Size(val verticalPadding: Dp) {
        REGULAR(16.dp),
        MEDIUM(12.dp),
    }
}

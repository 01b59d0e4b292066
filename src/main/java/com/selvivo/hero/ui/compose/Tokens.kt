package com.selvivo.hero.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout

// region - Fixed colours (the same in light and dark)

val skyLight: Color = SkyLight
val skyLighter: Color = SkyLighter
val lavender: Color = Lavender
val textDefault: Color = TextDefault
val textNeutral: Color = TextNeutral
val availableGreen: Color = AvailableGreen
val unavailableRed: Color = UnavailableRed

// endregion

/**
 * Lays the content out in a square as large as its longer side, centred, so a CircleShape
 * background drawn after it is a circle rather than an oval.
 */
fun Modifier.circleLayout(): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val side = maxOf(placeable.width, placeable.height)
    layout(side, side) {
        placeable.placeRelative((side - placeable.width) / 2, (side - placeable.height) / 2)
    }
}

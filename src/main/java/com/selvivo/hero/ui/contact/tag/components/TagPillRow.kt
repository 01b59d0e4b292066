/*
 * Places tag pills left to right with a 4 dp gap and starts a new row when a pill would pass the
 * maximum width. Placement stops at the first pill that would open row number count. The layout's
 * size is the bounding box of the placed pills, clamped to the constraints.
 */
package com.selvivo.hero.ui.contact.tag.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.selvivo.hero.entities.contacts.Tag

/**
 * Lays [tags] out as pills, wrapping onto at most [count] rows. Pills that do not fit are left
 * out, and their number is reported through [onMoreCountUpdated] after each layout.
 */
@Composable
fun TagPillRow(
    tags: List<Tag>,
    modifier: Modifier = Modifier,
    count: Int = 2,
    onMoreCountUpdated: (Int) -> Unit = {},
) {
    Layout(
        modifier = modifier,
        content = { tags.forEach { TagPill(it) } },
    ) { measurables, constraints ->
        val gap = 4.dp.roundToPx()
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val positions = mutableListOf<IntOffset>()
        var x = 0
        var y = 0
        var row = 0
        var rowHeight = 0
        for (placeable in placeables) {
            // The x > 0 check keeps a pill wider than the row on an empty row instead of wrapping
            // it. With maxWidth 100 and pills 60 and 50, the 50 starts at x 64 and would end at
            // 114, so it moves to row 1.
            if (x > 0 && x + placeable.width > constraints.maxWidth) {
                row++
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            // This breaks rather than skips: once a row past the limit is reached, no later pill
            // is placed, even a small one.
            if (row >= count) break
            positions += IntOffset(x, y)
            x += placeable.width + gap
            rowHeight = maxOf(rowHeight, placeable.height)
        }
        onMoreCountUpdated(placeables.size - positions.size)

        val width = positions.indices.maxOfOrNull { positions[it].x + placeables[it].width } ?: 0
        val height = positions.indices.maxOfOrNull { positions[it].y + placeables[it].height } ?: 0
        layout(
            width.coerceIn(constraints.minWidth, constraints.maxWidth),
            height.coerceIn(constraints.minHeight, constraints.maxHeight),
        ) {
            positions.forEachIndexed { index, position -> placeables[index].place(position) }
        }
    }
}

package com.selvivo.hero.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A row of text tabs that scrolls when they don't fit, with no divider under it and a thin
 * selector under the chosen tab. Tapping a tab reports its index; the caller moves the selection.
 */
@Composable
fun CustomScrollableTabRow(
    titles: List<String>,
    selectedTabIndex: Int,
    backgroundColor: Color,
    titleColor: Color,
    selectorColor: Color,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = backgroundColor,
        contentColor = titleColor,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            if (selectedTabIndex < tabPositions.size) {
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedTabIndex])
                        .height(2.dp),
                    color = selectorColor,
                )
            }
        },
        divider = {},
    ) {
        titles.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onTabSelected(index) },
                text = { Text(text = title, style = bodyMediumMedium, color = titleColor) },
            )
        }
    }
}

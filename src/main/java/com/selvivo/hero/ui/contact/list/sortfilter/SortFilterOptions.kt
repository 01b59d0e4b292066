/*
 * Draws a 44dp bar split into two equal-width tappable halves: a sort label with a chevron on the
 * left and a filter label on the right. A short vertical divider separates the halves, and a
 * full-width divider runs along the bottom. The caller owns all state: it passes in the current
 * sort type and the active filter count, and receives taps through two callbacks that default to
 * doing nothing. The half buttons are RowScope extensions so each can take weight 1f of the parent
 * Row.
 */
package com.selvivo.hero.ui.contact.list.sortfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ripple
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.klarnaColors

@Composable
fun SortFilterOptions(
    sortType: SortType,
    activeFilters: Int,
    modifier: Modifier = Modifier,
    onFilterClick: () -> Unit = {},
    onSortClick: () -> Unit = {}
) {
    // A Box is used so the bottom divider can overlay the row at the lower edge instead of adding
    // height to the 44dp bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(MaterialTheme.klarnaColors.backgroundDefault)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SortButton(sortType, onSortClick)

            // Given 28dp height and 1dp width, this divider draws as a vertical separator shorter
            // than the bar. It has no weight, so the two buttons split the rest of the width.
            Divider(
                modifier = Modifier
                    .height(28.dp)
                    .width(1.dp),
                thickness = 1.dp,
                color = MaterialTheme.klarnaColors.borderSubtleInline,
            )

            FilterButton(activeFilters, onFilterClick)
        }

        // Aligned to BottomCenter, so it draws across the bar's bottom edge on top of the row
        // rather than below it.
        Divider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = 20.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.klarnaColors.borderSubtleInline,
        )
    }
}

@Composable
fun RowScope.SortButton(sortType: SortType, onSortClick: () -> Unit) {
    // weight(1f) with fillMaxSize makes the whole half, at full bar height, the touch target. The
    // remembered interaction source keeps ripple state across recompositions.
    Row(
        modifier = Modifier
            .weight(1f)
            .fillMaxSize()
            .background(MaterialTheme.klarnaColors.backgroundDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = MaterialTheme.klarnaColors.backgroundDefaultHover
                ),
                onClick = onSortClick
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(
                id = when (sortType) {
                    SortType.MOST_RECENT -> R.string.product_sort_title
                    SortType.RELEVANCE -> R.string.product_sort_title
                    SortType.AZ -> R.string.sort_type_az
                    SortType.ZA -> R.string.sort_type_za
                    SortType.LH -> R.string.product_lowest_spend
                    SortType.HL -> R.string.product_sort_highest_spend
                }
            ),
            color = MaterialTheme.klarnaColors.textDefault,
            style = bodyMedium,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_chev_down),
            contentDescription = "Sort",
            tint = MaterialTheme.klarnaColors.backgroundInverse
        )
    }
}

@Composable
fun RowScope.FilterButton(activeFilters: Int, onFilterClick: () -> Unit) {
    // Uses the same weight, background and ripple as SortButton so both halves look and respond
    // alike. It has no chevron icon.
    Row(
        modifier = Modifier
            .weight(1f)
            .fillMaxSize()
            .background(MaterialTheme.klarnaColors.backgroundDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = MaterialTheme.klarnaColors.backgroundDefaultHover
                ),
                onClick = onFilterClick
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (activeFilters > 0)
                "${stringResource(id = R.string.word_filters)} ($activeFilters)"
            else
                stringResource(id = R.string.word_filters),
            color = MaterialTheme.klarnaColors.textDefault,
            style = bodyMedium,
        )
    }
}

@Preview
@Composable
fun SortAndFilterPreview() {
    AppTheme {
        // LH with 3 filters makes the preview show the lowest-spend label and the counted form of
        // the filter text.
        SortFilterOptions(sortType = SortType.LH, activeFilters = 3)
    }
}

/*
 * Draws the background shown behind a swipe-to-dismiss item: a full-size row with a grey bin icon
 * at the edge that the swipe uncovers. It keeps no state of its own and reads only the caller's
 * DismissState, so the icons change whenever that state's target value or drag direction changes.
 */
package com.selvivo.hero.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BinLayoutSwipeToDismiss(
    dismissState: DismissState
) {
    Row(
        modifier = Modifier.background(MaterialTheme.klarnaColors.borderSubtleFloating)
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The start-side icon shows if the item is settling to DismissedToEnd or is being dragged
        // start-to-end, so it appears as soon as the drag starts, before the target value changes.
        if (dismissState.targetValue == DismissValue.DismissedToEnd || dismissState.dismissDirection == DismissDirection.StartToEnd) {
            Image(painter = painterResource(id = R.drawable.ic_rubbish_bin_grey),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically))
        }
        // The weighted spacer takes all leftover width, which pushes the second icon against the
        // end padding.
        Spacer(modifier = Modifier.weight(1f))
        // This mirrors the start-side check for end-to-start swipes.
        if (dismissState.targetValue == DismissValue.DismissedToStart || dismissState.dismissDirection == DismissDirection.EndToStart) {
            Image(painter = painterResource(id = R.drawable.ic_rubbish_bin_grey),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}

/*
 * Shows the empty-search state: a search-error image stacked above a no-matches message,
 * horizontally centred in a column that is centred in the caller's space.
 */
package com.selvivo.hero.ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.klarnaColors

@Composable
internal fun SearchResultNotFound(modifier: Modifier = Modifier) {
    // The caller's modifier sizes this Box, and the Box centres the column within it, so a
    // full-screen modifier puts the message mid-screen.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // read only the text.
            Image(
                painter = painterResource(id = R.drawable.ic_search_error),
                contentDescription = null,
            )

            // A fresh Modifier is used here rather than the caller's, so the only spacing is the
            // 16dp gap below the image.
            Text(
                text = stringResource(id = R.string.contact_search_no_matches_found),
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.klarnaColors.textDefault,
                style = bodyLargeMedium,
            )
        }
    }
}

/*
 * Small composables for the contact search list: a centred spinner for the row that loads more
 * results, the title above recent searches, and the text shown when there are none. They take no
 * parameters and keep no state; the caller decides when each appears.
 */
package com.selvivo.hero.ui.contact.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyMediumMedium
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * Trailing row shown while the next page of results loads.
 */
@Composable
fun CircularLoading() {
    // The box fills the row width and centres the 24 dp spinner in it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Tinted with the default text colour.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.klarnaColors.textDefault,
        )
    }
}

/**
 * Title above the recent searches.
 */
@Composable
fun RecentSearchHeader() {
    // Its 24 dp side padding matches NoRecentSearches, so the title lines up with the text under
    // it.
    Text(
        text = stringResource(R.string.contact_search_recent_searches),
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 8.dp),
        style = bodyMediumMedium,
        color = MaterialTheme.klarnaColors.textNeutral,
    )
}

/**
 * Shown under the header when nothing has been searched yet.
 */
@Composable
fun NoRecentSearches() {
    // Neutral colour, the same as the header.
    Text(
        text = stringResource(R.string.contact_search_no_recent_searches),
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        style = bodyLarge,
        color = MaterialTheme.klarnaColors.textNeutral,
    )
}

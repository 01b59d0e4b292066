/*
 * Draws one row of the full tag list: a tag pill, a bin button and a divider underneath. The row
 * keeps no state and passes the tag id out through onClick or onDeleteClick. Whether the row takes
 * taps and how the pill is coloured both follow item.enabled. The bin button has no enabled flag,
 * so it stays active for disabled tags too.
 */
package com.selvivo.hero.ui.contact.tag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.contact.tag.components.TagPill
import com.selvivo.hero.ui.contact.tag.presentation.AllTagItem

/**
 * One tag of the full list. Tapping an enabled tag adds it to the contact; a tag the contact
 * already has is drawn disabled. The bin asks to delete the tag everywhere.
 */
@Composable
fun AllTagListItem(item: AllTagItem, onClick: (String) -> Unit, onDeleteClick: (String) -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = item.enabled) { onClick(item.id) }
                .padding(start = 20.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TagPill(
                name = item.name,
                color = if (item.enabled) {
                    MaterialTheme.klarnaColors.backgroundSubtleFloating
                } else {
                    MaterialTheme.klarnaColors.backgroundDisabledSubtle
                },
                textColor = if (item.enabled) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textDisabled,
                modifier = Modifier.weight(1f, fill = false),
            )
            IconButton(onClick = { onDeleteClick(item.id) }) {
                Icon(
                    painter = painterResource(R.drawable.ic_rubbish_bin_grey),
                    contentDescription = stringResource(R.string.contact_tags_delete_tag),
                    tint = MaterialTheme.klarnaColors.textNeutral,
                )
            }
        }
        // Drawn under the Row, so every item ends with its own separator line.
        Divider(color = MaterialTheme.klarnaColors.backgroundSubtleInline)
    }
}

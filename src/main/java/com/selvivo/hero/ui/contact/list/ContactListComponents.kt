package com.selvivo.hero.ui.contact.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.klarnaColors

// region - App bar icons

@Composable
internal fun SearchIcon() {
    Icon(
        painterResource(id = R.drawable.ic_action_search),
        contentDescription = stringResource(R.string.menu_search),
        tint = MaterialTheme.klarnaColors.textDefault
    )
}

@Composable
internal fun AddIcon() {
    Icon(
        Icons.Filled.Add,
        contentDescription = stringResource(R.string.contacts_add_new_contact),
        tint = MaterialTheme.klarnaColors.textDefault
    )
}

// endregion

// region - List parts

/**
 * Empty room at the end of the list while away mode is on, as tall as the away-mode banner laid
 * over the list's bottom, so the banner never covers the last contact.
 */
@Composable
internal fun AwayModeFooter() {
    Spacer(modifier = Modifier.fillMaxWidth().height(64.dp))
}

/**
 * Text of the snackbar shown once a contact was hidden, light on the card's dark background.
 */
@Composable
internal fun HiddenNotificationContent() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = R.drawable.ic_hidden_symbol),
            contentDescription = null,
            tint = MaterialTheme.klarnaColors.textInverse
        )
        Text(
            stringResource(R.string.contacts_hidden_notification),
            color = MaterialTheme.klarnaColors.textInverse,
            style = bodyMedium
        )
    }
}

// endregion

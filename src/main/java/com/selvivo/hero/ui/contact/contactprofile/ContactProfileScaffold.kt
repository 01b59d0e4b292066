/*
 * Builds the contact profile's top bar and body as composable lambdas that a scaffold can place
 * into its slots. The body lambda takes the padding the scaffold hands in. It picks one of three
 * layouts from ContactProfileUiModel, and both profile states share ProfileColumn, which forwards
 * each ProfileData field to Profile. User input leaves only through onAction; the back arrow, for
 * example, sends Close.
 */
package com.selvivo.hero.ui.contact.contactprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.klarnaColors

// region - Top bar

/** A back arrow that closes the profile. */
@OptIn(ExperimentalMaterial3Api::class)
fun contactProfileTopBar(onAction: (ContactProfileAction) -> Unit): @Composable () -> Unit = {
    TopAppBar(
        title = { Text(stringResource(R.string.view_contact_profile)) },
        navigationIcon = {
            IconButton(onClick = { onAction(ContactProfileAction.Close) }) {
                // No content description is given, so the arrow itself is not announced.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.klarnaColors.backgroundSubtleInline,
            titleContentColor = MaterialTheme.klarnaColors.textDefault,
            navigationIconContentColor = MaterialTheme.klarnaColors.textDefault
        )
    )
}

// endregion

// region - Content

/**
 * Fetching shows a spinner only. A known name shows the profile with a thin progress bar above it
 * until the full profile replaces it.
 */
fun contactProfileContent(
    uiState: ContactProfileUiModel,
    onAction: (ContactProfileAction) -> Unit
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            .padding(padding)
    ) {
        when (uiState) {
            // The centred spinner is the only thing drawn while nothing about the contact is
            // known.
            ContactProfileUiModel.Fetching -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            is ContactProfileUiModel.FetchingWithName -> {
                ProfileColumn(uiState.profile, onAction)
                // Drawn after the column inside the Box, so the bar sits over the top edge of the
                // profile.
                LinearProgressIndicator(modifier = Modifier.align(Alignment.TopCenter))
            }
            is ContactProfileUiModel.ShowProfile -> ProfileColumn(uiState.profile, onAction)
        }
    }
}

/**
 * Shared by the FetchingWithName and ShowProfile states, so both draw the profile the same way.
 */
@Composable
private fun ProfileColumn(profile: ProfileData, onAction: (ContactProfileAction) -> Unit) {
    // The scroll position is remembered across recompositions, for example when FetchingWithName
    // gives way to ShowProfile.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Each field is passed through unchanged. The two menu lists stay separate groups, and
        // taps on them reach onAction.
        Profile(
            initials = profile.initials,
            name = profile.name,
            deliveryChannelIcon = profile.deliveryChannelIcon,
            acquisitionType = profile.acquisitionType,
            languages = profile.languages,
            addedDate = profile.addedDate,
            metrics = profile.metrics,
            menuItems1 = profile.menuItems1,
            menuItems2 = profile.menuItems2,
            onAction = onAction
        )
    }
}

// endregion

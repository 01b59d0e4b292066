package com.selvivo.hero.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A screen with a top bar: [title], a back arrow when [onBack] is given, a close cross when
 * [onCloseClick] is given, and [endButtonView] at the end. [content] gets the padding that keeps
 * it below the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    title: @Composable () -> Unit,
    onBack: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    endButtonView: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        containerColor = MaterialTheme.klarnaColors.backgroundDefault,
        topBar = {
            TopAppBar(
                title = title,
                navigationIcon = {
                    onBack?.let {
                        IconButton(onClick = it) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                    onCloseClick?.let {
                        IconButton(onClick = it) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                },
                actions = { endButtonView?.invoke() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.klarnaColors.backgroundDefault,
                    titleContentColor = MaterialTheme.klarnaColors.textDefault,
                    navigationIconContentColor = MaterialTheme.klarnaColors.textDefault,
                ),
            )
        },
        content = content,
    )
}

/**
 * [AppBar] with a plain text title from [title] and a back arrow running [onNavigateUp].
 */
@Composable
fun AppBar(
    @StringRes title: Int,
    onNavigateUp: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    AppBar(
        title = { Text(stringResource(title), style = headingXSmall) },
        onBack = onNavigateUp,
        content = content,
    )
}

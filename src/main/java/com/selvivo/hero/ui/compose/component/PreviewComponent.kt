package com.selvivo.hero.ui.compose.component

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a single component on the theme's background.
 */
@Preview(showBackground = true)
annotation class PreviewComponent

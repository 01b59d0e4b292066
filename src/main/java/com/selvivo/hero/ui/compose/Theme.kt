package com.selvivo.hero.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colour roles on top of Material's [ColorScheme]. The constructor's order is the order
 * of the palettes in ColorKt.kt.
 */
@Immutable
class KlarnaColors(
    val material: ColorScheme,
    val textDefault: Color,
    val textNeutral: Color,
    val textInverse: Color,
    val textAccent: Color,
    val textError: Color,
    val textDisabled: Color,
    val textNeutralOnBgDefault: Color,
    val backgroundDefault: Color,
    val backgroundNeutral: Color,
    val backgroundInverse: Color,
    val backgroundDefaultHover: Color,
    val backgroundSubtleInline: Color,
    val backgroundSubtleFloating: Color,
    val backgroundAccentInline: Color,
    val backgroundAccentFloating: Color,
    val borderSubtleInline: Color,
    val borderSubtleFloating: Color,
    val backgroundWarningFloating: Color,
    val backgroundErrorFloating: Color,
    val backgroundSuccessFloating: Color,
    val backgroundDisabledSubtle: Color,
) {
    /** Material's background role of this palette's scheme. */
    val background: Color get() = material.background
}

private val LocalKlarnaColors = staticCompositionLocalOf { LightColorPalette }

/**
 * The palette of the nearest [AppTheme]; the light one outside any theme.
 */
val MaterialTheme.klarnaColors: KlarnaColors
    @Composable
    @ReadOnlyComposable
    get() = LocalKlarnaColors.current

/**
 * Material 3 theme with the app's light or dark palette, following the system setting unless
 * [darkTheme] is given.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val palette = if (darkTheme) DarkColorPalette else LightColorPalette
    CompositionLocalProvider(LocalKlarnaColors provides palette) {
        MaterialTheme(colorScheme = palette.material, content = content)
    }
}

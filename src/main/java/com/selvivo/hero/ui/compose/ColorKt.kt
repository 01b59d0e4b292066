/*
 * Defines the app's Compose color tokens as ARGB constants, most roles having a light and a dark
 * variant, then builds them into Material light and dark color schemes. It also builds two palette
 * objects, each pairing one scheme with 21 token colors. All values are top-level properties of
 * one JVM facade class, named ColorKt here rather than the ColorKtKt the file name would otherwise
 * give.
 */
@file:JvmName("ColorKt")

package com.selvivo.hero.ui.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

internal val SkyLight = Color(0xFFD1E2FF)
internal val SkyLighter = Color(0xFFE9F5FF)
internal val Lavender = Color(0xFFE9D6FF)
internal val TextDefault = Color(0xFF0E0E0F)
internal val TextNeutral = Color(0xFF5F6163)
internal val TextInverse = Color(0xFFFFFFFF)
internal val TextError = Color(0xFFDB2A21)
internal val TextDisabled = Color(0xFFC9C9C9)
/**
 * The top byte is alpha: 0xA8 of 0xFF leaves this text about 66% opaque, so the background shows
 * through; its dark twin uses 0xC9, about 79%.
 */
internal val TextNeutralOnBgDefault = Color(0xA80C0F12)
internal val TextAccent = Color(0xFF267A9C)
internal val BackgroundDefault = Color(0xFFFFFFFF)
internal val BackgroundDefaultHover = Color(0xFFF0F1F1)
internal val BackgroundNeutral = Color(0xFF93969A)
internal val BackgroundInverse = Color(0xFF0E0E0F)
internal val BackgroundSubtleInline = Color(0xFFF0F1F1)
internal val BackgroundSubtleInlineDark = Color(0xFF333536)
internal val BackgroundSubtleFloating = Color(0xFFE3E5E9)
internal val BackgroundSubtleFloatingDark = Color(0xFF3E3E42)
internal val BackgroundAccentInline = Color(0xFFE9F5FF)
internal val BackgroundAccentFloating = Color(0xFFBDE5FF)
internal val BackgroundWarningFloating = Color(0xFFFFEC8C)
internal val BackgroundWarningFloatingDark = Color(0xFF827220)
internal val BackgroundErrorFloating = Color(0xFFFFCACA)
internal val BackgroundErrorFloatingDark = Color(0xFFA71F17)
internal val BackgroundSuccessFloating = Color(0xFF92FFAF)
internal val BackgroundSuccessFloatingDark = Color(0xFF218224)
internal val BackgroundDisabledSubtle = Color(0xFFEAEAF1)
internal val BackgroundDisabledSubtleDark = Color(0xFF39393C)
internal val BorderSubtleInline = Color(0xFFF0F1F1)
internal val BorderSubtleFloating = Color(0xFFC7C9CC)
internal val TextDefaultDark = Color(0xFFFFFFFF)
internal val TextNeutralDark = Color(0xFFC7C9CC)
internal val TextInverseDark = Color(0xFF0E0E0F)
internal val TextErrorDark = Color(0xFFFFCACA)
internal val TextDisabledDark = Color(0xFF616161)
internal val TextNeutralOnBgDefaultDark = Color(0xC9F8FBFF)
internal val TextAccentDark = Color(0xFFBDE5FF)
internal val BackgroundDefaultDark = Color(0xFF0E0E0F)
internal val BackgroundNeutralDark = Color(0xFF93969A)
internal val BackgroundInverseDark = Color(0xFFFFFFFF)
internal val BackgroundDefaultHoverDark = Color(0xFF333536)
internal val BackgroundAccentInlineDark = Color(0xFF114256)
internal val BackgroundAccentFloatingDark = Color(0xFF267A9C)
internal val BorderNeutralDark = Color(0xFF93969A)
internal val BorderSubtleInlineDark = Color(0xFF333536)
internal val BorderSubtleFloatingDark = Color(0xFF5F6163)
/**
 * These two status colors are not part of either palette below; UnavailableRed has the same value
 * as TextError.
 */
internal val AvailableGreen = Color(0xFF439661)
internal val UnavailableRed = Color(0xFFDB2A21)

/**
 * Only primary, secondary and background are set, so every other Material role keeps the
 * darkColorScheme defaults. Background takes TextInverseDark, which has the same value as
 * BackgroundDefaultDark.
 */
internal val DarkColors = darkColorScheme(
    primary = TextDefaultDark,
    secondary = TextNeutralDark,
    background = TextInverseDark
)

/**
 * Mirrors DarkColors with light tokens; TextInverse and BackgroundDefault share the same white
 * value.
 */
internal val LightColors = lightColorScheme(
    primary = TextDefault,
    secondary = TextNeutral,
    background = TextInverse,
)

/**
 * Arguments are positional: one ColorScheme, then 21 colors whose order must match the palette
 * constructor, since swapping two Color arguments still compiles. Top-level properties initialize
 * in declaration order, so every constant used here must be declared above.
 */
internal val LightColorPalette = KlarnaColors(
    LightColors,
    TextDefault,
    TextNeutral,
    TextInverse,
    TextAccent,
    TextError,
    TextDisabled,
    TextNeutralOnBgDefault,
    BackgroundDefault,
    BackgroundNeutral,
    BackgroundInverse,
    BackgroundDefaultHover,
    BackgroundSubtleInline,
    BackgroundSubtleFloating,
    BackgroundAccentInline,
    BackgroundAccentFloating,
    BorderSubtleInline,
    BorderSubtleFloating,
    BackgroundWarningFloating,
    BackgroundErrorFloating,
    BackgroundSuccessFloating,
    BackgroundDisabledSubtle
)

/**
 * Passes the dark counterpart of each light argument at the same position, keeping the two
 * palettes index-aligned; BackgroundNeutralDark repeats the light value, so that color stays the
 * same in both themes.
 */
internal val DarkColorPalette = KlarnaColors(
    DarkColors,
    TextDefaultDark,
    TextNeutralDark,
    TextInverseDark,
    TextAccentDark,
    TextErrorDark,
    TextDisabledDark,
    TextNeutralOnBgDefaultDark,
    BackgroundDefaultDark,
    BackgroundNeutralDark,
    BackgroundInverseDark,
    BackgroundDefaultHoverDark,
    BackgroundSubtleInlineDark,
    BackgroundSubtleFloatingDark,
    BackgroundAccentInlineDark,
    BackgroundAccentFloatingDark,
    BorderSubtleInlineDark,
    BorderSubtleFloatingDark,
    BackgroundWarningFloatingDark,
    BackgroundErrorFloatingDark,
    BackgroundSuccessFloatingDark,
    BackgroundDisabledSubtleDark
)

package com.selvivo.hero.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selvivo.hero.R

/**
 * The app's type scale: headings and body sizes in Roboto, each body size also in a medium weight.
 */
private val Roboto = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Medium),
)

private fun style(size: Int, lineHeight: Int, weight: FontWeight = FontWeight.Normal) = TextStyle(
    fontFamily = Roboto,
    fontWeight = weight,
    fontSize = size.sp,
    lineHeight = lineHeight.sp,
)

// region - Headings

val headingLarge: TextStyle = style(28, 34, FontWeight.Medium)
val headingSmall: TextStyle = style(20, 26, FontWeight.Medium)
val headingXSmall: TextStyle = style(18, 24, FontWeight.Medium)

// endregion

// region - Body

val bodyLarge: TextStyle = style(16, 22)
val bodyLargeMedium: TextStyle = style(16, 22, FontWeight.Medium)
val bodyMedium: TextStyle = style(14, 20)
val bodyMediumMedium: TextStyle = style(14, 20, FontWeight.Medium)
val bodySmall: TextStyle = style(12, 16)
val bodySmallMedium: TextStyle = style(12, 16, FontWeight.Medium)
val bodyXSmall: TextStyle = style(10, 14)

// endregion

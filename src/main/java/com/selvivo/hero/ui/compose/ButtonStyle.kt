/*
 * Defines full-width Compose buttons that share a pattern: each wraps a Material 3 button in a
 * nested MaterialTheme whose colorScheme is a copy with primary, and sometimes onPrimary,
 * replaced. Content inside the button therefore reads the overridden colors instead of the app
 * theme. The caller's onClick is wrapped in a new lambda and passed to the button. A preview
 * renders each style, including disabled and loading states, inside AppTheme.
 */
package com.selvivo.hero.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ButtonBrand(
    text: String,
    onClick: () -> Unit,
) {
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = SkyLight,
            onPrimary = Color.Black,
        )
    ) {
        // The explicit outlined colors set the container and content, so the overridden scheme
        // only reaches content that reads colorScheme itself.
        OutlinedButton(
            onClick = { onClick() },
            modifier = Modifier
                .height(57.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = SkyLight,
                contentColor = Color.Black,
            ),
            border = BorderStroke(
                width = 1.dp,
                color = BorderNeutralDark,
            ),
        ) {
            Text(text = text)
        }
    }
}

@Composable
fun ButtonPrimaryRegular(
    text: String,
    icon: Int = -1,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    // Picks the color exposed as primary, which the loading spinner uses by default. For example,
    // enabled = true with loading = true still yields the subtle color, because both conditions
    // must hold for the inverse color.
    val backgroundSubtleFloating = if (enabled && !loading) {
        MaterialTheme.klarnaColors.backgroundInverse
    } else {
        MaterialTheme.klarnaColors.backgroundSubtleFloating
    }
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = backgroundSubtleFloating,
        )
    ) {
        Button(
            onClick = { onClick() },
            modifier = modifier
                .defaultMinSize(minHeight = 50.dp)
                .fillMaxWidth(),
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.klarnaColors.backgroundInverse,
                disabledContainerColor = if (loading)
                    MaterialTheme.klarnaColors.backgroundInverse else
                    MaterialTheme.klarnaColors.textDisabled,
            ),
        ) {
            // Loading does not itself disable the button. A caller passing loading = true with
            // enabled = true gets a spinner that still accepts clicks.
            if (loading) {
                CircularProgressIndicator()
            } else {
                // -1 is the default and means no icon. The icon sits directly before the text with
                // no spacing between them.
                if (icon != -1) {
                    Icon(painter = painterResource(id = icon), contentDescription = null)
                }
                Text(text = text)
            }
        }
    }
}

@Composable
fun ButtonPrimaryRegularDark(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Button's default colors take the container from primary and the content from onPrimary, so
    // these overrides give a dark container with white text.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = BackgroundDefaultDark,
            onPrimary = Color.White,
        )
    ) {
        Button(
            onClick = { onClick() },
            modifier = modifier
                .height(57.dp)
                .fillMaxWidth(),
        ) {
            Text(text = text)
        }
    }
}

@Preview
@Composable
fun ButtonPreview() {
    // A no-op handler, so the preview buttons do nothing when clicked.
    val click: () -> Unit = {}
    AppTheme {
        Column(
            Modifier
                .fillMaxSize()
                .wrapContentWidth(Alignment.Start),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonBrand(text = "ButtonBrand") { click() }
            ButtonPrimaryRegular(text = "ButtonPrimaryRegular") { click() }
            ButtonPrimaryRegular(enabled = false, text = "ButtonPrimaryRegular") { click() }
            // Disabled together with loading is the case where the container keeps its enabled
            // color.
            ButtonPrimaryRegular(enabled = false, loading = true, text = "ButtonPrimaryRegular") { click() }
            ButtonPrimaryRegularDark(text = "ButtonPrimaryRegularDark") { click() }
        }
    }
}

/*
 * Two stateless Compose text fields that share one styling: the caller owns the text, passes it in
 * as value and gets each edit back through onValueChange, cut to maxLength first when one is
 * given. TextForm shows a placeholder, while LabeledTextForm shows a floating label and can
 * overlay a trailing icon. Both paint the container in the theme's default background in every
 * state, hide the indicator line, and switch the input text to the neutral color when disabled. A
 * preview renders TextForm with its defaults.
 */
package com.selvivo.hero.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Placeholder field that never stores text itself, so the caller must write the value it receives
 * back into value or typing has no visible effect; textStyle here styles only the placeholder, not
 * the typed text.
 */
@Composable
fun TextForm(
    placeholder: String = "",
    value: String = "",
    maxLength: Int? = null,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = bodyMedium,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit = {},
    ) {

    // Truncation happens before the callback: with maxLength 5, typing "abcdef" reports "abcde"; a
    // negative maxLength makes take throw, and null passes the edit through unchanged.
    TextField(
        value = value,
        onValueChange = { newValue ->
            if (maxLength != null) onValueChange(newValue.take(maxLength))
            else onValueChange(newValue)
        },
        placeholder = {
            Text(
                text = placeholder,
                modifier = Modifier,
                color = MaterialTheme.klarnaColors.textNeutral,
                style = textStyle
            )
        },
        enabled = enabled,
        modifier = modifier.fillMaxWidth(),
        colors = TextFieldDefaults.colors(
            unfocusedTextColor = if(enabled) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textNeutral,
            focusedTextColor = if(enabled) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textNeutral,
            unfocusedContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
            disabledContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
            focusedContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
            cursorColor = MaterialTheme.klarnaColors.textDefault,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor =Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = MaterialTheme.klarnaColors.textNeutral,
            unfocusedPlaceholderColor = MaterialTheme.klarnaColors.textNeutral,
        ),
    )
}

/**
 * Labeled variant in which iconRes -1 is read as no icon, so any real drawable id passed in must
 * differ from -1.
 */
@Composable
fun LabeledTextForm(
    label: String = "",
    value: String = "",
    modifier: Modifier = Modifier,
    textStyle: TextStyle = bodyLargeMedium,
    labelTextStyle: TextStyle = bodyMedium,
    enabled: Boolean = true,
    maxLength: Int? = null,
    @DrawableRes iconRes: Int = -1,
    onValueChange: (String) -> Unit = {},
) {
    // The Box always fills the width and lets the icon be layered over the field; the caller's
    // modifier goes to the TextField, not to the Box.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Same truncation and colors as TextForm, but shows label instead of a placeholder and
        // applies textStyle to the typed text itself.
        TextField(
            value = value,
            onValueChange = { newValue ->
                if (maxLength != null) onValueChange(newValue.take(maxLength))
                else onValueChange(newValue)
            },
            textStyle = textStyle,
            label = {
                Text(
                    text = label,
                    modifier = Modifier,
                    color = MaterialTheme.klarnaColors.textNeutral,
                    style = labelTextStyle
                )
            },
            enabled = enabled,
            modifier = modifier.fillMaxWidth(),
            colors = TextFieldDefaults.colors(
                unfocusedTextColor = if(enabled) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textNeutral,
                focusedTextColor = if(enabled) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textNeutral,
                unfocusedContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
                disabledContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
                focusedContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
                cursorColor = MaterialTheme.klarnaColors.textDefault,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor =Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = MaterialTheme.klarnaColors.textNeutral,
                unfocusedPlaceholderColor = MaterialTheme.klarnaColors.textNeutral,
            ),
        )

        // -1 means no trailing icon
        if (iconRes != -1) {
            // Drawn over the field at its right edge, 20dp in, and not part of the TextField, so
            // it has no click handling here; the label text doubles as its accessibility
            // description.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 20.dp),
                tint = MaterialTheme.klarnaColors.textNeutral
            )
        }
    }
}


/**
 * Preview of TextForm with every default, so it shows an empty, enabled field with an empty
 * placeholder.
 */
@Preview
@Composable
fun TextFormPreview() {
    // Wrapped in AppTheme so the colors looked up through MaterialTheme come from the app's theme.
    AppTheme {
        TextForm()
    }
}

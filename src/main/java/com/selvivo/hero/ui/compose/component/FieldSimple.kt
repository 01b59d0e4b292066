/*
 * Draws a single-line, rounded, filled text field whose look comes from a FieldSimpleState: its
 * size sets the vertical padding, and it may carry a leading icon and a label. FieldSimple hands
 * editing to BasicTextField and builds the inner row in its decoration box: the optional LeftIcon,
 * the label as a placeholder while empty, the text, and a CancelButton when clearing is allowed.
 * The caller owns the text, and edits only come back through onValueChange. Passing onClick turns
 * the field into a tappable, non-editable control.
 */
package com.selvivo.hero.ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * Stateless: the shown text changes only when the caller passes a new value, so onValueChange must
 * write back into whatever supplies value.
 */
@Composable
fun FieldSimple(
    state: FieldSimpleState,
    modifier: Modifier = Modifier,
    value: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit = {},
    onClick: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
) {
    // Typed text uses the default text colour, while the placeholder below uses the muted neutral
    // colour.
    val textStyle = bodyLarge.copy(
        color = MaterialTheme.klarnaColors.textDefault,
    )

    // Modifier order matters: clip comes before clickable and background, so the ripple and fill
    // both follow the 25dp rounded corners, and padding comes last so it sits inside the filled
    // area.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(25.dp))
            .then(
                onClick?.let { onClick ->
                    Modifier.clickable(onClick = onClick)
                } ?: Modifier
            )
            .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            .padding(
                horizontal = 16.dp,
                vertical = state.size.verticalPadding,
            ),
        // A clickable field is not editable; clicks go to onClick instead
        enabled = onClick == null,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon appears only when leftIconRes is non-null; it gets the current value so
                // its tint can track whether anything is typed.
                state.leftIconRes?.let {
                    LeftIcon(
                        iconRes = it,
                        text = value,
                        label = state.label,
                    )
                }

                // weight(1f) gives the text area all width left over by the icon and the cancel
                // button, and the Box stacks the placeholder under the text at the same top-start
                // point.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The label serves as a placeholder and disappears as soon as one character is
                    // present.
                    if (value.isEmpty()) {
                        Text(
                            text = state.label,
                            style = bodyLarge.copy(
                                color = MaterialTheme.klarnaColors.textNeutralOnBgDefault,
                            ),
                        )
                    }

                    innerTextField()
                }

                // Clearing needs both an onCancel handler and non-empty text; the click first
                // reports "" through onValueChange, then calls onCancel, so the caller sees the
                // cleared value before onCancel runs.
                if (onCancel != null && value.isNotEmpty()) {
                    CancelButton(
                        onCancelClick = {
                            onValueChange("")
                            onCancel()
                        },
                    )
                }
            }
        },
    )
}

/**
 * A 12dp icon button whose accessibility description comes from the clear-search string.
 */
@Composable
private fun CancelButton(
    onCancelClick: () -> Unit,
) {
    IconButton(
        modifier = Modifier.size(12.dp),
        onClick = onCancelClick,
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_cancel_circle_fill),
                contentDescription = stringResource(R.string.accessibility_clear_search),
                tint = MaterialTheme.klarnaColors.textNeutralOnBgDefault,
            )
        }
    )
}

/**
 * The label doubles as the icon's content description, and the tint matches the placeholder colour
 * while text is empty, then the text colour once typing starts.
 */
@Composable
private fun LeftIcon(
    iconRes: Int,
    text: String,
    label: String,
) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = label,
        tint = if (text.isEmpty()) {
            MaterialTheme.klarnaColors.textNeutralOnBgDefault
        } else {
            MaterialTheme.klarnaColors.textDefault
        },
    )
}

/**
 * Regular size with an icon and an empty value, so the label shows as placeholder and the icon is
 * muted.
 */
@PreviewComponent
@Composable
private fun FieldSimpleRegularWithIconPreview() {
    AppTheme {
        FieldSimple(
            state = FieldSimpleState(
                size = FieldSimpleState.Size.REGULAR,
                leftIconRes = R.drawable.ic_pill,
                label = stringResource(R.string.accessibility_clear_search),
            ),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Non-empty value plus onCancel, so the cancel button is visible.
 */
@PreviewComponent
@Composable
private fun FieldSimpleRegularWithIconCancelablePreview() {
    AppTheme {
        FieldSimple(
            state = FieldSimpleState(
                size = FieldSimpleState.Size.REGULAR,
                leftIconRes = R.drawable.ic_pill,
                label = stringResource(R.string.accessibility_clear_search),
            ),
            modifier = Modifier.padding(16.dp),
            value = "Text",
            onCancel = {},
        )
    }
}

/**
 * With onClick set the field is disabled and taps go to onClick, yet the cancel button still shows
 * because the value is non-empty.
 */
@PreviewComponent
@Composable
private fun FieldSimpleMediumWithoutIconPreview() {
    AppTheme {
        FieldSimple(
            state = FieldSimpleState(
                size = FieldSimpleState.Size.MEDIUM,
                label = stringResource(R.string.accessibility_clear_search),
            ),
            modifier = Modifier.padding(16.dp),
            value = "Text",
            onCancel = {},
            onClick = {},
        )
    }
}

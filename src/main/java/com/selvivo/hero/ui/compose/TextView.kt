/*
 * Renders text in which the first occurrence of a given substring is underlined and clickable. The
 * annotated string puts an underline span and a string annotation over the same range, tagged with
 * the substring itself. The click handler looks up that tag at the tapped character offset and
 * calls the callback only on a match, so taps anywhere else do nothing. A preview shows it in the
 * app theme using two string resources.
 */
package com.selvivo.hero.ui.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.selvivo.hero.R

@Composable
fun UnderlineClickableText(
    text: String,
    textToHighlight: String,
    callback: () -> Unit,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // indexOf finds only the first match; for text "Read terms here" and highlight "terms", the
    // range runs from 5 to 10.
    val textMakeLink = buildAnnotatedString {
        append(text)
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = text.indexOf(textToHighlight),
            end = textToHighlight.length + text.indexOf(textToHighlight)
        )

        addStringAnnotation(
            tag = textToHighlight,
            annotation = textToHighlight,
            start = text.indexOf(textToHighlight),
            end = text.indexOf(textToHighlight) + textToHighlight.length
        )
    }

    val style = TextStyle(textAlign = textAlign)

    // The handler is remembered, keyed on the string, tag and callback, so it is rebuilt only when
    // one of them changes; a query with start equal to end returns only the annotations that cover
    // that single offset.
    val onClick = remember(textMakeLink, textToHighlight, callback) {
        { offset: Int ->
            textMakeLink
                .getStringAnnotations(
                    tag = textToHighlight,
                    start = offset,
                    end = offset
                )
                .firstOrNull()?.let {
                    callback()
                }
            // The explicit Unit gives the lambda the (Int) -> Unit type that ClickableText's
            // onClick expects.
            Unit
        }
    }
    ClickableText(
        text = textMakeLink,
        modifier = modifier,
        style = style,
        onClick = onClick
    )
}

@Preview
@Composable
fun UnderlineClickTextPreview() {
    AppTheme() {
        UnderlineClickableText(
            text = stringResource(R.string.cycle_management_header),
            textToHighlight = stringResource(R.string.cycle_management_link),
            callback = { }
        )
    }
}

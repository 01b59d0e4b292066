/*
 * Renders a shopper's profile header: a 70dp lavender circle holding the upper-cased first letter
 * of the first name, then a column with the full name. When the data is present, the column also
 * holds a location row and a spoken-languages row. Each optional row is added or dropped based on
 * null or empty input, so the column's height changes with the data. A preview composable wraps a
 * sample in the app theme for the design tool.
 */
package com.selvivo.hero.ui.chats.shopperevents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.circleLayout
import com.selvivo.hero.ui.compose.headingSmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.lavender
import com.selvivo.hero.ui.compose.textNeutral

import java.util.Locale

/**
 * Stateless: every value comes from the parameters, so the layout changes only when recomposed
 * with new arguments. A null location or an empty language list removes that row entirely rather
 * than leaving a blank line.
 */
@Composable
fun ShopperDetails(firstName: String, location: String?, languages: List<String>) {
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = false) { shopperDetailsSemantics() }
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 70dp square with a circle-shaped background gives a round avatar, and centring
        // the content keeps the single letter in the middle.
        Box(
            modifier = Modifier
                .width(70.dp)
                .height(70.dp)
                .background(color = lavender, shape = CircleShape)
                .circleLayout(),
            contentAlignment = Alignment.Center,
        ) {
            // take(1) yields an empty string for an empty name, which leaves the circle blank
            // instead of throwing. Upper-casing uses the device's default locale, so the casing
            // rules follow the user's language settings.
            Text(
                text = firstName.take(1).uppercase(Locale.getDefault()),
                color = textNeutral,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The test tag lets UI tests find the name. Long names are cut to one line with an
            // ellipsis.
            Text(
                text = firstName,
                modifier = Modifier.testTag("shopper_name"),
                color = MaterialTheme.klarnaColors.textDefault,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = headingSmall,
            )
            // Inside let the parameter itself is used, which Kotlin smart-casts to non-null
            // because function parameters cannot change. A null location skips the whole row, icon
            // included.
            location?.let {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_profile_location),
                        contentDescription = "Location",
                        tint = MaterialTheme.klarnaColors.textNeutral,
                    )

                    Text(
                        text = location,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.klarnaColors.textNeutral,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = bodySmall,
                    )
                }
            }
            if (languages.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The 2dp top padding lines the icon up with the first line of text, because
                    // this row aligns to the top so the text can wrap to up to three lines.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_profile_languages),
                        contentDescription = "Languages",
                        modifier = Modifier.padding(top = 2.dp),
                        tint = MaterialTheme.klarnaColors.textNeutral,
                    )

                    // One language fills a one-argument string resource, and two fill a
                    // two-argument one with index 0 and index 1 as format arguments. A list of
                    // three or more gives an empty string, so only the icon shows.
                    val text = when (languages.size) {
                        1 -> stringResource(R.string.speaks_language, languages.first())
                        2 -> stringResource(R.string.speaks_languages_android, languages[0], languages[1])
                        else -> ""
                    }

                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.klarnaColors.textNeutral,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * The sample has a location and two languages, so the preview draws both optional rows and the
 * two-language string.
 */
@Preview
@Composable
fun ShopperProfileDetailsPreview() {
    AppTheme {
        ShopperDetails("Sarah", "California, USA", languages = listOf("English", "Dutch"))
    }
}

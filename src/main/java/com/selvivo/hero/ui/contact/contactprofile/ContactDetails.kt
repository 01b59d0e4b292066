/*
 * Renders a contact header row: a circular avatar with the initials and a delivery-channel badge,
 * beside a column with the name, an optional "added" line and an optional languages line. Every
 * value comes in as a parameter, so the composable holds no state and reads only theme colors,
 * typography and string resources. The avatar and the text column are laid out side by side, and
 * the two text lines below the name appear only when their inputs are present. Two previews render
 * it with fixed sample data inside AppTheme.
 */
package com.selvivo.hero.ui.contact.contactprofile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.circleLayout
import com.selvivo.hero.ui.compose.headingSmall
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * Callers pass already-formatted initials and date text. addedDate defaults to null, which hides
 * the added line even when acquisitionType is set.
 */
@Composable
fun ContactDetails(
    initials: String,
    name: String,
    @DrawableRes deliveryChannelIcon: Int,
    acquisitionType: Contact.AcquisitionType?,
    languages: List<String>,
    addedDate: String? = null
) {
    // The row fills the width with 20dp side padding and centers its children vertically, so the
    // avatar stays level with the middle of a taller text column.
    Row(
        modifier = Modifier
            .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A fixed 64dp square gets a circular background. Because Box stacks its children, the
        // initials and the badge overlap inside it.
        Box(
            modifier = Modifier
                .width(64.dp)
                .height(64.dp)
                .background(
                    color = MaterialTheme.klarnaColors.backgroundInverse,
                    shape = CircleShape
                )
                .circleLayout(),
            contentAlignment = Alignment.Center
        ) {
            // No maxLines or overflow is set here, so long initials are not ellipsized.
            Text(
                text = initials,
                color = MaterialTheme.klarnaColors.textInverse,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // align(BottomEnd) overrides the Box's center alignment for the badge only. This pins
            // it to the avatar's lower end corner.
            Image(
                painter = painterResource(id = deliveryChannelIcon),
                contentDescription = "Channel",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }

        // The 16dp start padding separates the text from the avatar. fillMaxWidth gives the column
        // the remaining width, which is what the Ellipsis settings below truncate against.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is limited to one line with an ellipsis, so a long name does not make the
            // row taller.
            Text(
                name,
                color = MaterialTheme.klarnaColors.textDefault,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = headingSmall,
            )

            // Both values are required: a type without a date, or a date without a type, shows no
            // line at all.
            if (acquisitionType != null && addedDate != null) {
                // LiveChat selects the online string and every other type falls to the in-store
                // string. The date is appended after a single space, so addedDate "yesterday"
                // yields the online text, a space, then "yesterday".
                val text: String = (if (acquisitionType == Contact.AcquisitionType.LiveChat) {
                    stringResource(id = R.string.contacts_added_online)
                } else {
                    stringResource(id = R.string.contacts_added_instore)
                }) + " " + addedDate

                Text(
                    text,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.klarnaColors.textNeutral,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = bodySmall,
                )
            }

            // An empty list omits the languages Text entirely, together with its 4dp top padding.
            if (languages.isNotEmpty()) {
                // A single language is formatted into speaks_language. Two languages fill
                // speaks_languages_android in list order, so ["EN-US", "FR"] passes EN-US as the
                // first argument.
                val languageString = when (languages.size) {
                    1 -> stringResource(R.string.speaks_language, languages.first())
                    2 -> stringResource(
                        R.string.speaks_languages_android,
                        languages[0],
                        languages[1]
                    )
                    else -> ""
                }

                // Unlike the name and the added line, this text may wrap to three lines before it
                // is ellipsized.
                Text(
                    languageString,
                    modifier = Modifier.padding(top = 4.dp),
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

@Preview
@Composable
fun ContactDetailsPreview() {
    // The call is wrapped in AppTheme so the theme lookups inside ContactDetails resolve during
    // preview.
    AppTheme {
        ContactDetails(
            initials = "AM",
            name = "Avery Moss",
            deliveryChannelIcon = R.drawable.lc_ic_mobile_channel,
            acquisitionType = Contact.AcquisitionType.LiveChat,
            languages = listOf("EN-US"),
            addedDate = "2023-01-01"
        )
    }
}

@Preview
@Composable
fun ContactDetailsDarkPreview() {
    AppTheme {
        // It passes the same sample arguments as the preview above.
        ContactDetails(
            initials = "AM",
            name = "Avery Moss",
            deliveryChannelIcon = R.drawable.lc_ic_mobile_channel,
            acquisitionType = Contact.AcquisitionType.LiveChat,
            languages = listOf("EN-US"),
            addedDate = "2023-01-01"
        )
    }
}

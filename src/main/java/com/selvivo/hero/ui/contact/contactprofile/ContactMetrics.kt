/*
 * Renders a full-width strip of three equal-width metric cards for a contact profile: total spend,
 * online orders and average spend, followed by three previews. ContactMetrics lays out the row and
 * hands each value to ContactMetricCell, which needs a RowScope receiver because it sizes itself
 * with weight. A null metrics, or a null field, is shown as a dash instead of a number.
 */
package com.selvivo.hero.ui.contact.contactprofile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Metrics
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * With the default null argument, all three cells show "-", so the strip keeps its layout before
 * any data arrives.
 */
@Composable
fun ContactMetrics(metrics: Metrics? = null) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // Cells appear in the order total, count, aov: the online-orders cell reads count and the
        // average-spend cell reads aov.
        ContactMetricCell(
            R.drawable.ic_metrics_total_spend,
            R.string.contact_profile_total_spend,
            value = metrics?.total ?: "-"
        )
        // Two 10dp gaps take 20dp of the row, and the three weighted cells split the rest equally.
        Spacer(modifier = Modifier.width(10.dp))
        ContactMetricCell(
            R.drawable.ic_metrics_online_orders,
            R.string.contact_profile_online_orders,
            value = metrics?.count ?: "-"
        )
        Spacer(modifier = Modifier.width(10.dp))
        ContactMetricCell(
            R.drawable.ic_metrics_average_spend,
            R.string.contact_profile_average_spend,
            value = metrics?.aov ?: "-"
        )
    }
}

/**
 * The title resource serves as both the icon's content description and the visible label, so one
 * string covers accessibility and display.
 */
@Composable
fun RowScope.ContactMetricCell(@DrawableRes icon: Int, @StringRes title: Int, value: String) {

    // Background is drawn before padding so the 16dp rounded fill covers the padded area, and the
    // 80dp minimum height keeps cells even when values are short.
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 80.dp)
            .weight(1f)
            .background(
                MaterialTheme.klarnaColors.backgroundDefault,
                RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = title),
            tint = MaterialTheme.klarnaColors.textDefault
        )
        // Long values wrap to at most two lines rather than stretching the card sideways.
        Text(
            text = value,
            color = MaterialTheme.klarnaColors.textDefault,
            style = bodyLargeMedium,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        Text(
            text = stringResource(id = title),
            color = MaterialTheme.klarnaColors.textNeutral,
            style = bodySmall,
            textAlign = TextAlign.Start,
            maxLines = 2
        )
    }
}

/**
 * Shows the strip filled with fixed sample values in the light theme.
 */
@Preview(showBackground = true)
@Composable
fun ContactMetricsPreview() {
    val metrics = Metrics(
        total = "$400",
        aov = "$30",
        count = "12"
    )
    AppTheme {
        ContactMetrics(metrics)
    }
}

@Preview(showBackground = true)
@Composable
fun ContactMetricsDarkPreview() {
    val metrics = Metrics(
        total = "$400",
        aov = "$30",
        count = "12"
    )
    AppTheme {
        ContactMetrics(metrics)
    }
}

/**
 * The "de" locale loads German string resources, which shows whether longer labels still fit
 * within two lines.
 */
@Preview(showBackground = true, locale = "de")
@Composable
fun ContactMetricsDEPreview() {
    val metrics = Metrics(
        total = "$400",
        aov = "$30",
        count = "12"
    )
    AppTheme {
        ContactMetrics(metrics)
    }
}

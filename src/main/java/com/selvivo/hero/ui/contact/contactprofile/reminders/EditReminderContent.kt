/*
 * Renders the form for creating or editing a contact reminder: a header naming the contact, a
 * title field, a date row and a repeat row, separated by dividers. The screen state (title text,
 * selected date, picker visibility, save-button enablement) lives in MutableState objects the
 * caller passes in, and this code writes to them directly. Other values are fixed when the class
 * is built, such as the loading flag, repeat choice and formatted date. A changed loading flag or
 * repeat choice therefore needs a new instance. Choosing a repeat type is not done here; it goes
 * out as a ReminderAction through the listener.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.ui.compose.TextForm
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.klarnaColors
import java.util.Date

/**
 * Holds one snapshot of the form's inputs; invoke renders them as a scrollable column. `reminder`
 * is null when creating and holds the stored values when editing. Those values are the baseline
 * for deciding whether anything changed.
 */
internal class EditReminderContent(
    private val name: String,
    private val loading:Boolean,
    private val showDatePicker: MutableState<Boolean>,
    private val listener: (ReminderAction) -> Unit,
    private val textState: MutableState<String>,
    private val reminder: Reminder?,
    private val selectedDate: MutableState<Date>,
    private val repeatType: RepeatTypeItem,
    private val enabledState: MutableState<Boolean>,
    private val selectedFormattedDate: String
) {

    /**
     * Called as a composable function value, for example `content(padding)`. The caller's padding
     * is applied before fillMaxSize and verticalScroll, so the scrollable area stays inside it.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {

        // Remembered so the scroll position survives recomposition, for example while the user
        // types into the title field.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Header line in the default text colour; the subtitle below uses the neutral colour.
            Text(
                text = stringResource(id = R.string.reminders_set_reminder),
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp),
                color = MaterialTheme.klarnaColors.textDefault,
                style = bodyLargeMedium
            )

            // The contact's name is passed as the format argument of the subtitle string resource.
            Text(
                text = stringResource(
                    id = R.string.reminders_set_reminder_subtitle,
                    name
                ),
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 4.dp),
                color = MaterialTheme.klarnaColors.textNeutral,
                style = bodyLarge
            )

            // Inset only at the start, so the line begins level with the 20dp text margin and runs
            // to the trailing edge.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 12.dp)
                    .height(1.dp),
                color = MaterialTheme.klarnaColors.backgroundSubtleInline
            )

            // Each keystroke goes through textChangeLambda, which stores the text and recomputes
            // enabledState. For example, when editing a reminder titled "Call", typing "Call "
            // makes the text differ from the title, and its trimmed form is not empty, so saving
            // is enabled. In a new form whose date is still Date(-1), any text leaves it disabled.
            // Input is blocked while loading.
            TextForm(
                placeholder = stringResource(id = R.string.reminders_enter_title_hint),
                value = textState.value,
                modifier = Modifier
                    .background(MaterialTheme.klarnaColors.backgroundDefault)
                    .padding(horizontal = 4.dp),
                textStyle = bodyLarge,
                enabled = !loading,

                onValueChange = textChangeLambda(
                    textState, loading, reminder, selectedDate,
                    repeatType, enabledState
                )
            )

            // Separates the title field from the date row, again inset at the start only.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .height(1.dp),
                color = MaterialTheme.klarnaColors.backgroundSubtleInline
            )

            // Date Option
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(showDatePicker) { datePickerLambda(showDatePicker) }
                    )
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Fixed label on the leading side of the date row; the whole row is clickable, not
                // just this text.
                Text(
                    text = stringResource(id = R.string.word_date),
                    color = MaterialTheme.klarnaColors.textDefault,
                    style = bodyLargeMedium
                )

                // The weighted spacer takes the leftover width, pushing the date or the add prompt
                // to the trailing edge.
                Spacer(modifier = Modifier.weight(1f))

                // if selected date formatted is null or empty
                if (selectedFormattedDate.isNullOrEmpty()) {
                    // An empty formatted date means no date is chosen yet, so the row shows an
                    // accent-coloured "add" prompt with a chevron instead.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(id = R.string.word_add),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = MaterialTheme.klarnaColors.textAccent,
                            style = bodyLargeMedium
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        // Reuses the "add" string as the chevron's content description.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_chevron_right),
                            contentDescription = stringResource(id = R.string.word_add),
                            tint = MaterialTheme.klarnaColors.textAccent
                        )
                    }
                } else {
                    // Shown exactly as received; any date formatting happens before this class is
                    // built.
                    Text(
                        text = selectedFormattedDate,
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = MaterialTheme.klarnaColors.textDefault,
                        style = bodyLargeMedium
                    )
                }
            }

            // Unlike the other dividers, this one is inset on both sides.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(1.dp),
                color = MaterialTheme.klarnaColors.backgroundSubtleInline
            )

            // Repeat option
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(listener) { repeatLambda(listener) }
                    )
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The repeat row has no label text; the icon and the current repeat type's title
                // identify it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_reminder_repeat_type),
                    contentDescription = "Repeat",
                    tint = MaterialTheme.klarnaColors.textNeutral
                )

                // Gap between the repeat icon and the title that follows.
                Spacer(modifier = Modifier.width(12.dp))

                // `repeatType.title` is a string resource id, resolved here for display.
                Text(
                    text = stringResource(id = repeatType.title),
                    color = MaterialTheme.klarnaColors.textNeutral,
                    style = bodyLargeMedium
                )
            }

            // Closing divider under the repeat row, which ends the column.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .height(1.dp),
                color = MaterialTheme.klarnaColors.backgroundSubtleInline
            )
        }
    }

    /**
     * Stores the typed title and re-checks the save button: a title that is not blank and, while
     * not loading, either a picked date (new reminder; Date(-1) is the create form's "no date") or
     * a change from [reminder].
     */
    private fun textChangeLambda(
        textState: MutableState<String>,
        loading: Boolean,
        reminder: Reminder?,
        selectedDate: MutableState<Date>,
        repeatType: RepeatTypeItem,
        enabledState: MutableState<Boolean>
    ): (String) -> Unit = { text ->
        textState.value = text
        val changed = reminder == null && selectedDate.value != Date(-1) ||
            reminder != null && (text != reminder.title || selectedDate.value != reminder.date || repeatType.type != reminder.whenToRepeat)
        enabledState.value = !loading && text.trim().isNotEmpty() && changed
    }

    /**
     * Only sets the flag to true. Showing the picker and resetting the flag are left to whoever
     * observes this state. The call sits inside remember keyed on the state object, so the click
     * lambda is rebuilt only when a different MutableState is passed.
     */
    private fun datePickerLambda(showDatePicker: MutableState<Boolean>): () -> Unit = { showDatePicker.value = true }

    /**
     * Forwards the request to the listener without changing any state here. It is remembered per
     * listener instance, so each new listener gets a new click lambda.
     */
    private fun repeatLambda(listener: (ReminderAction) -> Unit): () -> Unit = { listener(ReminderAction.OpenRepeatType) }
}

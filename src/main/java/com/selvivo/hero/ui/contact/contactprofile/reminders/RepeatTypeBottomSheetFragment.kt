/*
 * Shows the reminder repeat choices as a Compose list inside a bottom sheet. Rows come from
 * `RemindersViewModel.repeatTypes`. A tap sends a `RepeatTypeSelected` action to the activity's
 * view model and then closes the sheet. Because the view model is shared rather than owned by the
 * sheet, the sheet needs no callback and keeps no state of its own. Callers open it only through
 * `show`.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.library.base.BaseBottomDialog

/**
 * Lists the repeat choices of a reminder. A tap hands the choice to the screen's
 * [RemindersViewModel] (the one its activity already holds) and closes the sheet.
 */
class RepeatTypeBottomSheetFragment : BaseBottomDialog() {

    /**
     * Scoped to the host activity, so this is the same instance the reminders screen uses. With a
     * fragment-scoped view model, the selection would reach a model that the screen never
     * observes.
     */
    private val viewModel: RemindersViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle, so
            // the content lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                        // Builds one row per entry, in the order of `repeatTypes`, so that list
                        // alone decides which choices appear and in what order.
                        RemindersViewModel.repeatTypes.forEach { item ->
                            Text(
                                text = stringResource(item.title),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Sends the action before `dismiss`. The view model
                                        // outlives the sheet, so the action is not lost when the
                                        // sheet goes.
                                        viewModel.onAction(ReminderAction.RepeatTypeSelected(item))
                                        dismiss()
                                    }
                                    .padding(horizontal = 20.dp, vertical = 16.dp),
                                color = MaterialTheme.klarnaColors.textDefault,
                                style = bodyLargeMedium
                            )
                        }
                    }
                }
            }
        }

    companion object {
        private const val TAG = "RepeatTypeBottomSheetFragment"

        fun show(fragmentManager: FragmentManager) {
            // Uses `TAG` as the fragment manager tag.
            RepeatTypeBottomSheetFragment().show(fragmentManager, TAG)
        }
    }
}

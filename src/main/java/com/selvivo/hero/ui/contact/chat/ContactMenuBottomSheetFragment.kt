/*
 * Shows a bottom sheet whose content is a Compose column with one clickable row for each entry in
 * items, in list order. show creates the fragment and sets the listener on that instance. A row
 * tap dismisses the sheet and then passes the row's item to the listener. The listener is held
 * only in a field, not in the arguments.
 */
package com.selvivo.hero.ui.contact.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.library.base.BaseBottomDialog

/**
 * The contact chat's menu: one row per [ContactMenuItem]. A tap closes the sheet, then hands the
 * item to the listener given to [show].
 */
class ContactMenuBottomSheetFragment : BaseBottomDialog() {

    /**
     * When this is null, a tap only closes the sheet.
     */
    private var listener: ((ContactMenuItem) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, not when the view
            // is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                        // items is a fixed list in the companion, so every sheet shows the same
                        // rows in the same order: Reminder, then ContactProfile.
                        items.forEach { item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The sheet starts closing before the listener runs. The
                                        // item comes from the loop, so each row reports its own
                                        // entry.
                                        dismiss()
                                        listener?.invoke(item)
                                    }
                                    .padding(horizontal = 20.dp, vertical = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon is decorative; the title beside it carries the meaning
                                // for accessibility.
                                Icon(painterResource(item.icon), contentDescription = null)
                                Text(
                                    text = stringResource(item.title),
                                    modifier = Modifier.padding(start = 16.dp),
                                    color = MaterialTheme.klarnaColors.textDefault,
                                    style = bodyLargeMedium
                                )
                            }
                        }
                    }
                }
            }
        }

    companion object {
        private const val TAG = "ContactMenuBottomSheetFragment"
        private val items = listOf(ContactMenuItem.Reminder, ContactMenuItem.ContactProfile)

        fun show(fragmentManager: FragmentManager, listener: (ContactMenuItem) -> Unit) {
            // TAG is the fragment tag under which the sheet is added to the manager.
            ContactMenuBottomSheetFragment().apply { this.listener = listener }.show(fragmentManager, TAG)
        }
    }
}

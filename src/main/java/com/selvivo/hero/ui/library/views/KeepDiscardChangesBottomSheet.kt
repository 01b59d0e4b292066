/*
 * Builds a ModalBottomSheet whose title comes from its arguments bundle and whose texts come from
 * string resources. The companion function is the entry point: it stores the title, wires the
 * listener's discard callback and shows the sheet.
 */
package com.selvivo.hero.ui.library.views

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Asks whether to keep editing or discard unsaved changes. Keep editing only closes the sheet;
 * Discard tells the listener.
 */
class KeepDiscardChangesBottomSheet : ModalBottomSheet() {

    companion object {
        private const val KEY_TITLE = "title"

        fun showKeepDiscardChangesBottomSheet(
            fragmentManager: FragmentManager,
            listener: KeepDiscardChangesListener,
            title: String
        ) {
            KeepDiscardChangesBottomSheet().apply {
                arguments = bundleOf(KEY_TITLE to title)
                // Discard is the negative button; the positive Keep editing button gets no
                // listener here.
                setNegativeListener(listener::discardChangesClicked)
                show(fragmentManager, "KeepDiscardChangesBottomSheet")
            }
        }
    }

    /**
     * A missing title gives an empty string, but requireArguments throws if the sheet was built
     * without arguments.
     */
    override fun title(): String = requireArguments().getString(KEY_TITLE).orEmpty()

    override fun message(): String = getString(R.string.keep_discard_changes_message)

    override fun positiveButtonText(): String = getString(R.string.keep_editing)

    override fun negativeButtonText(): String = getString(R.string.word_discard)
}

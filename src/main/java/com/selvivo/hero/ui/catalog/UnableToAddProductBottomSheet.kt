/*
 * Shows a modal bottom sheet whose title and message are string resource ids kept in its
 * arguments. show uses the default pair. showWithCustomText takes any pair plus an optional
 * callback for OK.
 */
package com.selvivo.hero.ui.catalog

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Tells that a product can't be added to the selection (its limit is reached), with the default
 * texts or the caller's; OK runs the caller's callback, if any.
 */
class UnableToAddProductBottomSheet : ModalBottomSheet() {

    /**
     * requireArguments throws if the sheet was created without one of the companion methods, which
     * are what set the ids.
     */
    override fun title(): String = getString(requireArguments().getInt(ARG_TITLE))

    override fun message(): String = getString(requireArguments().getInt(ARG_MESSAGE))

    override fun positiveButtonText(): String = getString(R.string.word_ok)

    companion object {
        private const val TAG = "unable_to_add_product"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun show(fragmentManager: FragmentManager) = showWithCustomText(
            fragmentManager,
            R.string.unable_to_add_product_title,
            R.string.unable_to_add_product_message
        )

        fun showWithCustomText(
            fragmentManager: FragmentManager,
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            onOk: (() -> Unit)? = null
        ) {
            UnableToAddProductBottomSheet().apply {
                // Keeping the ids in arguments lets a recreated sheet rebuild the same texts.
                arguments = bundleOf(ARG_TITLE to titleRes, ARG_MESSAGE to messageRes)
                // When onOk is null no listener is set, and OK just runs the base sheet's default
                // handling.
                onOk?.let { setPositiveListener(it) }
            }.show(fragmentManager, TAG)
        }
    }
}

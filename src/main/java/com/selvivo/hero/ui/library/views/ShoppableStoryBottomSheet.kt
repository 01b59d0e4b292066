/*
 * Shows a dialog for one story status. The companion puts the enum name and the optional moderator
 * name into the arguments and keeps the listener on the instance. onCreateView turns the name back
 * into its enum to pick the picture, title and message, and onDismiss reports the close to the
 * listener.
 */
package com.selvivo.hero.ui.library.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoryBottomSheetBinding
import com.selvivo.hero.ui.library.base.BaseBottomDialog

/**
 * Explains the status of one of the user's own stories (in review, published, archived, product
 * gone). A published story names its moderator when one is known.
 */
class ShoppableStoryBottomSheet : BaseBottomDialog() {

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_MODERATOR_NAME = "moderator_name"

        fun showShoppableStoriesReviewBottomSheet(
            fragmentManager: FragmentManager,
            listener: ShoppableStoryBottomSheetListener,
            type: ShoppableStoryBottomSheetType,
            moderatorName: String?
        ) {
            ShoppableStoryBottomSheet().apply {
                // The type is stored by name so it fits in a Bundle; a null moderator name is
                // stored as null and read back as null.
                arguments = bundleOf(KEY_TYPE to type.name, KEY_MODERATOR_NAME to moderatorName)
                this.listener = listener
                show(fragmentManager, "ShoppableStoryBottomSheet")
            }
        }
    }

    private var listener: ShoppableStoryBottomSheetListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShoppableStoryBottomSheetBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        // valueOf throws if the stored name matches no constant, and !! throws if the type key is
        // missing.
        val resources = ShoppableStoryBottomSheetType.valueOf(arguments.getString(KEY_TYPE)!!).resources
        val moderatorName = arguments.getString(KEY_MODERATOR_NAME)
        binding.reviewImage.setImageResource(resources.imageRes)
        binding.titleLabel.setText(resources.titleRes)
        // With a moderator, the status message is the first format argument of a larger string and
        // the name is the second.
        binding.messageLabel.text = if (moderatorName == null) getString(resources.messageRes)
            else getString(R.string.shoppable_story_review_moderated_by, getString(resources.messageRes), moderatorName)
        // The button only dismisses; the listener hears of it through onDismiss.
        binding.gotItButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.bottomSheetDismissed()
    }
}

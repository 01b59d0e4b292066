/*
 * Builds the rejected-story dialog from a moderation record. The companion copies the moderator
 * name, date, reason texts and message into the arguments bundle, keeps the listener on the
 * instance and shows the sheet. onCreateView reads these values back and fills or hides each part.
 * The buttons report before dismissing, while onCancel covers closing without a button.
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
import com.selvivo.hero.databinding.ShoppableStoryRejectedBottomSheetBinding
import com.selvivo.hero.databinding.ShoppableStoryRejectedReasonsLayoutBinding
import com.selvivo.hero.ui.library.base.BaseBottomDialog
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryModerationInfo

/**
 * Tells the user why a moderator rejected their story: who and when, the reasons as chips and the
 * moderator's message. Parts the moderation left out are hidden. OK and Remove report to the
 * listener; swiping the sheet away reports it dismissed.
 */
class ShoppableStoryRejectedBottomSheet : BaseBottomDialog() {

    companion object {
        private const val KEY_MODERATOR_NAME = "moderator_name"
        private const val KEY_MODERATION_DATE = "moderation_date"
        private const val KEY_REASONS = "reasons"
        private const val KEY_MESSAGE = "message"

        fun showShoppableStoryRejectedBottomSheet(
            fragmentManager: FragmentManager,
            listener: ShoppableStoryRejectedBottomSheetListener,
            info: ShoppableStoryModerationInfo
        ) {
            ShoppableStoryRejectedBottomSheet().apply {
                arguments = bundleOf(
                    KEY_MODERATOR_NAME to info.moderatorName,
                    KEY_MODERATION_DATE to info.moderationDate,
                    KEY_REASONS to info.reasonResources?.let { ArrayList(it) },
                    KEY_MESSAGE to info.message
                )
                this.listener = listener
                show(fragmentManager, "ShoppableStoryRejectedBottomSheet")
            }
        }
    }

    private var listener: ShoppableStoryRejectedBottomSheetListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShoppableStoryRejectedBottomSheetBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        val moderatorName = arguments.getString(KEY_MODERATOR_NAME)
        val moderationDate = arguments.getString(KEY_MODERATION_DATE)
        val reasons = arguments.getStringArrayList(KEY_REASONS).orEmpty()
        val message = arguments.getString(KEY_MESSAGE)

        // A missing name or date becomes an empty string in the line, so a date alone gives the
        // line with an empty name. The line is hidden only when both are missing.
        binding.moderatorDetails.text = getString(
            R.string.shoppable_story_rejected_moderator_details, moderatorName.orEmpty(), moderationDate.orEmpty()
        )
        binding.moderatorDetails.visibility =
            if (moderatorName == null && moderationDate == null) View.GONE else View.VISIBLE

        binding.reasonTitle.visibility = if (reasons.isEmpty()) View.GONE else View.VISIBLE
        // Each reason inflates one row attached straight into the reasons container, so rows
        // appear in list order; an empty list adds none.
        reasons.forEach {
            ShoppableStoryRejectedReasonsLayoutBinding.inflate(inflater, binding.reasons, true).reasonMessage.text = it
        }

        binding.messageContent.text = message
        // An empty message counts as missing, hiding its title and its body together.
        val messageVisibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.feedbackTitle.visibility = messageVisibility
        binding.messageContent.visibility = messageVisibility

        // Each button calls the listener before dismiss(). Dismissing is not a cancel, so
        // bottomSheetDismissed is not sent as well.
        binding.gotItButton.setOnClickListener {
            listener?.rejectedOkClicked()
            dismiss()
        }
        binding.removeButton.setOnClickListener {
            listener?.rejectedRemoveClicked()
            dismiss()
        }
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.bottomSheetDismissed()
    }
}

/*
 * Shows a full-screen, non-cancelable end-of-chat notice whose content depends on a Reason passed
 * in the fragment arguments. The companion factories fill the argument bundle, and onResume reads
 * it back and dispatches to one of the show methods, most of which also ask the presenter for pro
 * tips or a thanks-for-feedback note. The presenter answers through the EndOfChatPresenter.View
 * callbacks implemented here. The binding and holder exist from onCreateDialog until
 * onDestroyView, and the presenter is subscribed from onAttach until onDetach. Every exit path
 * goes through dismissDialog, which closes the dialog and then runs the callback given to
 * onConfirm.
 */
package com.selvivo.hero.ui.chats

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.selvivo.hero.R
import com.selvivo.hero.databinding.EndOfChatDialogBinding
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.presentation.chats.chat.EndOfChatPresenter
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.associate.AssociateEventModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint(HierarchyViewContainerDialog::class)
class EndOfChatDialog : Hilt_EndOfChatDialog(), EndOfChatPresenter.View {
    private var _binding: EndOfChatDialogBinding? = null

    /**
     * Valid only between onCreateDialog and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: EndOfChatPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    /**
     * Set through onConfirm and run after each dismissal; it lives only in this instance and is
     * not stored in the arguments bundle.
     */
    private var confirmCallback: (() -> Unit)? = null

    /**
     * Assigned in onCreateDialog, so the show methods and presenter callbacks must not run before
     * the dialog is created.
     */
    private lateinit var holder: ViewHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass dialog is discarded; a plain Dialog built below replaces it so its window
        // can be configured directly.
        super.onCreateDialog(savedInstanceState)
        val layoutInflater = LayoutInflater.from(requireContext())

        _binding = EndOfChatDialogBinding.inflate(layoutInflater, null, false)
        holder = ViewHolder(binding)

        val dialog = Dialog(requireContext())
        // With both cancel paths off, neither back nor an outside touch closes the dialog; only
        // the button, the timer or the presenter dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(holder.binding.root)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Zero dim plus a transparent background leaves the layout's own shade view as the
            // only darkening.
            setDimAmount(0f)

            val layout: WindowManager.LayoutParams = WindowManager.LayoutParams()
            // Copies the current attributes first so only width and height change, then reassigns
            // them because editing the copy alone has no effect on the window.
            layout.copyFrom(attributes)
            layout.width = ViewGroup.LayoutParams.MATCH_PARENT
            layout.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layout
            // This flag is needed for the statusBarColor assignment below to be drawn by the
            // window.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.background_default)
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.subscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the state, presenter initialisation and timers are set up again
        // each time the dialog returns to the foreground.
        arguments?.let { arguments ->
            val reason = arguments.getSerializable(EXTRA_REASON) as Reason
            // chatAutoEnded stores no name, and the transfer factories may store null, so both
            // cases arrive here as an empty string.
            val customerName: String = arguments.getString(EXTRA_CUSTOMER_NAME) ?: ""

            setStateWithReason(reason, customerName)
        }
    }

    private fun setStateWithReason(reason: Reason, customerName: String) =
        when (reason) {
            Reason.Finished -> {
                showChatFinished(customerName)

                // Only chatFinished writes this flag; a missing key reads as false and falls
                // through to the pro-tip path.
                if (arguments?.getBoolean(EXTRA_SHOW_THANKS_FOR_FEEDBACK, false) == true) {
                    presenter.initWithThanksForFeedback()
                } else {
                    presenter.initWithProTipsArray(
                        proTips = resources.getStringArray(R.array.pro_tips_array),
                        proTipsBlackBook = getString(R.string.pro_tips_black_book),
                        proTipsBarcode = getString(R.string.pro_tips_barcode),
                    )
                }
            }

            // No message is set here directly; showChatAutoEnded is part of the presenter's View
            // interface, so the presenter drives the text after getAssociateEvent.
            Reason.AutoEnded -> {
                var associateEvent: AssociateEventModel? = null
                var associateEventEntity: AssociateEvent? = null
                // chatAutoEnded stores the event only when it is non-null, so an absent key passes a
                // null entity to the presenter.
                if (arguments?.containsKey(EXTRA_EVENT) == true) {
                    associateEvent = arguments?.getParcelable(EXTRA_EVENT)
                    // The assertion relies on containsKey being true only when a non-null event
                    // was stored; reverseMap converts the UI model back into the domain entity the
                    // presenter takes.
                    associateEventEntity = mapperFactory.associateEventMapper.reverseMap(associateEvent!!)
                }
                presenter.getAssociateEvent(associateEventEntity)
                presenter.initWithProTipsArray(
                    proTips = resources.getStringArray(R.array.pro_tips_array),
                    proTipsBlackBook = getString(R.string.pro_tips_black_book),
                    proTipsBarcode = getString(R.string.pro_tips_barcode),
                )
            }

            // This reason shows its message but asks the presenter for no pro tip or feedback
            // note.
            Reason.Blocked ->
                showCustomerBlocked(customerName)

            Reason.Transferred -> {
                showChatTransferred(customerName)
                presenter.initWithProTipsArray(
                    proTips = resources.getStringArray(R.array.pro_tips_array),
                    proTipsBlackBook = getString(R.string.pro_tips_black_book),
                    proTipsBarcode = getString(R.string.pro_tips_barcode),
                )
            }
            Reason.CustomerServices -> {
                showChatTransferredToSupport(customerName)
                presenter.initWithProTipsArray(
                    proTips = resources.getStringArray(R.array.pro_tips_array),
                    proTipsBlackBook = getString(R.string.pro_tips_black_book),
                    proTipsBarcode = getString(R.string.pro_tips_barcode),
                )
            }
        }

    override fun onDetach() {
        super.onDetach()
        presenter.unsubscribe()
    }

    private fun showChatFinished(customerName: String) {
        with(holder.binding) {
            endOfChatShade.visibility = View.VISIBLE
            endOfChatMessage.visibility = View.VISIBLE
            endOfChatMessage.text = getString(R.string.chat_queue_chat_finished, customerName)
            endOfChatMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.img_chat_end_finish, 0, 0
            )
            gotItButton.visibility = View.VISIBLE
            gotItButton.setOnClickListener { dismissDialog() }

            // Passes a ten-second delay to postSafely and registers the result with
            // addToDisposables, giving the same dismissal as the button once the delay elapses.
            addToDisposables(
                postSafely(10, TimeUnit.SECONDS) {
                    dismissDialog()
                }
            )
        }
    }

    override fun showChatAutoEnded(customerName: String) {
        with(holder.binding) {
            endOfChatShade.visibility = View.VISIBLE
            endOfChatMessage.visibility = View.VISIBLE
            endOfChatMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.img_chat_end_finish, 0, 0
            )
            gotItButton.visibility = View.VISIBLE
            endOfChatMessage.text = getString(
                R.string.auto_ended_chat_finished, customerName
            )
            gotItButton.setOnClickListener { dismissDialog() }

            addToDisposables(
                postSafely(10, TimeUnit.SECONDS) {
                    dismissDialog()
                }
            )
        }
    }

    private fun showCustomerBlocked(customerName: String) {
        with(holder.binding) {
            endOfChatShade.visibility = View.VISIBLE
            endOfChatMessage.visibility = View.VISIBLE
            endOfChatMessage.text =
                getString(R.string.chat_queue_customer_blocked, customerName)
            endOfChatMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.img_chat_end_block, 0, 0
            )

            gotItButton.setOnClickListener { dismissDialog() }

            addToDisposables(
                postSafely(10, TimeUnit.SECONDS) {
                    dismissDialog()
                }
            )
        }
    }

    private fun showChatTransferred(customerName: String) {
        with(holder.binding) {
            endOfChatShade.visibility = View.VISIBLE
            endOfChatMessage.visibility = View.VISIBLE

            // For example, customerTransferred(null) stores null, onResume turns it into an empty
            // string, and this branch selects the message without a name.
            if (customerName.isNotEmpty()) {
                endOfChatMessage.text = getString(
                    R.string.chat_transferred_message, customerName
                )
            } else {
                endOfChatMessage.text = getString(
                    R.string.chat_transferred_message_unknown
                )
            }

            endOfChatMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.img_chat_end_transfer, 0, 0
            )
            gotItButton.visibility = View.VISIBLE
            gotItButton.setOnClickListener { dismissDialog() }

            addToDisposables(
                postSafely(10, TimeUnit.SECONDS) {
                    dismissDialog()
                }
            )
        }
    }

    private fun showChatTransferredToSupport(customerName: String) {
        with(holder.binding) {
            endOfChatShade.visibility = View.VISIBLE
            endOfChatMessage.visibility = View.VISIBLE
            endOfChatMessage.text = getString(R.string.chat_transferred_support_message, customerName)

            endOfChatMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.img_chat_end_redirect, 0, 0
            )
            gotItButton.visibility = View.VISIBLE
            gotItButton.setOnClickListener { dismissDialog() }

            addToDisposables(
                postSafely(10, TimeUnit.SECONDS) {
                    dismissDialog()
                }
            )
        }
    }

    /**
     * Returns this so a caller can chain it onto a factory call before showing the dialog.
     */
    fun onConfirm(callback: () -> Unit): EndOfChatDialog {
        confirmCallback = callback
        return this
    }

    override fun showProTip(proTip: String) {
        with(holder) {
            binding.proTipText.text = proTip
            binding.proTipText.visibility = View.VISIBLE
        }
    }

    override fun showThanksForFeedback() {
        with(holder.binding) {
            thanksForFeedback.visibility = View.VISIBLE
        }
    }

    override fun dismissDialog() {
        // The state-loss variant allows dismissal even when the delayed call fires after the host
        // has saved its state; the callback runs afterwards either way.
        dismissAllowingStateLoss()
        confirmCallback?.invoke()
    }

    override fun showProgress() {
        with(holder.binding) {
            endOfChatShade.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            // hideProgress only hides the spinner, so the button stays gone until something makes
            // it visible again.
            gotItButton.visibility = View.GONE
        }
    }

    override fun hideProgress() {
        with(holder.binding) {
            progress.visibility = View.GONE
        }
    }

    override fun showGenericError() {
    }

    /**
     * Wraps the binding so the view callbacks reach the views through the holder rather than the
     * nullable field.
     */
    private class ViewHolder(val binding: EndOfChatDialogBinding) {
    }

    companion object {
        /**
         * Argument keys shared by the factories that write the bundle and onResume, which reads it
         * back.
         */
        private const val EXTRA_REASON = "reason"
        private const val EXTRA_CUSTOMER_NAME = "customer_name"
        private const val EXTRA_SHOW_THANKS_FOR_FEEDBACK = "show_thanks_for_feedback"
        private const val EXTRA_EVENT = "associateEvent"

        const val TAG = "EndOfChatDialog"

        /**
         * The thanks flag decides whether the presenter shows the feedback note instead of a pro
         * tip.
         */
        fun chatFinished(
            customerName: String,
            showThanksForFeedback: Boolean
        ): EndOfChatDialog {
            return EndOfChatDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_REASON, Reason.Finished)
                    putString(EXTRA_CUSTOMER_NAME, customerName)
                    putBoolean(EXTRA_SHOW_THANKS_FOR_FEEDBACK, showThanksForFeedback)
                }
            }
        }

        fun chatAutoEnded(associateEvent: AssociateEventModel?): EndOfChatDialog {
            return EndOfChatDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_REASON, Reason.AutoEnded)
                    // The event key is left out rather than stored as null; the AutoEnded branch
                    // checks for it with containsKey.
                    if (associateEvent != null) {
                        putParcelable(EXTRA_EVENT, associateEvent)
                    }
                }
            }
        }

        fun customerBlocked(customerName: String) =
            EndOfChatDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_REASON, Reason.Blocked)
                    putString(EXTRA_CUSTOMER_NAME, customerName)
                }
            }

        /**
         * A null name is stored as is and becomes the unnamed transfer message.
         */
        fun customerTransferred(customerName: String?) =
            EndOfChatDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_REASON, Reason.Transferred)
                    putString(EXTRA_CUSTOMER_NAME, customerName)
                }
            }

        fun customerTransferredToSupport(customerName: String?) =
            EndOfChatDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_REASON, Reason.CustomerServices)
                    putString(EXTRA_CUSTOMER_NAME, customerName)
                }
            }
    }

    /**
     * Stored with putSerializable and cast back in onResume; the when in setStateWithReason covers
     * all five values.
     */
    enum class Reason {
        AutoEnded, Finished, Blocked, Transferred, CustomerServices
    }
}

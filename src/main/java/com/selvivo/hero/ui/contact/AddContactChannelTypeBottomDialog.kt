/*
 * Lets the user pick a Contact.DeliveryChannelType from a bottom sheet that offers only the
 * channels allowed by a settings code. newInstance stores that code as an int argument.
 * onViewCreated reads it back through forCode and shows two or three of the email, SMS and
 * WhatsApp rows. When only one channel is allowed, it instead passes that channel to
 * channelTypeListener at once and closes. Tapping a row reports its type and dismisses the sheet,
 * and the view binding exists only from onCreateView until onDestroyView.
 */
package com.selvivo.hero.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AddContactChannelBottomDialogBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.ui.library.base.BaseBottomDialog

class AddContactChannelTypeBottomDialog : BaseBottomDialog(){

    /**
     * Backing field for binding; it is null outside the view's lifetime, so reading binding then
     * throws.
     */
    private var _binding: AddContactChannelBottomDialogBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Must be assigned before the view is created, because single-channel settings call it from
     * onViewCreated.
     */
    lateinit var channelTypeListener: (Contact.DeliveryChannelType) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the dialog adds the returned root to its own window.
        _binding = AddContactChannelBottomDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the sheet keeps no reference to destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates has no listener: it closes.
        if (!::channelTypeListener.isInitialized) {
            dismiss()
            return
        }

        binding.apply {

            // The int written by newInstance is passed to forCode. For example, EmailWhatsApp
            // shows the email and WhatsApp rows and hides SMS.
            when(Settings.DeliveryChannels.forCode(requireArguments().getInt(
                EXTRA_DELIVERY_CHANNELS
            ))) {

                Settings.DeliveryChannels.WhatsAppSMS -> {
                    email.visibility = View.GONE
                    sms.visibility = View.VISIBLE
                    whatsapp.visibility = View.VISIBLE
                }
                Settings.DeliveryChannels.EmailSMS -> {
                    email.visibility = View.VISIBLE
                    sms.visibility = View.VISIBLE
                    whatsapp.visibility = View.GONE
                }
                Settings.DeliveryChannels.EmailWhatsAppSMS -> {
                    email.visibility = View.VISIBLE
                    sms.visibility = View.VISIBLE
                    whatsapp.visibility = View.VISIBLE
                }
                Settings.DeliveryChannels.EmailWhatsApp -> {
                    email.visibility = View.VISIBLE
                    sms.visibility = View.GONE
                    whatsapp.visibility = View.VISIBLE
                }

                Settings.DeliveryChannels.SMSOnly -> {
                    // A single-channel code gets no choice on screen. The one type goes straight
                    // to the listener, and dismissAllowingStateLoss closes the sheet without
                    // throwing if the fragment manager has already saved its state.
                    channelTypeListener.invoke(Contact.DeliveryChannelType.SMS)
                    dismissAllowingStateLoss()
                }
                Settings.DeliveryChannels.EmailOnly -> {
                    channelTypeListener.invoke(Contact.DeliveryChannelType.EMAIL)
                    dismissAllowingStateLoss()
                }
                Settings.DeliveryChannels.WhatsAppOnly -> {
                    channelTypeListener.invoke(Contact.DeliveryChannelType.WhatsApp)
                    dismissAllowingStateLoss()
                }
                else -> {
                    // Any other code closes the sheet without calling the listener.
                    dismissAllowingStateLoss()
                }
            }

            // These click listeners are set in every branch, including those that have already
            // dismissed. A tap can only come from a row left visible.
            email.setOnClickListener {
                channelTypeListener.invoke(Contact.DeliveryChannelType.EMAIL)
                dismiss()
            }

            // Reports SMS, then closes with a plain dismiss, since a tap happens while the sheet
            // is active.
            sms.setOnClickListener {
                channelTypeListener.invoke(Contact.DeliveryChannelType.SMS)
                dismiss()
            }

            whatsapp.setOnClickListener {
                channelTypeListener.invoke(Contact.DeliveryChannelType.WhatsApp)
                dismiss()
            }
        }

    }

    /**
     * Gives the sheet the app's modal bottom sheet style instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.ModalBottomSheetTheme
    }

    companion object {
        private const val EXTRA_DELIVERY_CHANNELS = "delivery_channels"

        /**
         * Only the channel's type int goes into the arguments. Set channelTypeListener on the
         * returned dialog before its view is created.
         */
        fun newInstance(channel: Settings.DeliveryChannels): AddContactChannelTypeBottomDialog {
            val dialog = AddContactChannelTypeBottomDialog()

            val args = Bundle()
            args.putInt(EXTRA_DELIVERY_CHANNELS, channel.type)
            dialog.arguments = args

            return dialog
        }

        const val TAG = "AddContactChannelTypeBottomDialog"
    }

}

/*
 * Shows a contact's message templates as a selectable list and lets the user confirm a choice with
 * a send button. The activity subscribes itself as the presenter's view and then asks for
 * templates using the contact id taken from the intent. It forwards selection changes and send
 * clicks to the presenter. Through the view interface, the presenter then drives the list
 * contents, the progress indicator, the error dialog, the send button reveal and closing.
 */
package com.selvivo.hero.ui.contact.chat

import com.selvivo.hero.ui.library.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import com.selvivo.hero.R
import com.selvivo.hero.databinding.MessageTemplatesBinding
import com.selvivo.hero.entities.contacts.MessageTemplate
import com.selvivo.hero.presentation.contact.chat.MessageTemplatesPresenter
import com.selvivo.hero.ui.library.extensions.convertDpToPx
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.extensions.slideInFromBottom
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class MessageTemplatesActivity : Hilt_MessageTemplatesActivity(), MessageTemplatesPresenter.View {

    private lateinit var binding: MessageTemplatesBinding
    private var isSendButtonVisible: Boolean = false
    @Inject
    lateinit var presenter: MessageTemplatesPresenter
    /**
     * Late-initialised in initMessageTemplateList, so showMessageTemplates must not run before
     * onCreate has built the list.
     */
    lateinit var adapter: ItemAdapter<MessageTemplateItem>

    companion object {
        private const val KEY_CONTACT_NAME = "contact_name"
        private const val KEY_CONTACT_ID = "contact_id"

        // Both extras must be set here, because onCreate reads the name for the subtitle and the
        // id to load templates.
        fun newIntent(context: Context, contactId: String, contactName: String): Intent {
            val intent = Intent(context, MessageTemplatesActivity::class.java)

            intent.putExtra(KEY_CONTACT_NAME, contactName)
            intent.putExtra(KEY_CONTACT_ID, contactId)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageTemplatesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscribing before wiring the send button and requesting templates means the presenter
        // already has this view when any callback arrives.
        presenter.subscribe(this)

        binding.toolbar.setupBackButton()
        setSupportActionBar(binding.toolbar)
        // The contact name is formatted into the subtitle string; if the extra is missing, the
        // formatter receives null.
        binding.toolbar.subtitle =
            getString(R.string.contact_message_template_subtitle, intent.getStringExtra(KEY_CONTACT_NAME))

        binding.selectMessageTemplate.setOnClickListener { presenter.sendClicked() }

        initMessageTemplateList()

        // Templates are requested only when a contact id extra is present; without one, the list
        // stays empty.
        intent.getStringExtra(KEY_CONTACT_ID)?.let { presenter.getTemplates(it) }

    }

    private fun initMessageTemplateList() {
        adapter = ItemAdapter()
        val fastAdapter = FastAdapter.with(adapter)

        val selectExtension = fastAdapter.getSelectExtension()
        selectExtension.isSelectable = true
        // With deselection disallowed, tapping the already selected row leaves it selected, so
        // some template stays chosen once picked.
        selectExtension.allowDeselection = false
        selectExtension.selectionListener = object : ISelectionListener<MessageTemplateItem> {
            override fun onSelectionChanged(item: MessageTemplateItem, selected: Boolean) {
                item.setSelectedState(selected)
                // Rebinding the row makes bindView redraw the checkbox icon from the flag just
                // set; without it, the icon would keep its old state.
                fastAdapter.notifyItemChanged(adapter.getAdapterPosition(item))

                // An unselect reaches the presenter only while the extension still holds a
                // selected item; a selection always passes that item's template.
                if (!selected && selectExtension.selectedItems.isNotEmpty()) {
                    presenter.deselectTemplate()
                } else if (selected) {
                    presenter.selectTemplate(item.message)
                }
            }

        }

        binding.messageTemplates.layoutManager = LinearLayoutManager(this)
        binding.messageTemplates.adapter = fastAdapter
    }

    override fun showMessageTemplates(templates: List<MessageTemplate>) {
        // Clearing first replaces the whole list, and each new item starts unselected.
        adapter.clear()
        templates.forEach { adapter.add(MessageTemplateItem(it)) }
    }

    override fun showUnableToLoad() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setTitle(R.string.contact_message_template_unable_to_load_title)
        builder.setMessage(R.string.contact_message_template_unable_to_load_subtitle)
        // Confirming the dialog closes the activity, since there is nothing to show without
        // templates.
        builder.setPositiveButton(R.string.word_ok) { _, _ -> dismiss() }
        builder.show()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {

        binding.progress.visibility = View.GONE

    }

    override fun enableSendButton() {
        // The flag makes the slide-in, offset by 80 dp converted to pixels, run only once however
        // often the presenter calls this.
        if (!isSendButtonVisible) {
            binding.sendContainer.slideInFromBottom(convertDpToPx(80f))
            isSendButtonVisible = true
        }
    }

    override fun dismiss() {
        finish()
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

}

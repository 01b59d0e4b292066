/*
 * Collects a note for a transfer request and sends it through the presenter. onCreate reads the
 * conversation and the chosen associates and hands them to the presenter in entity form. It then
 * forwards each edit of the note and each tap on send, and only then subscribes. The presenter
 * answers through the view methods. It toggles send and progress, reports the characters left and
 * the over-limit warning, and either returns the created request or warns that no associates are
 * available.
 */
package com.selvivo.hero.ui.transfer.note

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AddTransferNoteBinding
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.presentation.transfer.note.AddTransferNotePresenter
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.ConversationModel
import com.selvivo.hero.ui.library.model.user.TransferUserModel
import com.selvivo.hero.ui.transfer.CreateTransferRequestActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The note sent with a transfer request to the associates chosen on [CreateTransferRequestActivity]
 * (extras "conversation" and "associates"). Once the request is made it goes back as the result
 * (CreateTransferRequestActivity.EXTRA_TRANSFER_REQUEST).
 */
@AndroidEntryPoint(AutoEndedActivity::class)
class AddTransferNoteActivity : Hilt_AddTransferNoteActivity(), AddTransferNotePresenter.View {

    @Inject
    lateinit var presenter: AddTransferNotePresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: AddTransferNoteBinding

    override fun canShowTakeovers() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected fields are used only after super.onCreate, where Hilt sets them.
        super.onCreate(savedInstanceState)
        binding = AddTransferNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setupCancelButton()

        val conversation = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_CONVERSATION, ConversationModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_CONVERSATION) as? ConversationModel
        }
        val associates = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(EXTRA_ASSOCIATES, TransferUserModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<TransferUserModel>(EXTRA_ASSOCIATES)
        }
        // Without either extra, the screen closes before the presenter is subscribed.
        if (conversation == null || associates == null) {
            finish()
            return
        }
        // Both are set before subscribe, which reads them.
        presenter.conversation = mapperFactory.conversationMapper.reverseMap(conversation)
        // The fields are passed by position, so they must stay in the order of TransferUser's
        // constructor.
        presenter.requestedAssociates = associates.map {
            TransferUser(it.id, it.firstName, it.lastName, it.username, it.image, it.isAgent, it.locationTitle)
        }

        // A null Editable is sent as an empty note, and every edit reaches the presenter, not only
        // the final text.
        binding.noteInput.doAfterTextChanged { presenter.noteChanged(it?.toString().orEmpty()) }
        binding.send.setOnClickListener { presenter.sendClicked() }
        presenter.subscribe(this)
    }

    // region - AddTransferNotePresenter.View

    override fun enableSendButton() {
        // Only the presenter decides when send is allowed; nothing else in this activity enables
        // it.
        binding.send.isEnabled = true
    }

    override fun disableSendButton() {
        binding.send.isEnabled = false
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun showCustomerName(name: String) {
        binding.customerName.text = getString(R.string.transfer_note_customer, name)
    }

    override fun showAssociates(associates: List<TransferUser>) {
        // Names are joined with joinToString's default ", " separator, each formatted by the
        // resource from first and last name.
        binding.associates.text = associates.joinToString {
            getString(R.string.create_transfer_associate_name, it.firstName, it.lastName)
        }
    }

    override fun showNoteCharactersLeft(charactersLeft: Int) {
        binding.charactersLeft.text = getString(R.string.transfer_note_characters_left, charactersLeft)
    }

    override fun showOverLimit() {
        binding.overLimit.visibility = View.VISIBLE
    }

    override fun hideOverLimit() {
        binding.overLimit.visibility = View.GONE
    }

    override fun showTransferRequest(transferRequest: TransferRequest) {
        // The request is mapped back to its parcelable model and stored under
        // CreateTransferRequestActivity's key.
        setResult(
            RESULT_OK,
            Intent().putExtra(
                CreateTransferRequestActivity.EXTRA_TRANSFER_REQUEST,
                mapperFactory.transferRequestMapper.reverseMap(transferRequest)
            )
        )
        finish()
    }

    override fun showNoAssociatesAvailable() {
        // OK closes only the dialog; the note screen stays open.
        AlertDialog.Builder(this)
            .setMessage(R.string.transfer_note_no_associates_available)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    // endregion

    companion object {
        private const val EXTRA_CONVERSATION = "conversation"
        private const val EXTRA_ASSOCIATES = "associates"
    }
}

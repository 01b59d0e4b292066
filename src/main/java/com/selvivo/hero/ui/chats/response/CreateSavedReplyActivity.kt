package com.selvivo.hero.ui.chats.response

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.widget.doAfterTextChanged
import com.selvivo.hero.R
import com.selvivo.hero.presentation.chats.response.CreateSavedReplyPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.SavedReplyModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Creates a saved reply, or edits one given with [getEditIntent]. Ends with RESULT_OK once the
 * reply is saved.
 */
@AndroidEntryPoint(BaseActivity::class)
class CreateSavedReplyActivity : Hilt_CreateSavedReplyActivity(), CreateSavedReplyPresenter.View {

    companion object {
        private const val EXTRA_SAVED_REPLY = "saved_reply"

        fun getIntent(context: Context) = Intent(context, CreateSavedReplyActivity::class.java)

        fun getEditIntent(context: Context, savedReply: SavedReplyModel) = getIntent(context).apply {
            putExtra(EXTRA_SAVED_REPLY, savedReply)
        }
    }

    @Inject
    lateinit var presenter: CreateSavedReplyPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val titleInput by lazy { findViewById<EditText>(R.id.savedReplyTitle) }
    private val contentInput by lazy { findViewById<EditText>(R.id.savedReplyContent) }
    private val charactersLeft by lazy { findViewById<TextView>(R.id.charactersLeft) }
    private val save by lazy { findViewById<Button>(R.id.save) }
    private val progress by lazy { findViewById<ProgressBar>(R.id.progress) }

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_saved_reply)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.saved_reply_create_title)
        toolbar.setupCancelButton()
        toolbar.setNavigationOnClickListener { dismissWithCancel() }

        titleInput.doAfterTextChanged { presenter.titleChanged(it?.toString().orEmpty()) }
        contentInput.doAfterTextChanged { presenter.contentChanged(it?.toString().orEmpty()) }
        save.setOnClickListener { presenter.sendClicked() }

        presenter.subscribe(this)
        IntentCompat.getParcelableExtra(intent, EXTRA_SAVED_REPLY, SavedReplyModel::class.java)?.let {
            presenter.setEditableSavedReply(mapperFactory.savedReplyMapper.reverseMap(it))
        }
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    // endregion

    override fun blurView(): BackgroundBlurView = findViewById(R.id.blurView)

    // region - CreateSavedReplyPresenter.View

    override fun showCharactersLeft(characterLimit: Int) {
        charactersLeft.text = getString(R.string.saved_reply_characters_left, characterLimit)
    }

    override fun disableSendButton() {
        save.isEnabled = false
    }

    override fun enableSendButton() {
        save.isEnabled = true
    }

    override fun showOverLimit() {
        charactersLeft.setTextColor(ContextCompat.getColor(this, R.color.text_error))
    }

    override fun hideOverLimit() {
        charactersLeft.setTextColor(ContextCompat.getColor(this, R.color.charactersLeft))
    }

    override fun dismissWithReply() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun dismissWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showUnableToSaveError() {
        TryAgainOkayDialog.newInstance(
            title = getString(R.string.saved_reply_unable_to_save_title),
            message = getString(R.string.saved_reply_unable_to_save_message)
        ).apply {
            setTryAgainCallback { _, _ -> presenter.sendClicked() }
        }.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun hideKeyboard() {
        hideKeyboardFromActivity()
    }

    override fun setEditTitle() {
        supportActionBar?.setTitle(R.string.saved_reply_edit_title)
    }

    override fun setSavedReplyTitle(title: String) {
        titleInput.setText(title)
    }

    override fun setSavedReplyContent(content: String) {
        contentInput.setText(content)
    }

    // endregion
}

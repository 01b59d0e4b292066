/*
 * Screen for editing a response text, acting as the View for EditResponsePresenter. onCreate
 * subscribes the presenter and seeds it and the input with any response from the intent. It then
 * attaches a watcher that forwards each edit to responseChanged. The presenter answers through the
 * View methods: it toggles Done, updates the characters-left count and colour, or finishes with a
 * result code. onDestroy unsubscribes the presenter.
 */
package com.selvivo.hero.ui.contact.awaymode.editresponse

import com.selvivo.hero.ui.library.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import com.selvivo.hero.R
import com.selvivo.hero.databinding.EditResponseBinding
import com.selvivo.hero.presentation.contact.awaymode.editresponse.EditResponsePresenter
import com.selvivo.hero.ui.library.extensions.getColorCompat
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class EditResponseActivity : Hilt_EditResponseActivity(), EditResponsePresenter.View {

    companion object {
        /**
         * Result codes for the caller: a cleared response returns no data, while a changed one
         * returns the text under EXTRA_RESPONSE.
         */
        const val RESULT_RESPONSE_CLEARED = 5
        const val RESULT_RESPONSE_CHANGED = 6
        const val EXTRA_RESPONSE = "response"
    }

    private lateinit var binding: EditResponseBinding

    @Inject
    lateinit var presenter: EditResponsePresenter

    /**
     * Held so showResponse can detach it while setting text on the presenter's behalf.
     */
    private var textChangeListener: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setupCancelButton()
        setSupportActionBar(binding.toolbar)

        binding.done.setOnClickListener { presenter.doneClicked() }

        presenter.subscribe(this)

        // The initial text is passed to the presenter directly because the watcher is attached
        // only afterwards, so this setText does not notify it.
        val response = intent.getStringExtra(EXTRA_RESPONSE)
        if (response != null) {
            presenter.responseChanged(response)
            binding.responseInput.setText(response)
        }
        listenForResponseChanges()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun showResponse(response: String) {
        // Detaching the watcher stops this presenter-driven setText from coming back as a user
        // edit through responseChanged.
        textChangeListener?.let {
            binding.responseInput.removeTextChangedListener(it)
        }
        binding.responseInput.setText(response)
        textChangeListener?.let {
            binding.responseInput.addTextChangedListener(it)
        }
        // Places the cursor after the last character of the new text.
        binding.responseInput.setSelection(binding.responseInput.length())
    }

    override fun dismiss() {
        finish()
    }

    override fun dismissWithClearedResponse() {
        setResult(RESULT_RESPONSE_CLEARED)
        finish()
    }

    override fun dismissWithResponse(response: String) {
        val result = Intent().putExtra(EXTRA_RESPONSE, response)
        setResult(RESULT_RESPONSE_CHANGED, result)
        finish()
    }

    private fun listenForResponseChanges() {
        // Removes any earlier watcher, so repeated calls never leave two watchers each forwarding
        // the same edit.
        textChangeListener?.let {
            binding.responseInput.removeTextChangedListener(it)
        }
        textChangeListener = object : TextWatcher {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                presenter.responseChanged(text.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }
        binding.responseInput.addTextChangedListener(textChangeListener!!)
    }

    override fun enableDoneButton() {
        binding.done.isEnabled = true
        binding.done.alpha = 1f
    }

    override fun disableDoneButton() {
        binding.done.isEnabled = false
        // Half alpha dims the disabled button, and enableDoneButton restores full opacity.
        binding.done.alpha = 0.5f
    }

    override fun showNoteCharactersLeft(charactersLeft: Int) {
        binding.charactersLeft.text =
            getString(R.string.add_transfer_note_characters_left, charactersLeft)
    }

    override fun hideOverLimit() {
        binding.charactersLeft.setTextColor(getColorCompat(R.color.charactersLeft))
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    /**
     * Red marks the over-limit count, and hideOverLimit restores the charactersLeft colour.
     */
    override fun showOverLimit() {
        binding.charactersLeft.setTextColor(getColorCompat(R.color.red))
    }
}

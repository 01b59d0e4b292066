/*
 * Serves as the passive view for EditProfilePresenter. It forwards user input (text edits, the
 * incoming-calls switch, menu taps, back and up) to the presenter, and the presenter drives the
 * screen through the show*, enable/disable and dismiss callbacks. The Done menu item is never
 * changed directly: two flags record its state and onPrepareOptionsMenu applies them after each
 * invalidateOptionsMenu. Spoken languages are edited in EditLanguagesActivity, using the
 * "languages" extra in both directions, and languageMapper converts them between domain Language
 * and parcelable LanguageModel.
 */
package com.selvivo.hero.ui.profile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.selvivo.hero.R
import com.selvivo.hero.databinding.EditProfileBinding
import com.selvivo.hero.domain.feature.countrycode.BundledAssetProvider
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.presentation.profile.EditProfilePresenter
import com.selvivo.hero.ui.NavigationHelper
import com.selvivo.hero.ui.library.extensions.copyToClipboard
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.language.LanguageModel
import com.selvivo.hero.ui.library.views.KeepDiscardChangesBottomSheet
import com.selvivo.hero.ui.library.views.KeepDiscardChangesListener
import com.selvivo.hero.ui.onboarding.profilesetup.picture.ChoosePictureSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class EditProfileActivity : Hilt_EditProfileActivity(), EditProfilePresenter.View, KeepDiscardChangesListener {

    companion object {
        /**
         * Checked together with RESULT_OK in onActivityResult; a cancelled language picker is
         * ignored.
         */
        const val REQUEST_EDIT_LANGUAGES = 0
    }

    private lateinit var binding: EditProfileBinding

    @Inject
    lateinit var bundledAssetProvider: BundledAssetProvider

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var presenter: EditProfilePresenter

    /**
     * Read only in onPrepareOptionsMenu; both flags start true, so Done shows enabled until the
     * presenter says otherwise.
     */
    private var doneEnabled: Boolean = true
    private var doneVisible: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBottomBarMargin()

        setSupportActionBar(binding.toolbar)
        setupCancelButton(binding.toolbar)

        setUpListeners()

        // The view is subscribed before start so that the presenter's first show* calls reach this
        // activity.
        presenter.subscribe(this)

        // start runs only on a fresh launch; on recreation the EditTexts restore their own text
        // after onCreate, and the watchers attached above report that restored text to the
        // presenter.
        if (savedInstanceState == null) {
            presenter.start()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.edit_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                presenter.doneClicked()
                true
            }

            // The toolbar's home button takes the same route as system back, so unsaved changes
            // are handled the same way.
            android.R.id.home -> {
                presenter.finishProfileEdition()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.done)?.apply {
            isEnabled = doneEnabled
            isVisible = doneVisible
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * super is never called, so the activity only closes when the presenter calls dismiss, for
     * example after discarding changes.
     */
    override fun onBackPressed() {
        presenter.finishProfileEdition()
    }

    override fun showAllowIncomingCalls(allowIncoming: Boolean) {
        with(binding) {
            allowIncomingContainer.visibility = View.VISIBLE
            allowSwitch.isChecked = allowIncoming
        }
    }

    private fun setUpListeners() {
        with(binding) {
            // Toggling the switch fires its checked listener, so a tap on the row and a tap on the
            // switch both reach the presenter once.
            allowIncomingContainer.setOnClickListener { allowSwitch.isChecked = !allowSwitch.isChecked }
            // The listener also fires when showAllowIncomingCalls changes the value
            // programmatically, which echoes the value back to the presenter; setting the same
            // value fires nothing.
            allowSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.allowIncomingCallsChanged(isChecked)
                allowIncomingIcon.setImageResource(if (isChecked) R.drawable.ic_video_incoming_enabled else R.drawable.ic_video_incoming_disabled)
            }

            languagesEdit.setOnClickListener { presenter.chooseLanguageClicked() }

            // onTextChanged also fires for setText from showFirstName, so the presenter receives
            // its own pushed value back.
            firstName.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    presenter.firstNamedChanged(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

            })

            lastName.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    presenter.lastNameChanged(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

            })

            email.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    presenter.emailChanged(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

            })

            profilePicture.setOnClickListener { presenter.changeProfilePictureClicked() }
            deleteAccount.setOnClickListener { presenter.deleteAccountClicked() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_LANGUAGES && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra returns without notifying the presenter, leaving the
            // previous languages in place.
            val languageModels: MutableList<LanguageModel> =
                (data?.let {
                    // API 33 and above use the typed overload; older versions fall back to the
                    // deprecated untyped getter with the same key.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableArrayListExtra(
                        "languages",
                        LanguageModel::class.java
                    )
                    else it.getParcelableArrayListExtra<LanguageModel>("languages")
                })
                    ?: return

            // Converts the parcelable models back into domain languages before handing them to the
            // presenter.
            presenter.spokenLanguagesChanged(mapperFactory.languageMapper.map(languageModels))
        }
    }

    override fun showFullName(fullName: String, storeName: String) {
        with(binding) {
            name.setText(fullName)
            store.setText(storeName)
        }
    }

    override fun showFirstName(firstName: String) {
        binding.firstName.setText(firstName)
    }

    override fun showLastName(lastName: String) {
        binding.lastName.setText(lastName)
    }

    override fun showFirstNameError() {
        binding.firstName.error = getString(R.string.edit_profile_enter_first_name)
    }

    override fun showLastNameError() {
        binding.lastName.error = getString(R.string.edit_profile_enter_last_name)
    }

    override fun showEmail(email: String) {
        binding.email.setText(email)
    }

    override fun showSpokenLanguages(spokenLanguages: List<String>) {
        // At most two names are shown and the rest are counted:
        // ["English","French","German","Spanish"] becomes "English, French + 2".
        binding.languages.setText(when {
            spokenLanguages.isEmpty() -> ""
            spokenLanguages.size == 1 -> spokenLanguages[0]
            spokenLanguages.size == 2 -> {
                "${spokenLanguages[0]}, ${spokenLanguages[1]}"
            }
            else -> {
                "${spokenLanguages[0]}, ${spokenLanguages[1]} + ${spokenLanguages.size - 2}"
            }
        })
    }

    override fun showProfileImage(url: String, edited: Boolean) {
        // Loaded first: a later load into the same view cancels this one, not the one below.
        showBackgroundImage(url)

        val requestBuilder = Glide.with(binding.profilePicture)
            .load(url)
            .placeholder(R.drawable.ic_associate_default)
            .error(R.drawable.ic_associate_default)

        // For a freshly edited picture, the disk and memory caches are bypassed and a current-time
        // signature makes each request's cache key unique, so a new image stored at an unchanged
        // URL is fetched again instead of served stale.
        if (edited) {
            requestBuilder
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.signatureOf(ObjectKey(System.currentTimeMillis())))
                .into(binding.profilePicture)
        } else {
            requestBuilder.into(binding.profilePicture)
        }
    }

    private fun showBackgroundImage(url: String) {
        Glide.with(binding.profilePicture)
            .load(url)
            .into(binding.profilePicture)
    }

    override fun showNoProfileImage() {
        binding.profilePicture.setImageResource(R.drawable.ic_associate_default)
    }

    override fun disableDoneButton() {
        doneEnabled = false
        // Forces onPrepareOptionsMenu to run again, which applies the flag to the Done item.
        invalidateOptionsMenu()
    }

    override fun enableDoneButton() {
        doneEnabled = true
        invalidateOptionsMenu()
    }

    override fun showProgress() {
        // Progress hides Done rather than disabling it, so enabled state and visibility stay
        // independent; hideProgress restores visibility but leaves doneEnabled as the presenter
        // last set it.
        doneVisible = false
        invalidateOptionsMenu()
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        doneVisible = true
        invalidateOptionsMenu()
        // INVISIBLE rather than GONE keeps the progress view's layout space, so the surrounding
        // layout does not shift.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun dismiss() {
        // Finishes the activity and runs any shared-element return transition instead of finishing
        // abruptly.
        supportFinishAfterTransition()
    }

    override fun showLanguagesPicker(currentLanguages: List<Language>) {
        // The mapper's result is copied into an ArrayList because putParcelableArrayListExtra
        // accepts only ArrayList.
        val languageModels: ArrayList<LanguageModel> =
            ArrayList(mapperFactory.languageMapper.reverseMap(currentLanguages))

        val intent = Intent(this, EditLanguagesActivity::class.java)
        // The key must match the "languages" key read in onActivityResult.
        intent.putParcelableArrayListExtra("languages", languageModels)
        startActivityForResult(intent, REQUEST_EDIT_LANGUAGES)
    }

    override fun showInvalidEmail() {
        binding.email.error = getString(R.string.check_email_invalid_title)
    }

    override fun changeProfilePicture() {
        val fragment = ChoosePictureSheetFragment()
        // The chosen media item goes straight to the presenter; the sheet itself is shown without
        // a tag.
        fragment.pictureSelectedListener = { mediaItem ->
            presenter.pictureChosen(mediaItem)
        }

        fragment.setUseImageText(getString(R.string.edit_profile_use_image))
        fragment.setCancelCameraText(getString(R.string.preview_image_retake))
        fragment.setCancelGalleryText(getString(R.string.word_cancel))

        fragment.show(supportFragmentManager, null)
    }

    override fun showKeepChangesPicker() {
        // The keyboard is hidden first so it does not cover the bottom sheet.
        hideKeyboardFromActivity(this)
        // This activity is passed as the KeepDiscardChangesListener, so a discard tap arrives in
        // discardChangesClicked below.
        KeepDiscardChangesBottomSheet.showKeepDiscardChangesBottomSheet(
            supportFragmentManager,
            this,
            getString(R.string.keep_profile_changes)
        )
    }

    override fun discardChangesClicked() {
        presenter.discardChangesClicked()
    }

    override fun showConfirmDeleteAccountBottomSheet() {
        // The lambda runs only when the user confirms in the sheet, and confirmation goes to the
        // presenter.
        ConfirmDeleteAccountBottomSheet.show(supportFragmentManager) {
            presenter.confirmDeleteAccount()
        }
    }

    override fun showDeleteAccountEmail(autoFilledText: String) {
        val alias = getString(R.string.send_feedback_do_not_delete)
        // Replaces the literal "%1s" marker, not a format argument, with the alias string; for
        // example "Keep %1s" becomes "Keep " followed by that string.
        val text = autoFilledText.replace("%1s", alias)
        val intent =
            NavigationHelper.accountDeletionRequest(this, text)
        // If no app can handle the intent, ActivityNotFoundException is caught and the presenter
        // is told there is no email client rather than letting the activity crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            presenter.showDeleteAccountNoEmailClient()
        }
    }

    override fun showDeleteAccountNoEmailClientBottomSheet(autoFilledText: String) {
        val supportEmail = getString(R.string.contact_support_feedback_recipient)
        // Substitutes the support recipient for the "%%EMAIL%%" marker before the text is shown in
        // the sheet.
        val text = autoFilledText.replace("%%EMAIL%%", supportEmail)

        // The sheet's callback asks the presenter for the formatted deletion text, which the
        // presenter can then route back through copyAccountDeletionEmailToClipboard.
        EmailDeleteAccountBottomSheet.show(supportFragmentManager, text) {
            presenter.getEmailFormattedAccountDeletionText()
        }
    }

    override fun copyAccountDeletionEmailToClipboard(autoFilledText: String) {
        copyToClipboard(autoFilledText)
    }
}

package com.selvivo.hero.ui.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.location.CountryCode
import com.selvivo.hero.presentation.contact.AddContactPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.CountryCodeModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.onboarding.authorize.phonenumber.countrycode.CountryCodesActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Adds a contact reached by the delivery channel given as input to [AddContactResult]: a phone
 * number for SMS and WhatsApp, an email address for email. Returns the new contact's name.
 */
@AndroidEntryPoint(BaseActivity::class)
class AddContactActivity : Hilt_AddContactActivity(), AddContactPresenter.View {

    /**
     * Input: the [Contact.DeliveryChannelType.type] of the new contact. Output: the contact's name,
     * empty when the screen was left without adding one.
     */
    class AddContactResult : ActivityResultContract<String, String>() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, AddContactActivity::class.java).putExtra(EXTRA_DELIVERY_CHANNEL, input)

        override fun parseResult(resultCode: Int, intent: Intent?): String =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(EXTRA_CONTACT_NAME).orEmpty() else ""
    }

    companion object {
        private const val EXTRA_DELIVERY_CHANNEL = "delivery_channel"
        private const val EXTRA_CONTACT_NAME = "contact_name"
    }

    @Inject
    lateinit var presenter: AddContactPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val add by lazy { findViewById<Button>(R.id.add) }
    private val firstName by lazy { findViewById<EditText>(R.id.firstName) }
    private val lastName by lazy { findViewById<EditText>(R.id.lastName) }
    private val phoneNumberContainer by lazy { findViewById<View>(R.id.phoneNumberContainer) }
    private val countryCodeImage by lazy { findViewById<ImageView>(R.id.countryCodeImage) }
    private val countryCode by lazy { findViewById<TextView>(R.id.countryCode) }
    private val phoneNumber by lazy { findViewById<EditText>(R.id.phoneNumber) }
    private val email by lazy { findViewById<EditText>(R.id.email) }
    private val progress by lazy { findViewById<ProgressBar>(R.id.progress) }

    private val countryCodes = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { IntentCompat.getParcelableExtra(it, CountryCodesActivity.EXTRA_COUNTRY_CODE, CountryCodeModel::class.java) }
            ?.let { presenter.countryCodeSelected(mapperFactory.countryCodeMapper.reverseMap(it)) }
    }

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_contact)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.contacts_add_new_contact)
        toolbar.setupCancelButton()
        toolbar.setNavigationOnClickListener { finish() }

        firstName.doAfterTextChanged { presenter.updateFirstName(it?.toString().orEmpty()) }
        lastName.doAfterTextChanged { presenter.updateLastName(it?.toString().orEmpty()) }
        phoneNumber.doAfterTextChanged { presenter.updatePhoneNumber(it?.toString().orEmpty()) }
        email.doAfterTextChanged { presenter.updateEmail(it?.toString().orEmpty()) }
        findViewById<View>(R.id.countryCodeButton).setOnClickListener { presenter.countryCodeClicked() }
        add.setOnClickListener { presenter.doneClicked() }

        presenter.setDeliveryChannel(Contact.DeliveryChannelType.getType(intent.getStringExtra(EXTRA_DELIVERY_CHANNEL)))
        presenter.subscribe(this)
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    // endregion

    override fun blurView(): BackgroundBlurView = findViewById(R.id.blurView)

    // region - AddContactPresenter.View

    override fun showPhoneField() {
        phoneNumberContainer.visibility = View.VISIBLE
        email.visibility = View.GONE
    }

    override fun showEmailField() {
        phoneNumberContainer.visibility = View.GONE
        email.visibility = View.VISIBLE
    }

    override fun selectCountryCode(dialCode: String) {
        countryCodes.launch(CountryCodesActivity.newIntent(this, dialCode))
    }

    override fun showCountryCode(countryCode: CountryCode) {
        this.countryCode.text = countryCode.dialCode
        // Cleared first, so a country without a flag does not keep the previous one.
        countryCodeImage.setImageBitmap(null)
        countryCode.imageUrl?.let { Glide.with(this).load(it).into(countryCodeImage) }
    }

    override fun enableDone() {
        add.isEnabled = true
    }

    override fun disableDone() {
        add.isEnabled = false
    }

    override fun showPhoneConfirmation(phoneNumber: String) {
        hideKeyboardFromActivity()
        ConfirmPhoneNumberBottomSheet.show(supportFragmentManager, { presenter.confirmDoneClicked() }, phoneNumber)
    }

    override fun showEmailConfirmation(email: String) {
        hideKeyboardFromActivity()
        ConfirmEmailBottomSheet.show(supportFragmentManager, { presenter.confirmDoneClicked() }, email)
    }

    override fun showInvalidEmail() {
        showAlert(R.string.add_contact_error_title, R.string.registration_email_invalid_title)
    }

    override fun showInvalidPlusEmail() {
        showAlert(R.string.contacts_email_invalid_title, R.string.contacts_email_invalid_body)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
        add.isEnabled = false
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
        add.isEnabled = true
    }

    override fun showNetworkError() {
        showAlert(R.string.add_contact_error_title, R.string.add_contact_error_network)
    }

    override fun showContactExists() {
        showAlert(R.string.add_contact_error_title, R.string.add_contact_error_exists)
    }

    override fun showAddContactError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_add_conrtact_title), getString(R.string.unable_to_add_contact_message))
        dialog.setTryAgainCallback { _, _ -> presenter.confirmDoneClicked() }
        dialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun dismissWithContact(name: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CONTACT_NAME, name))
        finish()
    }

    // endregion

    private fun showAlert(title: Int, message: Int) {
        hideKeyboardFromActivity()
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.word_ok, null)
            .show()
    }
}

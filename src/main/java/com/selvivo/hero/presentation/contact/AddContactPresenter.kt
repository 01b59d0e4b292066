/*
 * Collects a new contact's fields, validates them and creates the contact through one of two use
 * cases, chosen by delivery channel. setDeliveryChannel must run before subscribe, which reads the
 * channel to pick the phone or email field and, for phone channels, loads the default country
 * code. Each field update trims its input and re-evaluates whether Done is enabled. Done leads to
 * a confirmation, with email checks first, and only confirmDoneClicked runs the network call and
 * turns its errors into specific messages.
 */
package com.selvivo.hero.presentation.contact

import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.contactsEmailRegex
import com.selvivo.hero.domain.interactor.contact.AddContactEmail
import com.selvivo.hero.domain.interactor.contact.AddContactPhone
import com.selvivo.hero.domain.usecases.PhoneNumberHelper
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType.EMAIL
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType.SMS
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType.WhatsApp
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.location.CountryCode
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * The add-contact form: a name and either a phone number with its dial code (SMS, WhatsApp) or an
 * email address. The entry is confirmed by the user before the contact is created.
 */
class AddContactPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val addContactPhone: AddContactPhone,
    private val addContactEmail: AddContactEmail,
    private val phoneNumberHelper: PhoneNumberHelper
) : BasePresenter<AddContactPresenter.View>() {

    /**
     * Set by [setDeliveryChannel], which the view calls before [subscribe].
     */
    private lateinit var deliveryChannelType: Contact.DeliveryChannelType
    /**
     * Every field holds trimmed text, and empty means not entered; updateDoneButton and addContact
     * test for exactly that.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var dialCode: String = ""
    private var phoneNumber: String = ""
    private var email: String = ""

    override fun subscribe(view: View) {
        super.subscribe(view)
        when (deliveryChannelType) {
            SMS, WhatsApp -> {
                view.showPhoneField()
                // The default code goes through countryCodeSelected, so it sets dialCode and
                // re-evaluates Done just as a user's pick would.
                showDefaultCountryCode()
            }
            EMAIL -> view.showEmailField()
        }
        // With all fields still empty, this disables Done from the start.
        updateDoneButton()
    }

    // region - Fields

    fun setDeliveryChannel(type: Contact.DeliveryChannelType) {
        deliveryChannelType = type
    }

    /**
     * A failure is only logged and dialCode stays empty, so Done stays disabled for phone channels
     * until a code is picked.
     */
    private fun showDefaultCountryCode() {
        Single.fromCallable { phoneNumberHelper.getDefaultCountryCode() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ countryCodeSelected(it) }, { Timber.e(it) })
            .addToDisposables()
    }

    fun countryCodeClicked() {
        // Hands the picker the current dial code, which is empty if none has been set yet.
        view?.selectCountryCode(dialCode)
    }

    fun countryCodeSelected(countryCode: CountryCode) {
        dialCode = countryCode.dialCode
        view?.showCountryCode(countryCode)
        updateDoneButton()
    }

    fun updateFirstName(firstName: String) {
        this.firstName = firstName.trim()
        updateDoneButton()
    }

    fun updateLastName(lastName: String) {
        // The last name is optional, so changing it does not re-evaluate Done.
        this.lastName = lastName.trim()
    }

    fun updatePhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber.trim()
        updateDoneButton()
    }

    fun updateEmail(email: String) {
        this.email = email.trim()
        updateDoneButton()
    }

    private fun updateDoneButton() {
        val complete = firstName.isNotEmpty() && when (deliveryChannelType) {
            // For example, SMS with firstName "Ann", dialCode "44" and phoneNumber "7700" is
            // complete. For phone channels any email entered is ignored.
            SMS, WhatsApp -> dialCode.isNotEmpty() && phoneNumber.isNotEmpty()
            EMAIL -> email.isNotEmpty()
        }
        if (complete) view?.enableDone() else view?.disableDone()
    }

    // endregion

    // region - Adding

    /**
     * Asks the user to confirm the number or address; an email is checked first.
     */
    fun doneClicked() {
        when (deliveryChannelType) {
            // The dial code and number are joined with no separator, so "44" and "7700" give
            // "447700".
            SMS, WhatsApp -> view?.showPhoneConfirmation(dialCode + phoneNumber)
            EMAIL -> when {
                // The platform email pattern is checked first. Only an address that passes it is
                // checked against contactsEmailRegex, and failing that second check gets its own
                // message.
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> view?.showInvalidEmail()
                !contactsEmailRegex.matcher(email).matches() -> view?.showInvalidPlusEmail()
                else -> view?.showEmailConfirmation(email)
            }
        }
    }

    fun confirmDoneClicked() {
        // Progress is hidden in doFinally, so it goes away on success, on error or on disposal.
        view?.showProgress()
        addContact()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doFinally { view?.hideProgress() }
            .subscribe({
                // Joins the non-empty name parts with one space: "Ann" with "" gives "Ann", and
                // "Ann" with "Lee" gives "Ann Lee".
                view?.dismissWithContact(listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" "))
            }, { e ->
                when ((e as? HeroException)?.error) {
                    HeroError.NoNetworkConnection -> view?.showNetworkError()
                    HeroError.ContactExists -> view?.showContactExists()
                    else -> {
                        Timber.e(e, "Unable to add contact")
                        view?.showAddContactError()
                    }
                }
            }).addToDisposables()
    }

    private fun addContact(): Completable {
        // An empty last name is sent as null rather than as an empty string.
        val lastName = lastName.ifEmpty { null }
        return when (deliveryChannelType) {
            // One phone use case serves both SMS and WhatsApp, which are told apart by the channel
            // passed in Params.
            SMS, WhatsApp -> addContactPhone.execute(
                AddContactPhone.Params(firstName, lastName, dialCode, phoneNumber, null, deliveryChannelType)
            )
            EMAIL -> addContactEmail.execute(AddContactEmail.Params(firstName, lastName, email, null))
        }
    }

    // endregion

    interface View : BaseView, LifecycleOwner {
        fun showPhoneField()
        fun showEmailField()
        fun selectCountryCode(dialCode: String)
        fun showCountryCode(countryCode: CountryCode)
        fun enableDone()
        fun disableDone()
        fun showPhoneConfirmation(phoneNumber: String)
        fun showEmailConfirmation(email: String)
        fun showInvalidEmail()
        fun showInvalidPlusEmail()
        fun showProgress()
        fun hideProgress()
        fun showNetworkError()
        fun showContactExists()
        fun showAddContactError()
        fun dismissWithContact(name: String)
    }
}

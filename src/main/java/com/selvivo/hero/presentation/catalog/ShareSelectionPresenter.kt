/*
 * Drives a screen that sends selected catalog products to a customer by SMS or email, optionally
 * saving the customer as a contact first. The view pushes form input through the update methods,
 * and each update recomputes whether Done is enabled. doneClicked validates the input and asks the
 * view to confirm; confirmDoneClicked then picks a send path from the channel and the
 * addToContacts flag. setDeliveryChannel must run before anything that reads deliveryChannelType.
 * Rx work subscribes on the IO scheduler and delivers results on the UI scheduler, and each
 * subscription is registered through addToDisposables or disposeOnDestroy.
 */
package com.selvivo.hero.presentation.catalog

import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.interactor.catalog.AddEmailContactFromCatalog
import com.selvivo.hero.domain.interactor.catalog.AddSmsContactFromCatalog
import com.selvivo.hero.domain.interactor.catalog.ShareProductViaEmail
import com.selvivo.hero.domain.interactor.catalog.ShareProductViaSms
import com.selvivo.hero.domain.interactor.contact.GetBlackBookEnabled
import com.selvivo.hero.domain.interactor.merchant.products.ChangeProductSelection
import com.selvivo.hero.domain.interactor.merchant.products.ProductSelectionChanges
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.PhoneNumberHelper
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType.EMAIL
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType.SMS
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType.WhatsApp
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.location.CountryCode
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import com.selvivo.hero.domain.extensions.contactsEmailRegex

class ShareSelectionPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val blackBookEnabledUseCase: GetBlackBookEnabled,
    private val addSmsContact: AddSmsContactFromCatalog,
    private val addEmailContact: AddEmailContactFromCatalog,
    private val shareProductViaSms: ShareProductViaSms,
    private val shareProductViaEmail: ShareProductViaEmail,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val productSelectionChanges: ProductSelectionChanges,
    private val changeProductSelection: ChangeProductSelection,
    private val userRepository: UserRepository,
    private val retailerProvider: RetailerProvider,
    private val trackingRepository: TrackingRepository
) : BasePresenter<ShareSelectionPresenter.View>() {
    /**
     * Set to true when a send starts and reset only when a send fails; while true, the "no items
     * selected" prompt is suppressed, including after a successful send.
     */
    private var sending: Boolean = false
    /**
     * The list whose SKUs are sent. In single-product mode it is filled locally; otherwise it is
     * replaced by each emission of productSelectionChanges.
     */
    private val selectedProducts = ArrayList<Product>()
    /**
     * Starts false. setShowAddToContacts(false) forces it to true, so a hidden toggle always means
     * the customer is saved as a contact.
     */
    private var addToContacts = false
    private var showAddToContacts = true
    /**
     * Set by showSelectedProduct. When true, the selection lives only in selectedProducts and is
     * never written to or cleared through changeProductSelection.
     */
    private var singleProduct = false
    /**
     * associateName and retailerName stay empty until showNote succeeds; updateFirstName reuses
     * them when it re-renders the note.
     */
    private var associateName: String = ""
    private var retailerName: String = ""

    private var firstName: String? = null
    private var lastName: String? = null
    /**
     * Read by doneClicked, confirmDoneClicked, showNote, updateFirstName and updateDoneButton; any
     * of these throws if setDeliveryChannel has not run yet.
     */
    private lateinit var deliveryChannelType: Contact.DeliveryChannelType
    /**
     * Seeded from the default country code on subscribe, then overwritten by updateDialCode.
     */
    private var dialCode: String = ""
    private var phoneNumber: String? = null
    private var email: String? = null
    private var note: String? = null

    /**
     * Order matters: the country code and the add-to-contacts check start only after the base
     * class has attached the view.
     */
    override fun subscribe(view: View) {
        super.subscribe(view)
        showDefaultCountryCode()
        showAddToContacts()
    }

    /**
     * Call before subscribe, because showAddToContacts reads this flag during subscribe. Passing
     * true later does not reset addToContacts to false.
     */
    fun setShowAddToContacts(showAddToContacts: Boolean) {
        if (!showAddToContacts) {
            addToContacts = true
        }
        this.showAddToContacts = showAddToContacts
    }

    private fun showAddToContacts() {
        if (showAddToContacts) {
            // The toggle is shown only when the use case emits true; false or an error leaves it
            // hidden.
            blackBookEnabledUseCase.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    if (it) {
                        view?.showAddToContacts()
                    }
                }, {
                    Timber.e(it)
                }).addToDisposables()
        }
    }

    /**
     * Zips the user's first name with the retailer name, both read on the IO scheduler. A null
     * retailer name makes the `!!` throw, and that error is only logged. The note starts with an
     * empty customer name; updateFirstName fills it in later.
     */
    fun showNote() {
        val fetchUserName = Single.fromCallable { userRepository.fetchUser().firstName }
        val fetchRetailerName = Single.fromCallable { retailerProvider.retailerName()!! }
        fetchUserName.zipWith(fetchRetailerName, { userName, retailerName -> userName to retailerName })
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ pair ->
                associateName = pair.first
                retailerName = pair.second
                if (deliveryChannelType == EMAIL) {
                    view?.showNoteEmail("", associateName, retailerName)
                } else {
                    view?.showNote("", associateName, retailerName)
                }
            }, {
                Timber.e(it)
            }).addToDisposables()
    }

    /**
     * Stores the default dial code and shows its country; a failure is only logged, leaving
     * dialCode empty.
     */
    private fun showDefaultCountryCode() {
        Single.fromCallable { phoneNumberHelper.getDefaultCountryCode() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                dialCode = it.dialCode
                view?.showCountryCode(it)
            }, {
                Timber.e(it)
            }).addToDisposables()
    }

    /**
     * Appends without clearing, so each call adds one more entry and turns on single-product mode.
     */
    fun showSelectedProduct(product: Product) {
        singleProduct = true
        selectedProducts += product
        view?.showSelectedProducts(selectedProducts)
    }

    /**
     * Each emission replaces selectedProducts, refreshes the list, and re-evaluates the empty
     * prompt and the Done button. The subscription is released through disposeOnDestroy rather
     * than addToDisposables.
     */
    fun showSelectedProducts() {
        productSelectionChanges.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                selectedProducts.clear()
                selectedProducts.addAll(it)
                view?.showSelectedProducts(it)
                if (selectedProducts.isEmpty() && !sending) {
                    view?.showNoItemsSelected()
                }
                updateDoneButton()
            }, {
                Timber.e(it)
            }).disposeOnDestroy()
    }

    fun closeClicked() {
        view?.dismiss()
    }

    /**
     * SMS and WhatsApp confirm the plain concatenation of dial code and number, so "+1" and
     * "5551234" give "+15551234". The `!!` throws if updatePhoneNumber never ran. For email, a
     * null address does nothing. The platform address pattern is checked first, then
     * contactsEmailRegex, and confirmation is shown only if both match.
     */
    fun doneClicked() {
        when (deliveryChannelType) {
            SMS, WhatsApp -> view?.showPhoneConfirmation(dialCode + phoneNumber!!)
            EMAIL -> {
                email?.let { email ->
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        view?.showInvalidEmail()
                        return
                    }
                    if (!contactsEmailRegex.matcher(email).matches()) {
                        view?.showInvalidPlusEmail()
                        return
                    }
                    view?.showEmailConfirmation(email)
                }
            }
        }

    }

    /**
     * Shows progress and marks sending for every channel, but only SMS and EMAIL start a request.
     */
    fun confirmDoneClicked() {
        view?.showProgress()
        sending = true
        when (deliveryChannelType) {
            SMS -> when {
                addToContacts -> addSmsContactAndShare()
                else -> sendToPhone()
            }
            EMAIL -> {
                if (addToContacts) {
                    addEmailContactAndShare()
                } else {
                    sendToEmail()
                }

            }
            else -> {}
        }
    }

    /**
     * The `!!` values rely on the Done button, which updateDoneButton enables only when the first
     * name and phone number are non-empty.
     */
    private fun addSmsContactAndShare() {
        val params =
            AddSmsContactFromCatalog.Params(
                firstName!!,
                lastName,
                dialCode,
                phoneNumber!!,
                note,
                selectedProducts.map { it.sku })
        addSmsContact.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({
                trackShareNewContact(it.id, params.skus, true)
                view?.hideProgress()
                // Runs a blocking wait on the UI scheduler, so the shared selection is cleared
                // before the view is dismissed.
                if (!singleProduct) {
                    changeProductSelection
                        .execute(emptyList())
                        .blockingAwait()
                }
                with(it) {
                    // Throws if the returned contact has no conversation id.
                    view?.dismissWithContact(name, conversationId!!, id)
                }
            }, { e ->
                sending = false
                trackShareNewContact("", params.skus, false)
                // Errors that are not a HeroException map to null and fall through to the generic
                // add-contact error.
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

    /**
     * Mirrors addSmsContactAndShare, with the email address in place of the dial code and phone
     * number.
     */
    private fun addEmailContactAndShare() {
        val params =
            AddEmailContactFromCatalog.Params(
                firstName!!,
                lastName,
                email!!,
                note,
                selectedProducts.map { it.sku })
        addEmailContact.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({
                trackShareNewContact(it.id, params.skus, true)
                view?.hideProgress()
                if (!singleProduct) {
                    changeProductSelection
                        .execute(emptyList())
                        .blockingAwait()
                }
                with(it) {
                    view?.dismissWithContact(name, conversationId!!, id)
                }
            }, { e ->
                sending = false
                trackShareNewContact("", params.skus, false)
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

    /**
     * Reports the count and the comma-joined SKUs, so ["A1","B2"] gives 2 and "A1,B2". Failures
     * pass an empty contact id.
     */
    private fun trackShareNewContact(contactId: String, skus: List<String>, success: Boolean) {
        trackingRepository.trackCatalogShareNewContact(
            skus.size,
            success,
            skus.joinToString(","),
            contactId
        )
    }

    /**
     * Shared by the phone and email shares that don't create a contact.
     */
    private fun trackSharePhone(skus: List<String>, success: Boolean) {
        trackingRepository.trackCatalogShareNoContacts(
            skus.size,
            success,
            skus.joinToString(",")
        )
    }

    /**
     * Needs note to have been set through updateNote, otherwise the `!!` throws before any request
     * starts.
     */
    private fun sendToPhone() {
        val params =
            ShareProductViaSms.Params(
                note!!,
                dialCode,
                phoneNumber!!,
                selectedProducts.map { it.sku })
        shareProductViaSms.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                trackSharePhone(params.skus, true)
                view?.hideProgress()
                if (!singleProduct) {
                    changeProductSelection
                        .execute(emptyList())
                        .blockingAwait()
                }
                // Builds the name from the raw fields, so "first" and "last" give "first last".
                view?.dismissWithoutContact("$firstName $lastName")
            }, {
                sending = false
                trackSharePhone(params.skus, false)
                view?.hideProgress()
                it.printStackTrace()
                view?.showGenericError()
            })
            .addToDisposables()
    }

    /**
     * Same flow as sendToPhone, with an email address instead of a dial code and phone number.
     */
    private fun sendToEmail() {
        val params =
            ShareProductViaEmail.Params(
                note!!,
                email!!,
                selectedProducts.map { it.sku })
        shareProductViaEmail.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                trackSharePhone(params.skus, true)
                view?.hideProgress()
                if (!singleProduct) {
                    changeProductSelection
                        .execute(emptyList())
                        .blockingAwait()
                }
                view?.dismissWithoutContact("$firstName $lastName")
            }, {
                sending = false
                trackSharePhone(params.skus, false)
                view?.hideProgress()
                it.printStackTrace()
                view?.showGenericError()
            })
            .addToDisposables()
    }

    fun countryCodeClicked() {
        view?.selectCountryCode()
    }

    /**
     * Changes only the view; dialCode changes when the view later calls updateDialCode.
     */
    fun countryCodeSelected(countryCode: CountryCode) {
        view?.showCountryCode(countryCode)
    }

    /**
     * Re-renders the note with the typed name and the associate and retailer names cached by
     * showNote.
     */
    fun updateFirstName(firstName: String) {
        this.firstName = firstName
        if (deliveryChannelType == EMAIL) {
            view?.showNoteEmail(firstName, associateName, retailerName)
        } else view?.showNote(firstName, associateName, retailerName)
        updateDoneButton()
    }

    fun updateLastName(lastName: String) {
        this.lastName = lastName
    }

    fun updateDialCode(dialCode: String) {
        this.dialCode = dialCode
        updateDoneButton()
    }

    fun updatePhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        updateDoneButton()
    }

    fun updateEmail(email: String) {
        this.email = email
        updateDoneButton()
    }

    fun updateNote(note: String) {
        this.note = note
    }

    /**
     * `or` on Booleans evaluates every operand, and any empty field or an empty selection disables
     * Done. The when has no else branch, so it compiles only because SMS, WhatsApp and EMAIL cover
     * every channel type.
     */
    private fun updateDoneButton() {
        val disabled = when (deliveryChannelType) {
            SMS, WhatsApp -> firstName.isNullOrEmpty() or phoneNumber.isNullOrEmpty() or selectedProducts.isEmpty()
            EMAIL -> firstName.isNullOrEmpty() or email.isNullOrEmpty() or selectedProducts.isEmpty()
        }
        if (disabled) {
            view?.disableDone()
        } else {
            view?.enableDone()
        }
    }

    /**
     * In single-product mode the list is updated locally and at once. Otherwise the change goes
     * through changeProductSelection, and selectedProducts updates only when
     * productSelectionChanges emits.
     */
    fun productSelectionChanged(selection: List<Product>) {
        if (singleProduct) {
            with(selectedProducts) {
                clear()
                addAll(selection)
            }
            view?.showSelectedProducts(selection)
            updateDoneButton()
        } else {
            changeProductSelection
                .execute(selection)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.d("Product selection changed")
                }, {
                    Timber.e(it, "Unable to change product selection")
                    view?.showGenericError()
                })
                .disposeOnDestroy()
        }
        // In shared mode this still checks the list from the last emission, not the new selection.
        if (selectedProducts.isEmpty() && !sending) {
            view?.showNoItemsSelected()
        }
    }

    fun productClicked(product: Product) {
        view?.showProductDetail(product)
    }

    fun addToContactsToggled(addToContacts: Boolean) {
        this.addToContacts = addToContacts
    }

    /**
     * Shows a field for SMS or EMAIL; WhatsApp only stores the type.
     */
    fun setDeliveryChannel(type: Contact.DeliveryChannelType) {
        deliveryChannelType = type
        when (type) {
            SMS -> view?.showSmsField()
            EMAIL -> view?.showEmailField()
            else -> {}
        }
    }

    /**
     * Extends LifecycleOwner as well as BaseView. The dismiss variants report whether a contact
     * was created; dismissWithContact carries its conversation and contact ids.
     */
    interface View : BaseView, LifecycleOwner {
        fun showSelectedProducts(products: List<Product>)
        fun showCountryCode(countryCode: CountryCode)
        fun selectCountryCode()
        fun hideProgress()
        fun disableDone()
        fun enableDone()
        fun showProgress()
        fun showNetworkError()
        fun dismiss()
        fun dismissWithContact(name: String, conversationID: String, contactId: String)
        fun showAddContactError()
        fun showContactExists()
        fun showNoItemsSelected()
        fun dismissWithoutContact(name: String)
        fun showPhoneConfirmation(phoneNumber: String)
        fun showProductDetail(product: Product)
        fun showAddToContacts()
        fun showEmailField()
        fun showSmsField()
        fun showNote(customerName: String, associateName: String, retailerName: String)
        fun showNoteEmail(customerName: String, associateName: String, retailerName: String)
        fun showInvalidEmail()
        fun showInvalidPlusEmail()
        fun showEmailConfirmation(email: String)
    }
}

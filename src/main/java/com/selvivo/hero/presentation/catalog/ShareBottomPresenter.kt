/*
 * Drives a sharing bottom sheet for products. It loads settings to decide whether the view starts
 * with contacts or with a set of delivery channels, and it watches the product selection so the QR
 * option is hidden when several products are chosen. User clicks become view navigation calls.
 * Settings must finish loading before newCustomerClicked is called, because deliveryChannels stays
 * null until then and null leads to a generic error. The optional single product is passed along
 * to every navigation call that takes a product.
 */
package com.selvivo.hero.presentation.catalog

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.merchant.products.ProductSelectionChanges
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class ShareBottomPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val getSettings: GetSettings,
    private val productSelectionChanges: ProductSelectionChanges,
    private val uxEventsRepository: UxEventsRepository
) : BasePresenter<ShareBottomPresenter.View>() {

    /**
     * Null until the settings request in initWithChannelSelect succeeds; only newCustomerClicked
     * and that request read it.
     */
    private var deliveryChannels: Settings.DeliveryChannels? = null
    private var contactsEnabled = false
    /**
     * Set only by initWithSingleProduct; when sharing a selection it stays null and the view
     * receives null.
     */
    private var product: Product? = null

    fun initWithChannelSelect(channelSelect: Boolean) {
        val disposable = getSettings.execute(null).subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({ result ->
            deliveryChannels = result.enabledDeliveryChannels()
            contactsEnabled = result.blackBookEnabled
            if (contactsEnabled) {
                view?.initWithContacts()
            } else {
                view?.initWithoutContacts(deliveryChannels!!)
            }

            // Runs after deliveryChannels is stored, so the channel choice uses the settings just
            // loaded rather than the null initial value.
            if (channelSelect) {
                newCustomerClicked()
            }
        }, {
            view?.showGenericError()
        })

        disposeOnDestroy(disposable)
    }

    fun initWithSelection() {
        val disposable = productSelectionChanges.execute(null).subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({ products ->
            if (products.size > 1) {
                view?.hideQrCodeOption()
            }

            // Progress is hidden on every emitted selection, whether or not the QR option changed.
            view?.hideProgress()
        }, { error ->
            Timber.e(error)
        })

        addToDisposables(disposable)
    }

    fun initWithSingleProduct(product: Product) {
        this.product = product
        view?.hideProgress()
    }

    fun qrCodeClicked() {

        // The onboarding check runs on the IO scheduler. True shows onboarding, false opens the
        // menu, and an error also falls back to onboarding.
        val disposable = Single.fromCallable {
            uxEventsRepository.displayQRCodeDialog()
        }.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({ displayOnboarding ->
            if (displayOnboarding) {
                view?.showQrCodeOnboarding()
            } else {
                showQrCodeMenu()
            }
        }, {
            view?.showQrCodeOnboarding()
        })

        disposeOnDestroy(disposable)
    }

    fun showQrCodeMenu() {
        if (product != null) {
            view?.showQrCodeMenuWithProduct(product!!)
        } else {
            view?.showQrCodeMenu()
        }
    }

    fun newCustomerClicked() {

        // Sets with both email and SMS let the user pick, for example EmailWhatsAppSMS. SMSOnly
        // and WhatsAppSMS go straight to SMS, and EmailOnly and EmailWhatsApp go straight to
        // email. Null, meaning settings are not loaded, or any other value shows an error.
        when (deliveryChannels) {
            Settings.DeliveryChannels.EmailSMS,
            Settings.DeliveryChannels.EmailWhatsAppSMS -> view?.showDeliveryChannelOptions(deliveryChannels!!, product)
            Settings.DeliveryChannels.SMSOnly,
            Settings.DeliveryChannels.WhatsAppSMS -> view?.showNewCustomer(Contact.DeliveryChannelType.SMS, product)
            Settings.DeliveryChannels.EmailOnly,
            Settings.DeliveryChannels.EmailWhatsApp -> view?.showNewCustomer(Contact.DeliveryChannelType.EMAIL, product)
            else -> view?.showGenericError()
        }

    }

    /**
     * Ignores the configured delivery channels and always opens the SMS new-customer flow.
     */
    fun blindShareSMS() {
        view?.showNewCustomer(Contact.DeliveryChannelType.SMS, product)
    }

    fun blindShareEmail() {
        view?.showNewCustomer(Contact.DeliveryChannelType.EMAIL, product)
    }

    fun existingContactClicked() {
        view?.showExistingContact(product)
    }

    fun emailClicked() {
        view?.showNewCustomer(Contact.DeliveryChannelType.EMAIL, product)
    }

    fun smsClicked() {
        view?.showNewCustomer(Contact.DeliveryChannelType.SMS, product)
    }

    /**
     * Every call goes through the nullable view, so calls made while no view is attached are
     * dropped.
     */
    interface View : BaseView {

        fun showNewCustomer(channel: Contact.DeliveryChannelType, product: Product?)

        fun showDeliveryChannelOptions(deliveryChannels: Settings.DeliveryChannels, product: Product?)

        fun hideQrCodeOption()

        fun initWithoutContacts(deliveryChannels: Settings.DeliveryChannels)

        fun initWithContacts()

        fun hideProgress()

        fun showQrCodeMenu()

        fun showQrCodeMenuWithProduct(product: Product)

        fun showExistingContact(product: Product?)

        fun showQrCodeOnboarding()
    }

}

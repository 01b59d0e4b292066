/*
 * Presenter for a product detail screen that renders one product and manages its place in a shared
 * product selection or its favourite state. On resume it subscribes to selection changes and
 * enabled delivery channels; each selection emission replaces the local selectedProducts list,
 * which drives the main button through hasProductSelected. The entry flags (fromCatalog,
 * fromEmail, fromShoppableStories) decide the selection limits in productAdded and where
 * sendClicked goes. setProductPreview shows partial data at once, then getProductFromCode loads
 * the full product and hands it to setProduct, whose filtered image list is later shown by
 * setAspectRatio or onBitmapProcessFail. Every use case call runs on the IO scheduler and delivers
 * its result on the UI scheduler.
 */
package com.selvivo.hero.presentation.chats.product.detail

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.interactor.contact.DeliveryChannelsEnabledUseCase
import com.selvivo.hero.domain.interactor.merchant.products.ChangeProductSelection
import com.selvivo.hero.domain.interactor.merchant.products.GetProductFromSkuCode
import com.selvivo.hero.domain.interactor.merchant.products.ProductSelectionChanges
import com.selvivo.hero.domain.interactor.merchant.products.SetFavouriteProduct
import com.selvivo.hero.domain.interactor.twilio.SendProducts
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.entities.merchant.product.ImageRatio
import com.selvivo.hero.entities.merchant.product.ImageRatio.RATIO_1_1
import com.selvivo.hero.entities.merchant.product.ImageRatio.RATIO_3_2_LANDSCAPE
import com.selvivo.hero.entities.merchant.product.ImageRatio.RATIO_3_2_PORTRAIT
import com.selvivo.hero.entities.merchant.product.ImageRatio.RATIO_4_3_LANDSCAPE
import com.selvivo.hero.entities.merchant.product.ImageRatio.RATIO_4_3_PORTRAIT
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.Stock
import com.selvivo.hero.entities.settings.Settings.DeliveryChannels
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler
import io.reactivex.Single

import java.math.BigDecimal
import java.math.RoundingMode.HALF_UP

import javax.inject.Inject

import timber.log.Timber

class ProductDetailPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val productSelectionChanges: ProductSelectionChanges,
        val changeProductSelection: ChangeProductSelection,
        val sendProducts: SendProducts,
        private val uxEventsRepository: UxEventsRepository,
        private val getProductFromSkuCode: GetProductFromSkuCode,
        private val setFavouriteProduct: SetFavouriteProduct,
        private val trackingRepository: TrackingRepository,
        private val deliveryChannelsEnabledUseCase: DeliveryChannelsEnabledUseCase,
        private val priceFormatter: PriceFormatter
) : BasePresenter<ProductDetailPresenter.View>() {

    /**
     * Stays null unless setConversationId is called; the chat paths of sendClicked and
     * onOpenProductClicked then do nothing.
     */
    private var conversationId: String? = null
    /**
     * fromCatalog is checked before fromEmail and fromShoppableStories in sendClicked, so it wins
     * when several flags are set.
     */
    private var fromCatalog: Boolean = false
    private var fromEmail: Boolean = false
    private var fromShoppableStories: Boolean = false
    /**
     * Null until setProductPreview, setProduct or a favourite toggle assigns it; most actions are
     * skipped while it is null.
     */
    private var product: Product? = null
    private var showSelection: Boolean = false

    /**
     * Holds the non-empty image URLs from the last setProduct call and stays empty until then, so
     * showing images earlier passes an empty list.
     */
    private var images: List<String> = listOf()

    /**
     * Local copy of the shared selection, replaced wholesale by the selection stream and by the
     * accepted branch of productAdded.
     */
    private val selectedProducts: MutableList<Product> = arrayListOf()
    /**
     * Compares only SKUs, so another Product instance with the same SKU but different fields still
     * counts as selected.
     */
    private val hasProductSelected: Boolean
        get() = selectedProducts
                .any { it.sku == product?.sku }

    /**
     * When false, the main button works as a favourite toggle instead of a selection toggle.
     */
    private var allowSelection = true
    /**
     * Stays NA until the delivery channel use case emits; NA is treated like WhatsAppOnly in the
     * catalog limit of productAdded.
     */
    private var deliveryChannels = DeliveryChannels.NA

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        // Disposed on pause, so a fresh subscription is made on every resume, and each emission
        // also refreshes the button label.
        productSelectionChanges
                .execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            selectedProducts.clear()
                            selectedProducts.addAll(it)
                            setAddRemoveButton()
                        },
                        {
                            Timber.e(it, "Unable to get product selection changes")
                            view?.showUnableToLoadProductError()
                        }
                )
                .disposeOnPause()

        // Errors are only logged, so deliveryChannels keeps its previous value, NA at first.
        deliveryChannelsEnabledUseCase.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            deliveryChannels = it
                        },
                        {
                            Timber.e("Unable to assess delivery channels (e-mail)")
                        }
                )
                .addToDisposables()
    }

    /**
     * Builds the candidate list as the selection plus the product with duplicates removed, then
     * checks the limits in order and the first match wins. Only the accepted branch calls
     * updateSelectedProducts, so a rejected add leaves the shared selection unchanged. For
     * example, from shoppable stories with two other products selected, the candidate has 3
     * entries, 3 > 2, and showMaxTagsAdded is shown.
     */
    fun productAdded() {
        product?.let {
            val updatedProducts = (selectedProducts + it).distinct()
            when {
                // Catalog without an email channel allows one product: one already selected means
                // the add is rejected, whatever that product is.
                fromCatalog &&
                        selectedProducts.size == 1 &&
                        (deliveryChannels == DeliveryChannels.WhatsAppOnly ||
                                deliveryChannels == DeliveryChannels.NA) -> {
                    selectedProducts.remove(it)
                    trackingRepository.trackCatalogUnableToAdd()
                    view?.showMaxQrCodeProducts()
                }
                fromShoppableStories && updatedProducts.size > 2 -> {
                    selectedProducts.remove(it)
                    trackingRepository.trackCatalogUnableToAdd()
                    view?.showMaxTagsAdded()
                }
                (fromCatalog || fromEmail) && updatedProducts.size > 10 -> {
                    selectedProducts.remove(it)
                    trackingRepository.trackCatalogUnableToAdd()
                    view?.showMaxProductsAdded()
                }
                else -> {
                    // The button label is not refreshed here; setAddRemoveButton runs only when
                    // the selection stream, a preview, setProduct or a favourite result triggers
                    // it.
                    trackingRepository.trackAddSelectionRoutePdp(it.sku)
                    selectedProducts.clear()
                    selectedProducts.addAll(updatedProducts)
                    updateSelectedProducts()
                }
            }
        }
    }

    fun setConversationId(conversationId: String) {
        this.conversationId = conversationId
    }

    fun setFromCatalog(fromCatalog: Boolean) {
        this.fromCatalog = fromCatalog
    }

    /**
     * Only hides the button; passing false leaves the current visibility as it is.
     */
    fun hideAddToSelection(hide: Boolean) {
        if (hide) {
            view?.hideAddToSelectionButton()
        }
    }

    /**
     * Sends the whole local list, not just the added product; success is only logged.
     */
    private fun updateSelectedProducts() {
        changeProductSelection.execute(selectedProducts)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            Timber.d("Changed selected products")
                        },
                        {
                            Timber.e(it, "Unable to change selected products")
                            view?.showUnableToAddProduct()
                        }
                )
                .addToDisposables()
    }

    /**
     * A result without a product takes the same error path as a failed call.
     */
    fun getProductFromCode(skuCode: String) {
        getProductFromSkuCode
                .execute(skuCode)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        { result ->
                            result.product?.let { setProduct(product = it) } ?: onError()
                        },
                        {
                            Timber.e(it, "Error getting product")
                            onError()
                        }
                )
                .addToDisposables()
    }

    /**
     * Shows name, SKU, favourite state, button and prices right away, without description, images
     * or stock, then loads the full product by SKU, which replaces this one through setProduct.
     */
    fun setProductPreview(product: Product) {
        this.product = product
        product.let {
            view?.showProductName(it.title)
            view?.showSkuCode(it.sku)
            view?.setFavouriteState(it.favourited)
            setAddRemoveButton()
            // With a sale price, the sale price becomes the main price and the regular price is
            // shown as the old price.
            if (it.salePrice != null) {
                view?.showPrice(priceFormatter.getPriceWithCurrency(it.salePrice!!, it.currency))
                view?.showOldPrice(priceFormatter.getPriceWithCurrency(it.price, it.currency))
            } else {
                view?.showPrice(priceFormatter.getPriceWithCurrency(it.price, it.currency))
            }

        }

        getProductFromCode(product.sku)
    }

    /**
     * Renders the full product, including description, images and stock, which the preview skips.
     */
    fun setProduct(product: Product) {
        this.product = product

        product.let {
            view?.showProductName(it.title)
            view?.setFavouriteState(it.favourited)
            // A null or empty description both show the not-available state.
            if (!it.description.isNullOrEmpty()) {
                view?.showProductDetails(it.description!!)
            } else {
                view?.showProductDetailsNotAvailable()
            }
            view?.showSkuCode(it.sku)
            setAddRemoveButton()

            if (it.salePrice != null) {
                view?.showPrice(priceFormatter.getPriceWithCurrency(it.salePrice!!, it.currency))
                view?.showOldPrice(priceFormatter.getPriceWithCurrency(it.price, it.currency))
            } else {
                view?.showPrice(priceFormatter.getPriceWithCurrency(it.price, it.currency))
            }

            if (it.images.isNullOrEmpty()) {
                view?.showNoImage()
            } else {
                // Empty URL strings are dropped; only the first image goes to checkBitmap, and the
                // indicator appears only for two or more images.
                images = it.images!!.filter { it.isNotEmpty() }
                if (images.isNotEmpty()) {
                    view?.checkBitmap(images.first())
                    if (images.size > 1) {
                        view?.showIndicator(images.size)
                    }
                }
            }

            if (it.stock.isNullOrEmpty().not()) {
                // Column count is the number of stock entries capped at 5: 3 entries give 3
                // columns, 8 entries give 5.
                val columns = if (it.stock!!.size < 5) it.stock!!.size else 5
                view?.setStock(it.stock!!, columns)

                // Counts entries with a positive stock level: all positive gives IN_STOCK, none
                // gives OUT_OF_STOCK, anything else gives LIMITED; for example 2 of 4 positive is
                // LIMITED.
                val availableInstock = it.stock?.filter {
                    it.stockLevel > 0
                }
                when {
                    availableInstock?.size == it.stock?.size -> view?.setStockAvailability(StockAvailability.IN_STOCK)
                    availableInstock?.isEmpty() ?: false -> view?.setStockAvailability(StockAvailability.OUT_OF_STOCK)
                    else -> view?.setStockAvailability(StockAvailability.LIMITED)
                }
            } else {
                view?.hideStockContainer()
            }
        }
    }

    fun onError() {
        view?.showGetProductSkuConnectionError()
    }

    fun visitWebpageClicked() {
        product?.let { product ->
            view?.openUrl(product.title, product.url)
        }
    }

    /**
     * Ratio is height divided by width, rounded HALF_UP to one decimal; width must be non-zero or
     * BigDecimal.divide throws ArithmeticException. For 1080 by 1440, 1440/1080 = 1.333 rounds to
     * 1.3, which maps to RATIO_4_3_PORTRAIT; for 1200 by 800, 0.667 rounds to 0.7 and maps to
     * RATIO_3_2_LANDSCAPE.
     */
    fun setAspectRatio(width: Int, height: Int) {
        val imageRatio =
                BigDecimal(height)
                        .divide(BigDecimal(width), 1, HALF_UP)
                        .toDouble()
                        .getAspectRatio()

        // The divider is added for square and portrait ratios only, never for the two landscape
        // ones.
        if (imageRatio == RATIO_1_1
                || imageRatio == RATIO_3_2_PORTRAIT
                || imageRatio == RATIO_4_3_PORTRAIT) {
            view?.addCarouselDivider()
        }
        view?.showImages(images = images, aspectRatio = imageRatio)

        // Variants are copied into a new mutable list and shown with the same ratio as the images,
        // only when there is at least one.
        product?.variants?.let {
            if (it.isNotEmpty()) {
                val colorVariants: MutableList<Product> = arrayListOf()
                colorVariants.addAll(elements = it)
                view?.showColorVariants(colorVariants, imageRatio)
            }
        }
    }

    // Maps a height/width ratio to a supported image ratio, square by default
    private fun Double.getAspectRatio(): ImageRatio =
            when (this) {
                in 0.9..1.2 -> {
                    RATIO_1_1
                }
                in 1.4..1.5 -> {
                    RATIO_3_2_PORTRAIT
                }
                // Exact matches work because the input was rounded to one decimal; values such as
                // 1.3 and 0.8 come from a rounded BigDecimal, and anything outside the listed
                // ranges, like 2.0, falls back to square.
                1.3 -> {
                    RATIO_4_3_PORTRAIT
                }
                in 0.5..0.7 -> {
                    RATIO_3_2_LANDSCAPE
                }
                0.8 -> {
                    RATIO_4_3_LANDSCAPE
                }
                else -> {
                    RATIO_1_1
                }
            }

    /**
     * Fallback when the first bitmap cannot be processed: the stored images are shown with a
     * square ratio.
     */
    fun onBitmapProcessFail() {
        view?.showImages(images = images, aspectRatio = ImageRatio.RATIO_1_1)
    }

    /**
     * Catalog opens sharing to contacts, while email and shoppable stories just return; both close
     * the selection dialog first. The chat path needs a conversation id, tracks each selected SKU
     * and then sends the whole selection in one call.
     */
    fun sendClicked() {
        if (fromCatalog) {
            view?.dismissProductSelectionDialog()
            view?.showShareToContacts()
        } else if (fromEmail || fromShoppableStories) {
            view?.dismissProductSelectionDialog()
            view?.returnToChat()
        } else {
            conversationId?.let {
                selectedProducts.map {
                    trackingRepository.trackProductCardSent(it.sku)
                }
                // Disposed on destroy rather than on pause, so a send in flight is not cancelled
                // when the screen pauses.
                sendProducts.execute(SendProducts.Params(it, selectedProducts))
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe(
                                {
                                    view?.returnToChat()
                                },
                                {
                                    Timber.e(it, "Unable to send products")
                                    view?.showUnableToSendProductError()
                                }
                        )
                        .disposeOnDestroy()
            }
        }
    }

    /**
     * Catalog opens the product without a conversation; otherwise nothing happens until a
     * conversation id is set.
     */
    fun onOpenProductClicked(product: Product, showSelection: Boolean) {
        if (fromCatalog) {
            view?.openProductDetailCatalog(product, showSelection)
        } else {
            conversationId?.let { view?.openProductDetail(product, it, showSelection) }
        }
    }

    /**
     * False hides the selection at once; true only stores the flag that addRemoveButtonClicked
     * reads to open the bottom sheet.
     */
    fun setShowSelection(showSelection: Boolean) {
        this.showSelection = showSelection
        if (!showSelection) {
            view?.hideSelection()
        }
    }

    /**
     * Reads whether the QR code dialog should be displayed on the IO scheduler: true shows
     * onboarding, false goes straight to the menu, and an error also falls back to onboarding.
     */
    fun qrCodeClicked() {
        trackingRepository.setCatalogShareRoutePDP()
        Single
                .fromCallable { uxEventsRepository.displayQRCodeDialog() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            if (it) {
                                view?.showQrCodeOnboarding()
                            } else {
                                showQrCodeMenu()
                            }
                        },
                        {
                            view?.showQrCodeOnboarding()
                        }
                )
                .disposeOnDestroy()
    }

    fun showQrCodeMenu() {
        product?.let {
            view?.showQrCodeMenu(it)
        }
    }

    /**
     * Passes the current product even when it is still null.
     */
    fun shareClicked() {
        trackingRepository.setCatalogShareRoutePDP()
        view?.showShareToContacts(product)
    }

    /**
     * The flipped state is shown and the menu item disabled before the request, so repeated taps
     * cannot stack while it runs. On success the returned product replaces the stored one; on
     * failure the view is set back to the favourite state of the product captured at call time.
     */
    fun toggleFavourite() {
        product?.let { product ->
            view?.setFavouriteState(!product.favourited)
            view?.setFavouriteMenuItemEnabled(false)

            setFavouriteProduct.execute(SetFavouriteProduct.Params(product))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(
                            {
                                view?.setFavouriteMenuItemEnabled(true)
                                this.product = it

                                if (product.favourited) {
                                    view?.showAddedToFavourites()
                                    trackingRepository.trackCatalogAddFavourite(product.sku)
                                } else {
                                    view?.showRemovedFromFavourites()
                                    trackingRepository.trackCatalogRemoveFavourite(product.sku)
                                }
                                setAddRemoveButton()
                            },
                            {
                                view?.setFavouriteMenuItemEnabled(true)
                                view?.setFavouriteState(product.favourited)
                                view?.showFavouriteError()
                                setAddRemoveButton()
                            }
                    )
                    .disposeOnDestroy()
        }
    }

    fun setFromEmail(fromEmail: Boolean) {
        this.fromEmail = fromEmail
    }

    fun setFromShoppableStories(fromShoppableStories: Boolean) {
        this.fromShoppableStories = fromShoppableStories
    }

    /**
     * Only records tracking; dismissing the dialog is left to the view.
     */
    fun dialogMaxTagsAddedOkClick() {
        trackingRepository.trackShoppableStoriesTaggedLimitReached()
    }

    companion object {
        /**
         * Result of the stock check in setProduct, passed to setStockAvailability.
         */
        enum class StockAvailability {
            IN_STOCK, OUT_OF_STOCK, LIMITED
        }
    }

    fun setAllowSelection(allowSelection: Boolean) {
        this.allowSelection = allowSelection
    }

    /**
     * In selection mode an unselected product is added, while an already selected one opens the
     * bottom sheet only if showSelection is true and otherwise does nothing. Outside selection
     * mode the tap toggles the favourite.
     */
    fun addRemoveButtonClicked() {
        if (allowSelection) {
            if (!hasProductSelected) {
                productAdded()
            } else if (showSelection) {
                view?.showSelectedProductBottomSheet()
            }
        } else {
            toggleFavourite()
        }
    }

    /**
     * Label follows the same mode switch as addRemoveButtonClicked: selection state when selection
     * is allowed, favourite state of the stored product otherwise.
     */
    private fun setAddRemoveButton() {
        if (allowSelection) {
            if (hasProductSelected) {
                view?.setButtonAddedToSelection()
            } else {
                view?.setButtonAddToSelection()
            }
        } else {
            if (product?.favourited == true) {
                view?.setButtonRemoveFromFavourites()
            } else {
                view?.setButtonAddToFavourites()
            }
        }
    }

    /**
     * Calls go through the nullable view from BasePresenter, so every update is skipped while no
     * view is attached.
     */
    interface View : BaseView {
        fun addCarouselDivider()
        fun checkBitmap(url: String)
        fun dismiss()
        fun dismissProductSelectionDialog()
        fun hideAddToSelectionButton()
        fun hideSelection()
        fun hideStockContainer()
        fun openProductDetail(product: Product, conversationId: String, showSelection: Boolean)
        fun openProductDetailCatalog(product: Product, showSelection: Boolean)
        fun openUrl(name: String, url: String)
        fun returnToChat()
        fun setButtonAddToFavourites()
        fun setButtonAddToSelection()
        fun setButtonAddedToSelection()
        fun setButtonRemoveFromFavourites()
        fun setFavouriteMenuItemEnabled(enabled: Boolean)
        fun setFavouriteState(favourite: Boolean)
        fun setStock(stock: List<Stock>, numOfColumns: Int)
        fun setStockAvailability(availability: StockAvailability)
        fun showAddedToFavourites()
        fun showColorVariants(variants: MutableList<Product>, imgRatio: ImageRatio)
        fun showFavouriteError()
        fun showGetProductSkuConnectionError()
        fun showImages(images: List<String>, aspectRatio: ImageRatio)
        fun showIndicator(size: Int)
        fun showNoImage()
        fun showMaxProductsAdded()
        fun showMaxQrCodeProducts()
        fun showOldPrice(price: String)
        fun showPrice(price: String)
        fun showProductDetails(description: String)
        fun showProductDetailsNotAvailable()
        fun showProductName(name: String)
        fun showQrCodeMenu(product: Product)
        fun showQrCodeOnboarding()
        fun showRemovedFromFavourites()
        fun showMaxTagsAdded()
        fun showSelectedProductBottomSheet()
        fun showShareToContacts(product: Product? = null)
        fun showSkuCode(skuCode: String)
        fun showUnableToAddProduct()
        fun showUnableToLoadProductError()
        fun showUnableToSendProductError()
    }
}

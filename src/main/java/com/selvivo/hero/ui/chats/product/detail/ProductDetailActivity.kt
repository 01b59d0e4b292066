/*
 * Shows the detail screen for one product and acts as the View that ProductDetailPresenter drives.
 * onCreate reads the launch extras, hands the launch flags to the presenter, then either passes it
 * a mapped preview product or asks it to fetch one by SKU. The presenter then calls the overrides
 * below to fill the image carousel, colour variants, stock grid, prices and buttons, and to open
 * dialogs and other screens. The favourite icon and its enabled state are kept in two fields and
 * applied by onPrepareOptionsMenu after invalidateOptionsMenu. Nested detail and share screens are
 * started for a result, and onActivityResult either passes result 5 up the stack or shows a toast.
 */
package com.selvivo.hero.ui.chats.product.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductDetailBinding
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.entities.merchant.product.ImageRatio
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.Stock
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.chats.product.detail.ProductDetailPresenter
import com.selvivo.hero.presentation.chats.product.detail.ProductDetailPresenter.Companion.StockAvailability
import com.selvivo.hero.presentation.chats.product.detail.VariantColorsItemPresenter
import com.selvivo.hero.ui.catalog.QRCodeBottomDialog
import com.selvivo.hero.ui.catalog.QRCodeInfoBottomSheet
import com.selvivo.hero.ui.catalog.ShareBottomDialog
import com.selvivo.hero.ui.catalog.ShareBottomDialog.ShareType
import com.selvivo.hero.ui.catalog.ShareContactsActivity
import com.selvivo.hero.ui.catalog.ShareSelectionActivity
import com.selvivo.hero.ui.catalog.UnableToAddProductBottomSheet
import com.selvivo.hero.ui.chats.product.selection.ProductSelectionDialog
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.fadeOutSkeleton
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.listeners.FadingScrollListener
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import com.selvivo.hero.ui.library.recyclerviewhelpers.HorizontalSpaceItemDecoration
import com.selvivo.hero.ui.library.recyclerviewhelpers.ItemOffsetDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.roundToInt

/**
 * Hilt generates Hilt_ProductDetailActivity on top of BaseActivity and injects the fields below.
 * The class implements the presenter's View interface, so every screen update arrives through the
 * overrides below.
 */
@AndroidEntryPoint(BaseActivity::class)
class ProductDetailActivity : Hilt_ProductDetailActivity(), ProductDetailPresenter.View {

    /**
     * These are the extra keys shared by the factory functions and onCreate. A key that a factory
     * does not write falls back to the default given to the getter in onCreate.
     */
    companion object {
        const val EXTRA_PRODUCT = "product"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_SHOW_SELECTION = "show_selection"
        const val EXTRA_HIDE_ADD_TO_SELECTION = "hide_add_to_selection"
        const val EXTRA_FROM_CATALOG = "from_catalog"
        const val EXTRA_ALLOW_SELECTION = "allow_selection"
        const val EXTRA_FROM_EMAIL = "from_email"
        const val EXTRA_FROM_SHOPPABLE_STORIES = "from_shoppable_stories"
        /**
         * This code is used when starting nested detail screens. onActivityResult only acts on it
         * when it comes back together with result code 5.
         */
        const val REQUEST_CODE_PRODUCT_DETAIL = 1

        /**
         * Builds the intent for opening a product from a conversation. The full ProductModel
         * travels as a Parcelable, so onCreate never takes the SKU path. EXTRA_FROM_CATALOG and
         * EXTRA_ALLOW_SELECTION are not written, so onCreate reads them as false and true.
         */
        fun getIntent(
            context: Context?,
            product: ProductModel,
            conversationId: String,
            showSelection: Boolean,
            email: Boolean = false,
            shoppableStories: Boolean = false
        ): Intent = Intent(context, ProductDetailActivity::class.java)
            .apply {
                putExtra(EXTRA_PRODUCT, product)
                putExtra(EXTRA_CONVERSATION_ID, conversationId)
                putExtra(EXTRA_SHOW_SELECTION, showSelection)
                putExtra(EXTRA_FROM_EMAIL, email)
                putExtra(EXTRA_FROM_SHOPPABLE_STORIES, shoppableStories)
            }

        /**
         * Carries only the SKU code, so onCreate finds no EXTRA_PRODUCT and falls back to
         * getProductBySku. Selection is turned off and the add button is hidden.
         */
        fun getIntentWithId(context: Context?, skuCode: String, conversationId: String): Intent =
            Intent(context, ProductDetailActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, skuCode)
                putExtra(EXTRA_CONVERSATION_ID, conversationId)
                putExtra(EXTRA_SHOW_SELECTION, false)
                putExtra(EXTRA_HIDE_ADD_TO_SELECTION, true)
            }

        /**
         * Catalog entry point. A conversation id extra is still written, so onCreate still
         * forwards one to the presenter, and allowSelection defaults to true.
         */
        fun getIntentFromCatalog(
            context: Context?,
            product: ProductModel,
            showSelection: Boolean,
            allowSelection: Boolean = true
        ): Intent =
            Intent(context, ProductDetailActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT, product)
                putExtra(EXTRA_CONVERSATION_ID, "")
                putExtra(EXTRA_SHOW_SELECTION, showSelection)
                putExtra(EXTRA_FROM_CATALOG, true)
                putExtra(EXTRA_ALLOW_SELECTION, allowSelection)
            }

        /**
         * Catalog counterpart of getIntentWithId. Here showSelection is chosen by the caller, and
         * EXTRA_HIDE_ADD_TO_SELECTION is not written, so onCreate reads it as false.
         */
        fun getCatalogIntentWithId(context: Context?, skuCode: String, showSelection: Boolean): Intent =
            Intent(context, ProductDetailActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, skuCode)
                putExtra(EXTRA_CONVERSATION_ID, "")
                putExtra(EXTRA_SHOW_SELECTION, showSelection)
                putExtra(EXTRA_FROM_CATALOG, true)
            }

        /**
         * Same as getIntentFromCatalog with allowSelection left at true, plus the flag that makes
         * onCreate call presenter.hideAddToSelection(true).
         */
        fun getCatalogIntentHideSelection(context: Context?, product: ProductModel, showSelection: Boolean): Intent =
            getIntentFromCatalog(context, product, showSelection).apply {
                putExtra(EXTRA_HIDE_ADD_TO_SELECTION, true)
            }
    }

    /**
     * Receives every user action from this screen and decides which View method to call next. It
     * is subscribed in onCreate.
     */
    @Inject
    lateinit var presenter: ProductDetailPresenter

    /**
     * Passed as a Provider rather than a single instance, which lets VariantColorsAdapter request
     * item presenters as it needs them.
     */
    @Inject
    lateinit var variantColorsItemPresenterProvider: Provider<VariantColorsItemPresenter>

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var adapter: ProductImageItemAdapter

    /**
     * Each setStock call takes a new adapter from this provider and stores it in stockAdapter.
     */
    @Inject
    lateinit var stockAdapterProvider: Provider<SizeAndStockAdapter>

    /**
     * Assigned in onCreate before anything else touches the views. Every View override relies on
     * it already being initialised.
     */
    private lateinit var binding: ProductDetailBinding
    /**
     * Set by initVariantsAdapter during onCreate, so showColorVariants can use it at any point
     * after subscribe.
     */
    private lateinit var variantsAdapter: VariantColorsAdapter
    /**
     * Only assigned inside setStock.
     */
    private lateinit var stockAdapter: SizeAndStockAdapter
    /**
     * Read only in onPrepareOptionsMenu, so a change takes effect only after invalidateOptionsMenu
     * rebuilds the menu.
     */
    private var isFavourite = false
    /**
     * Controls whether the favourite menu item accepts taps. The presenter changes it through
     * setFavouriteMenuItemEnabled.
     */
    private var favouriteEnabled: Boolean = true

    /**
     * Launch-source flags copied from the intent. fromEmail is also forwarded when
     * openProductDetail starts a nested detail screen.
     */
    private var fromCatalog = false
    private var fromEmail = false
    private var fromShoppableStories = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true because only getIntentFromCatalog writes this extra.
        val allowSelection = intent.getBooleanExtra(EXTRA_ALLOW_SELECTION, true)
        this.fromCatalog = intent.getBooleanExtra(EXTRA_FROM_CATALOG, false)
        this.fromEmail = intent.getBooleanExtra(EXTRA_FROM_EMAIL, false)
        this.fromShoppableStories = intent.getBooleanExtra(EXTRA_FROM_SHOPPABLE_STORIES, false)
        binding = ProductDetailBinding.inflate(layoutInflater)
        binding.also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            it.toolbar.setupBackButton()

            // Catalog launches reveal the QR and share buttons. hideSelection hides them again on
            // catalog screens.
            if (this.fromCatalog) {
                setUpCatalogStyle()
            }
        }
        // Both carousels get their adapters before subscribe. This way, any View call made from
        // subscribe onward finds variantsAdapter and the image adapter ready.
        initImageRecyclerView()
        initVariantsAdapter()
        // The configuration calls below run after subscribe, so the view is already attached while
        // the presenter receives them.
        presenter.subscribe(this)
        // getStringExtra returns null when the key is missing, and in that case setConversationId
        // is not called at all.
        intent.getStringExtra(EXTRA_CONVERSATION_ID)?.let(presenter::setConversationId)
        presenter.setAllowSelection(allowSelection)
        presenter.setFromCatalog(fromCatalog)
        presenter.setFromEmail(fromEmail)
        presenter.setFromShoppableStories(fromShoppableStories)

        // The typed getter is only available from API 33
        val parcelableProduct: ProductModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_PRODUCT, ProductModel::class.java)
        } else {
            // On older platforms the untyped getter is used. The safe cast turns a missing extra,
            // or a Parcelable of another type, into null.
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT) as? ProductModel
        }

        // When a preview product is present, the presenter gets its domain form from
        // productMapper. Otherwise the SKU lookup runs.
        parcelableProduct?.let {
            presenter.setProductPreview(mapperFactory.productMapper.map(parcelableProduct))
        } ?: getProductBySku()

        // The default is true, but every factory function writes this extra explicitly.
        presenter.setShowSelection(intent.getBooleanExtra(EXTRA_SHOW_SELECTION, true))
        presenter.hideAddToSelection(intent.getBooleanExtra(EXTRA_HIDE_ADD_TO_SELECTION, false))
        binding.visitWebPage.setOnClickListener { presenter.visitWebpageClicked() }
        // The selection preview needs the same launch flags. Opening a product from it passes
        // false, while taps on colour variants pass true.
        binding.productSelectionPreview.init(fromCatalog, fromEmail, fromShoppableStories)
        binding.productSelectionPreview.setSendClickListener { presenter.sendClicked() }
        binding.productSelectionPreview.setProductOpenedClickedListener { presenter.onOpenProductClicked(it, false) }
        notificationSection(NotificationType.SECTION_CHAT_MODAL)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.product_detail, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs on the first display and again after each invalidateOptionsMenu call from
     * setFavouriteState or setFavouriteMenuItemEnabled. A missing item is skipped through the safe
     * calls.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val favouriteMenuItem = menu?.findItem(R.id.favourite)

        val iconId = if (isFavourite) {
            R.drawable.ic_favourite_on
        } else {
            R.drawable.ic_favourite_off
        }

        favouriteMenuItem?.icon = ContextCompat.getDrawable(this, iconId)
        favouriteMenuItem?.isEnabled = favouriteEnabled

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favourite -> {
                // Disabled at once so repeated taps do not toggle twice. It stays disabled until
                // the next menu rebuild applies favouriteEnabled again.
                item.isEnabled = false
                presenter.toggleFavourite()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only called for catalog launches. Both buttons hand their clicks to the presenter.
     */
    private fun setUpCatalogStyle() {
        binding.qrCode.isVisible = true
        binding.share.isVisible = true

        binding.qrCode.setOnClickListener { presenter.qrCodeClicked() }
        binding.share.setOnClickListener { presenter.shareClicked() }
    }

    /**
     * Fallback when the intent holds no preview product. A SKU code triggers a fetch; with neither
     * extra present, presenter.onError is called.
     */
    private fun getProductBySku() {
        val productId = intent.getStringExtra(EXTRA_PRODUCT_ID)

        productId?.let {
            presenter.getProductFromCode(productId)
        } ?: run {
            presenter.onError()
        }
    }

    /**
     * Builds a horizontal image carousel that shows one page at a time through PagerSnapHelper.
     */
    private fun initImageRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.images.run {
            this.layoutManager = layoutManager
            adapter = this@ProductDetailActivity.adapter
            addOnScrollListener(FadingScrollListener(layoutManager))
            itemAnimator = DefaultItemAnimator()
            PagerSnapHelper().attachToRecyclerView(this)
            // Nested scrolling is turned off, so swipes here do not dispatch nested scroll events
            // to the parent.
            isNestedScrollingEnabled = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // The counter is updated only once scrolling stops and the snap has settled.
                    // For example, landing on the third of five images gives position 2, and
                    // setSizeText shows "3/5".
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setSizeText(
                            layoutManager.findFirstCompletelyVisibleItemPosition(),
                            this@ProductDetailActivity.adapter.itemCount
                        )
                    }
                }
            })
        }
    }

    /**
     * Positions are zero-based, so one is added. For example, position 0 with 4 images reads
     * "1/4".
     */
    private fun setSizeText(position: Int, size: Int) {
        val text = "${position + 1}/$size"
        binding.indicator.text = text
    }

    /**
     * Taps on a colour variant reach the presenter with true, which is how it tells them apart
     * from taps in the selection preview.
     */
    private fun initVariantsAdapter() {
        variantsAdapter = VariantColorsAdapter(variantColorsItemPresenterProvider) { product ->
            presenter.onOpenProductClicked(product, true)
        }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.variantColors.run {
            this.layoutManager = layoutManager
            adapter = variantsAdapter
            itemAnimator = DefaultItemAnimator()
            LinearSnapHelper().attachToRecyclerView(this)
            isNestedScrollingEnabled = false

            // 8dp is converted to pixels for the screen density and rounded. At density 2.0, for
            // example, each gap is 16px.
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).roundToInt()
                )
            )
        }
    }

    /**
     * Preloads the image only to measure it. The presenter gets the width and height through
     * setAspectRatio, or onBitmapProcessFail when the load fails or yields no bitmap.
     */
    override fun checkBitmap(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    presenter.onBitmapProcessFail()
                    // Returning false tells Glide the event was not consumed, so its normal
                    // handling continues. The listener only reports outcomes.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        presenter.setAspectRatio(resource.width, resource.height)
                    } else {
                        presenter.onBitmapProcessFail()
                    }

                    return false
                }
            }).preload()
    }

    /**
     * Adds a 12dp gap between carousel images. Each call stacks one more decoration on top of any
     * added before.
     */
    override fun addCarouselDivider() {
        binding.images.addItemDecoration(
            HorizontalSpaceItemDecoration(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
                    .roundToInt()
            )
        )
    }

    /**
     * Every call installs a new adapter, a grid layout manager with numOfColumns columns, and an
     * offset decoration before the stock list is handed over.
     */
    override fun setStock(stock: List<Stock>, numOfColumns: Int) {
        stockAdapter = stockAdapterProvider.get()
        binding.stockRecyclerView.run {
            layoutManager = GridLayoutManager(this@ProductDetailActivity, numOfColumns)
            adapter = stockAdapter
            addItemDecoration(
                ItemOffsetDecoration(this@ProductDetailActivity, R.dimen.stock_divider_space)
            )
        }
        stockAdapter.setStock(stock)
    }

    /**
     * Maps each of the three availability values to its label. Because when is used as an
     * expression, it must cover every value.
     */
    override fun setStockAvailability(availability: ProductDetailPresenter.Companion.StockAvailability) {
        binding.stockAvailability.text = when (availability) {
            StockAvailability.IN_STOCK -> getString(R.string.product_detail_stock_in_stock)
            StockAvailability.OUT_OF_STOCK -> getString(R.string.product_detail_stock_out_of_stock)
            StockAvailability.LIMITED -> getString(R.string.product_detail_stock_limited)
        }
    }

    override fun hideStockContainer() {
        binding.sizeAndStockContainer.isVisible = false
    }

    /**
     * The name is parsed as HTML, so tags and entities are rendered. The same Spanned is shown in
     * the toolbar title and in the heading.
     */
    override fun showProductName(name: String) {
        val productName = HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.toolbar.title = productName
        binding.productTitle.text = productName
    }

    override fun showProductDetails(description: String) {
        binding.productDetails.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun showProductDetailsNotAvailable() {
        binding.productDetails.text = getString(R.string.product_no_description)
    }

    override fun showPrice(price: String) {
        binding.productPrice.text = price
    }

    /**
     * Shows the old price with a strike-through and switches the current price to the error
     * colour. The bitwise or keeps the paint flags already set.
     */
    override fun showOldPrice(price: String) {
        binding.productOldPrice.text = price
        binding.productOldPrice.isVisible = true
        binding.productOldPrice.paintFlags = binding.productOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.productPrice.setTextColor(ContextCompat.getColor(this, R.color.text_error))
    }

    override fun showSelectedProductBottomSheet() {
        binding.productSelectionPreview.viewSelectionClicked()
    }

    override fun setButtonAddToSelection() {
        setAddRemoveButton(AddRemoveButtonState.AddToSelectionButton)
    }

    override fun setButtonAddedToSelection() {
        setAddRemoveButton(AddRemoveButtonState.AddedToSelectionButton)
    }

    override fun setButtonAddToFavourites() {
        setAddRemoveButton(AddRemoveButtonState.AddToFavouritesButton)
    }

    override fun setButtonRemoveFromFavourites() {
        setAddRemoveButton(AddRemoveButtonState.RemoveFromFavouritesButton)
    }

    /**
     * One button serves both the selection and the favourite flows. The state object supplies the
     * text, background and text colour. Every state sends clicks to addRemoveButtonClicked,
     * leaving the presenter to decide what a click means.
     */
    private fun setAddRemoveButton(addRemoveButtonState: AddRemoveButtonState) {
        with(binding.addToSelection) {
            setOnClickListener {
                presenter.addRemoveButtonClicked()
            }
            text = getString(addRemoveButtonState.textRes)
            setBackgroundResource(addRemoveButtonState.backgroundResource)
            setTextColor(ContextCompat.getColor(this@ProductDetailActivity, addRemoveButtonState.textColor))
        }
    }

    /**
     * The item-id string resource is formatted with the SKU code as its argument.
     */
    override fun showSkuCode(skuCode: String) {
        binding.itemId.text = getString(R.string.product_detail_item_id, skuCode)
    }

    override fun showNoImage() {
        // A single blank entry at 1:1 keeps the carousel from being empty. The skeleton then fades
        // and the content appears, as in showImages.
        adapter.addImages(listOf(""), ImageRatio.RATIO_1_1)
        binding.skeletonContainer.root.fadeOutSkeleton()
        binding.content.isVisible = true
    }

    /**
     * After the images are added, the counter is reset to the first page. For example, three
     * images read "1/3".
     */
    override fun showImages(images: List<String>, aspectRatio: ImageRatio) {
        adapter.addImages(images, aspectRatio)
        binding.content.isVisible = true
        binding.skeletonContainer.root.fadeOutSkeleton()
        setSizeText(0, images.size)
    }

    /**
     * Makes the counter visible and starts it at page one of size.
     */
    override fun showIndicator(size: Int) {
        binding.indicator.isVisible = true
        setSizeText(0, size)
    }

    override fun showColorVariants(variants: MutableList<Product>, imgRatio: ImageRatio) {
        variantsAdapter.addVariants(variants, imgRatio)
        binding.colorsContainer.isVisible = true
    }

    override fun openUrl(name: String, url: String) {
        startActivity(ProductDetailWebActivity.newIntent(this, name, url))
    }

    /**
     * The domain Product is mapped back to a ProductModel for the intent, and fromEmail is carried
     * over. The result comes back under REQUEST_CODE_PRODUCT_DETAIL.
     */
    override fun openProductDetail(product: Product, conversationId: String, showSelection: Boolean) {
        startActivityForResult(
            getIntent(
                context = this,
                product = mapperFactory.productMapper.reverseMap(product),
                conversationId = conversationId,
                showSelection = showSelection,
                email = fromEmail
            ),
            REQUEST_CODE_PRODUCT_DETAIL
        )
    }

    /**
     * Uses request code 6, the same code as the share screens, so this screen's results are
     * handled by the toast branch of onActivityResult.
     */
    override fun openProductDetailCatalog(product: Product, showSelection: Boolean) {
        startActivityForResult(
            getIntentFromCatalog(
                context = this,
                product = mapperFactory.productMapper.reverseMap(product),
                showSelection = showSelection
            ),
            6
        )
    }

    /**
     * A parent detail screen that started this one with REQUEST_CODE_PRODUCT_DETAIL repeats
     * setResult(5) and finishes too, so a chain of nested detail screens closes in turn.
     */
    override fun returnToChat() {
        setResult(5)
        finish()
    }

    /**
     * Hides the selection strip and turns the toolbar button into a cancel button. On catalog
     * screens it also hides the QR and share buttons shown by setUpCatalogStyle.
     */
    override fun hideSelection() {
        binding.productSelectionPreview.isGone = true

        binding.toolbar.setupCancelButton()

        if (fromCatalog) {
            binding.share.isGone = true
            binding.qrCode.isGone = true
        }
    }

    override fun dismiss() {
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result 5 from a nested detail screen is passed up unchanged, and this screen finishes as
        // well.
        if (requestCode == REQUEST_CODE_PRODUCT_DETAIL && resultCode == 5) {
            setResult(5)
            finish()
        }
        else if(requestCode == 6) {
            when(resultCode) {
                RESULT_OK -> {
                    data?.let {
                        val contactName = it.getStringExtra("contact_name")
                        val conversationID = it.getStringExtra("conversationID")
                        val contactID = it.getStringExtra("contactID")

                        // When isNotNull holds for both ids, the toast is given the conversation
                        // and contact ids. Otherwise it gets only the contact name.
                        if (conversationID.isNotNull() && contactID.isNotNull()) {
                            binding.toastNotification.showNotificationWithIntent(contactName!!, conversationID!!, contactID!!)
                        }
                        else {
                            binding.toastNotification.showNotificationWithoutIntent(contactName!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirm-only dialog. Cancelling it closes the activity.
     */
    override fun showGetProductSkuConnectionError() {
        TryAgainOkayDialog.newInstanceConfirmOnly(
            getString(R.string.unable_to_load_product_title),
            getString(R.string.product_not_found)
        ).apply {
            setCancelCallback { _, _ ->
                finish()
            }
        }.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun hideAddToSelectionButton() {
        binding.addToSelection.isGone = true
    }

    /**
     * The try-again button hands the retry to presenter.productAdded.
     */
    override fun showUnableToAddProduct() {
        TryAgainOkayDialog.newInstance(
            getString(R.string.unable_to_add_product_title),
            getString(R.string.unable_to_add_product_message)
        ).apply {
            setTryAgainCallback { _, _ ->
                presenter.productAdded()
            }
        }.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Confirm-only dialog. Cancelling it finishes the activity, just as in
     * showGetProductSkuConnectionError.
     */
    override fun showUnableToLoadProductError() {
        TryAgainOkayDialog.newInstanceConfirmOnly(
            getString(R.string.unable_to_load_product_title),
            getString(R.string.unable_to_load_product_message)
        ).apply {
            setCancelCallback { _, _ ->
                finish()
            }
        }.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * The try-again button repeats the send through presenter.sendClicked.
     */
    override fun showUnableToSendProductError() {
        TryAgainOkayDialog.newInstance(
            getString(R.string.unable_to_send_product_title),
            getString(R.string.unable_to_send_product_message)
        ).apply {
            setTryAgainCallback { _, _ ->
                presenter.sendClicked()
            }
        }.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * The QR dialog is built for this one product, mapped back to a ProductModel.
     */
    override fun showQrCodeMenu(product: Product) {
        val dialog = QRCodeBottomDialog.newInstanceWithSingleProduct(mapperFactory.productMapper.reverseMap(product))
        dialog.show(supportFragmentManager, "QRCodeBottomDialog")
    }

    /**
     * After the onboarding sheet's callback fires, the presenter is asked to show the QR menu.
     */
    override fun showQrCodeOnboarding() {
        QRCodeInfoBottomSheet.show(supportFragmentManager) {
            presenter.showQrCodeMenu()
        }
    }

    /**
     * With no product, the share dialog opens without one.
     */
    override fun showShareToContacts(product: Product?) {
        val shareBottomDialog = if (product != null) {
            ShareBottomDialog.newInstance(mapperFactory.productMapper.reverseMap(product))
        } else {
            ShareBottomDialog.newInstance()
        }

        // The lambda's own product parameter, not the method argument, decides which intent
        // builder runs. Both branches start with request code 6, so the outcome reaches the toast
        // branch of onActivityResult. Any other share type does nothing.
        shareBottomDialog.shareTypeListener = { shareType, product, onInitType ->
            when (shareType) {
                ShareType.NewContact -> {
                    val shareIntent = if (product != null) {
                        ShareSelectionActivity.getIntentWithProduct(
                            this,
                            onInitType!!,
                            mapperFactory.productMapper.reverseMap(product)
                        )
                    } else {
                        ShareSelectionActivity.getIntent(
                            this,
                            onInitType!!
                        )
                    }

                    startActivityForResult(
                        shareIntent,
                        6
                    )
                }
                ShareType.ExistingContact -> {
                    val intent = if (product != null) {
                        ShareContactsActivity.getIntentWithProduct(
                            this,
                            mapperFactory.productMapper.reverseMap(product)
                        )
                    } else {
                        ShareContactsActivity.getIntent(this)
                    }

                    startActivityForResult(intent, 6)
                }
                else -> {}
            }
        }
        shareBottomDialog.show(supportFragmentManager, "ProductSortBottomDialog")
    }

    /**
     * Finds the dialog by its tag. If no fragment has that tag, or it is not a
     * ProductSelectionDialog, nothing happens.
     */
    override fun dismissProductSelectionDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("ProductSelectionDialog")

        if(fragment is ProductSelectionDialog) {
            fragment.dismissView()
        }
    }

    override fun showMaxProductsAdded() {
        UnableToAddProductBottomSheet.show(supportFragmentManager)
    }

    /**
     * Same sheet as showMaxProductsAdded, but with tag-specific text and a callback that reports
     * the OK tap to the presenter.
     */
    override fun showMaxTagsAdded() {
        UnableToAddProductBottomSheet.showWithCustomText(
            supportFragmentManager,
            R.string.unable_to_add_tag_title,
            R.string.unable_to_add_tag_message
        ) {
            presenter.dialogMaxTagsAddedOkClick()
        }
    }

    override fun showMaxQrCodeProducts() {
        // The dialog cannot be cancelled, so the OK button is the only way out, and it only closes
        // the dialog.
        AlertDialog
            .Builder(this)
            .setTitle(R.string.catalog_max_products_qr_code_title)
            .setMessage(R.string.catalog_max_products_qr_code_body)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->

            }
            .show()
    }

    override fun showAddedToFavourites() {
        binding.toastNotification.showNotification(getString(R.string.favourite_added))
    }

    override fun showRemovedFromFavourites() {
        // The second argument false is passed only for removal, setting this toast apart from
        // showAddedToFavourites.
        binding.toastNotification.showNotification(getString(R.string.favourite_removed), false)
    }

    /**
     * Stores the flag and rebuilds the menu, so onPrepareOptionsMenu swaps the icon.
     */
    override fun setFavouriteState(favourite: Boolean) {
        isFavourite = favourite

        invalidateOptionsMenu()
    }

    /**
     * Also rebuilds the menu. This is the path that re-enables the item after
     * onOptionsItemSelected disabled it.
     */
    override fun setFavouriteMenuItemEnabled(enabled: Boolean) {
        favouriteEnabled = enabled

        invalidateOptionsMenu()
    }

    /**
     * The try-again button calls toggleFavourite again.
     */
    override fun showFavouriteError() {
        TryAgainOkayDialog.newInstance(
            getString(R.string.favourite_error_title),
            getString(R.string.favourite_error_message)
        ).apply {
            setTryAgainCallback { _, _ ->
                presenter.toggleFavourite()
            }
        }.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun canShowTakeovers(): Boolean = false

    /**
     * Four fixed looks for the add/remove button. The two "add" states share the primary
     * background with inverse text; the "added" and "remove" states share the neutral style.
     */
    sealed class AddRemoveButtonState(
        @StringRes val textRes: Int,
        @ColorRes val textColor: Int,
        @DrawableRes val backgroundResource: Int
    ) {
        object AddToSelectionButton : AddRemoveButtonState(
            R.string.product_detail_add_to_selection,
            R.color.text_inverse,
            R.drawable.button_primary_regular
        )

        object AddedToSelectionButton : AddRemoveButtonState(
            R.string.product_detail_added_to_selection,
            R.color.text_neutral,
            R.drawable.product_detail_added_button
        )

        object AddToFavouritesButton : AddRemoveButtonState(
            R.string.product_detail_add_to_favourites,
            R.color.text_inverse,
            R.drawable.button_primary_regular
        )

        object RemoveFromFavouritesButton : AddRemoveButtonState(
            R.string.product_detail_remove_from_favourites,
            R.color.text_neutral,
            R.drawable.product_detail_added_button
        )
    }
}

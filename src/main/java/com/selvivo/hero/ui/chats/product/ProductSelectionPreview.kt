/*
 * A Hilt-injected bar that mirrors the product selection held by ProductSelectionPresenter. The
 * presenter is subscribed while the view is attached and pushes the count and the total, and
 * whether anything is selected, which hides or shows the bar. Tapping the bar builds the selection
 * dialog that matches the flags set by init. It hands that dialog the send and open-product
 * callbacks and shows it on the enclosing activity. The same callbacks also fire when the
 * presenter asks this view to send or to open a product.
 */
package com.selvivo.hero.ui.chats.product

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductSelectionPreviewBinding
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.chats.product.selection.ProductSelectionPresenter
import com.selvivo.hero.ui.chats.product.selection.ProductSelectionDialog
import com.selvivo.hero.ui.chats.product.selection.showGenericErrorDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The bar under a product list or detail that shows how many products are selected and their
 * total while there are any. Tapping it opens the selection sheet, from which the selection is
 * sent (or shared, added to an email or tagged, after the flags given to [init]).
 */
@AndroidEntryPoint(FrameLayout::class)
class ProductSelectionPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_ProductSelectionPreview(context, attrs), ProductSelectionPresenter.View {

    @Inject
    lateinit var presenter: ProductSelectionPresenter

    private val binding = ProductSelectionPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These flags pick which dialog variant viewSelectionClicked builds. All start false, which
     * gives the default dialog until init is called.
     */
    private var fromCatalog = false
    private var fromEmail = false
    private var fromShoppableStories = false
    /**
     * The no-op defaults mean that a tap before the setters are called does nothing rather than
     * failing.
     */
    private var sendClickListener: () -> Unit = {}
    private var productOpenedClickedListener: (Product) -> Unit = {}

    init {
        // The bar stays hidden until the presenter reports at least one selected product.
        isVisible = false
        binding.content.setOnClickListener { viewSelectionClicked() }
        binding.viewSelection.setOnClickListener { viewSelectionClicked() }
    }

    /**
     * Only the first true flag counts: init(true, true) opens the catalog variant, because
     * fromCatalog is checked first.
     */
    fun init(fromCatalog: Boolean, fromEmail: Boolean = false, fromShoppableStories: Boolean = false) {
        this.fromCatalog = fromCatalog
        this.fromEmail = fromEmail
        this.fromShoppableStories = fromShoppableStories
    }

    fun setSendClickListener(listener: () -> Unit) {
        sendClickListener = listener
    }

    fun setProductOpenedClickedListener(listener: (Product) -> Unit) {
        productOpenedClickedListener = listener
    }

    /**
     * Opens the selection sheet over the screen that holds this bar.
     */
    fun viewSelectionClicked() {
        // Walks the context chain, unwrapping each ContextWrapper, until a FragmentActivity turns
        // up, so a view inflated with a wrapped context still finds its activity. If none is
        // found, the tap does nothing.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<FragmentActivity>().firstOrNull() ?: return
        val dialog = when {
            fromCatalog -> ProductSelectionDialog.newInstanceFromCatalog()
            fromEmail -> ProductSelectionDialog.newInstanceFromEmail()
            fromShoppableStories -> ProductSelectionDialog.newInstanceFromShoppableStories()
            else -> ProductSelectionDialog.newInstance()
        }
        // The listeners are read at the moment the dialog opens, so setting new ones later does
        // not reach a dialog that is already shown.
        dialog.sendClickListener = sendClickListener
        dialog.productOpenedClickedListener = productOpenedClickedListener
        dialog.show(activity.supportFragmentManager, ProductSelectionDialog.TAG)
    }

    // region - Lifecycle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing here lets the presenter fill in the count and total as soon as the bar is on
        // screen.
        presenter.subscribe(this)
    }

    override fun onDetachedFromWindow() {
        // Unsubscribing before the view leaves the window stops the presenter from calling into a
        // detached view.
        presenter.unsubscribe()
        super.onDetachedFromWindow()
    }

    // endregion

    // region - ProductSelectionPresenter.View

    override fun showSelectedProducts(products: List<Product>) {
        isVisible = products.isNotEmpty()
    }

    override fun showTotalPrice(totalPrice: String) {
        binding.price.text = totalPrice
    }

    override fun showSelectedCount(count: Int) {
        // A count of one gets the singular string. Any other count, zero included, is formatted
        // into the plural string; for example, 3 gives the many-selected text with 3.
        binding.selectedCount.text = if (count == 1) {
            context.getString(R.string.product_selection_dialog_one_selected)
        } else {
            context.getString(R.string.product_selection_dialog_many_selected, count)
        }
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        binding.viewSelection.isEnabled = enabled
    }

    override fun dismissView() {
        isVisible = false
    }

    override fun sendClicked() = sendClickListener()

    override fun openProductDetails(product: Product) = productOpenedClickedListener(product)

    override fun showGenericError() {
        context.showGenericErrorDialog()
    }

    // endregion
}

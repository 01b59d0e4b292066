/*
 * Shows a bottom sheet listing the products a presenter has selected, where the user can remove
 * items, open one, close the sheet or send the selection. The fragment subscribes to
 * ProductSelectionPresenter while attached and acts as its View. Adapter callbacks and button
 * clicks go to the presenter, which calls back into showSelectedProducts, showTotalPrice,
 * showSelectedCount and the other View methods to update the layout. Results leave through
 * sendClickListener and productOpenedClickedListener, and the companion factories put a marker key
 * into the arguments that picks the send button's label.
 */
package com.selvivo.hero.ui.chats.product.selection

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductSelectionDialogBinding
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.SelectState
import com.selvivo.hero.presentation.chats.product.ProductPresenter
import com.selvivo.hero.presentation.chats.product.selection.ProductSelectionPresenter
import com.selvivo.hero.ui.chats.product.ProductAdapter
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ProductSelectionDialog : Hilt_ProductSelectionDialog(), ProductSelectionPresenter.View {
  @Inject
  lateinit var presenter: ProductSelectionPresenter

  @Inject
  lateinit var productPresenterProvider: Provider<ProductPresenter>

  @Inject
  lateinit var mapperFactory: MapperFactory

  /**
   * Only the key's presence is tested, not the stored Boolean, so a false value under the key
   * still counts as set.
   */
  private val isFromCatalog by lazy { arguments?.containsKey(EXTRA_FROM_CATALOG) == true }
  private val isFromEmail by lazy { arguments?.containsKey(EXTRA_FROM_EMAIL) == true }
  private val isFromShoppableStories by lazy { arguments?.containsKey(EXTRA_FROM_SHOPPABLE_STORIES) == true }

  /**
   * Both listeners are lateinit, so the host must assign them before the presenter triggers
   * sendClicked or openProductDetails, or Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var sendClickListener: () -> Unit
  lateinit var productOpenedClickedListener: (product: Product) -> Unit

  private var _binding: ProductSelectionDialogBinding? = null
  private lateinit var adapter: ProductAdapter

  /**
   * Valid only between onCreateView and onDestroyView; outside that window the !! throws
   * NullPointerException.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ProductSelectionDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Opens the sheet fully expanded, and skipCollapsed makes a downward drag hide it instead of
    // stopping at the collapsed height.
    return super.onCreateDialog(savedInstanceState).apply {
      (this as BottomSheetDialog).behavior.apply {
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment keeps no view references after its view is destroyed,
    // while the fragment itself may live on.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each adapter callback passes its argument straight to the presenter, so selection, removal
    // and clicks are all decided there.
    adapter = ProductAdapter(
      context = view.context,
      productPresenterProvider = productPresenterProvider,
      productSelectionListener = { presenter.productSelectionChanged(it) },
      productRemovedListener = { presenter.productRemoved(it) },
      productClickListener = { presenter.productClicked(it) },
      selectState = SelectState.Remove
    )
    binding.products.layoutManager = LinearLayoutManager(requireContext())
    binding.products.adapter = adapter
    binding.close.setOnClickListener { presenter.closeClicked() }
    binding.send.setOnClickListener { presenter.sendClicked() }

    when {
      // The first matching flag wins, and each factory sets at most one key; with plain
      // newInstance no branch matches and the label stays as the layout defines it.
      isFromCatalog -> binding.send.text = getString(R.string.catalog_share_selection)
      isFromEmail -> binding.send.text = getString(R.string.word_add)
      isFromShoppableStories -> binding.send.text = getString(R.string.add_tags)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Paired with unsubscribe in onDetach, so the presenter keeps this view for the whole time the
    // fragment is attached.
    presenter.subscribe(this)
  }

  override fun onDetach() {
    super.onDetach()
    presenter.unsubscribe()
  }

  override fun showSelectedProducts(products: List<Product>) {
    // An empty list clears the adapter and shows the placeholder, hiding the list, the total and
    // the count.
    if (products.isEmpty()) {
      adapter.clear()
      binding.noItemsContainer.visibility = View.VISIBLE
      binding.products.visibility = View.GONE
      binding.totalPrice.visibility = View.GONE
      binding.itemSelectedCount.visibility = View.GONE
    } else {
      binding.itemSelectedCount.visibility = View.VISIBLE
      binding.totalPrice.visibility = View.VISIBLE
      binding.noItemsContainer.visibility = View.GONE
      binding.products.visibility = View.VISIBLE
      // The same list is given as both the selection and the contents, so every row shown is a
      // selected one.
      adapter.setSelectedProducts(products)
      adapter.setProducts(products)
    }
  }

  override fun showTotalPrice(totalPrice: String) {
    binding.totalPrice.text = totalPrice
  }

  override fun showSelectedCount(count: Int) {
    // The label for count 0. For count 1 the singular strings are used, and for count 3 the plural
    // strings are formatted with 3. Negative counts also fall into the plural branch.
    var sendButtonText = getString(R.string.add_tags)
    when {
      count == 1 -> {
        binding.itemSelectedCount.text = getString(R.string.product_selection_dialog_one_selected)
        sendButtonText = getString(R.string.add_tag_x, count)
      }
      count != 0 -> {
        binding.itemSelectedCount.text =
          getString(R.string.product_selection_dialog_many_selected, count)
        sendButtonText = getString(R.string.add_tags_x, count)
      }
      else -> {
        binding.itemSelectedCount.text = ""
      }
    }
    // Only the shoppable-stories sheet takes the count-based label; the other sources keep the
    // label set in onViewCreated.
    if (isFromShoppableStories) binding.send.text = sendButtonText
  }

  override fun setSendButtonEnabled(enabled: Boolean) {
    binding.send.isEnabled = enabled
  }

  override fun showGenericError() {
    showGenericErrorDialog()
  }

  override fun dismissView() {
    dismiss()
  }

  override fun sendClicked() {
    // The progress indicator is shown before the host's listener runs, and nothing in this class
    // hides it again.
    binding.progress.visibility = View.VISIBLE
    sendClickListener()
  }

  override fun openProductDetails(product: Product) {
    productOpenedClickedListener(product)
  }

  override fun getTheme(): Int = R.style.ModalBottomSheetTheme

  companion object {
    /**
     * These keys are only checked for presence by the lazy flags above.
     */
    private const val EXTRA_FROM_CATALOG = "from_catalog"
    private const val EXTRA_FROM_EMAIL = "from_email"
    private const val EXTRA_FROM_SHOPPABLE_STORIES = "from_shoppable_stories"

    const val TAG = "ProductSelectionDialog"

    fun newInstance(): ProductSelectionDialog {
      return ProductSelectionDialog()
    }

    fun newInstanceFromCatalog(): ProductSelectionDialog {
      val dialog = ProductSelectionDialog()
      dialog.arguments = Bundle().apply {
        putBoolean(EXTRA_FROM_CATALOG, true)
      }
      return dialog
    }

    fun newInstanceFromEmail(): ProductSelectionDialog {
      val dialog = ProductSelectionDialog()
      dialog.arguments = Bundle().apply {
        putBoolean(EXTRA_FROM_EMAIL, true)
      }
      return dialog
    }

    fun newInstanceFromShoppableStories(): ProductSelectionDialog {
      val dialog = ProductSelectionDialog()
      dialog.arguments = Bundle().apply {
        putBoolean(EXTRA_FROM_SHOPPABLE_STORIES, true)
      }
      return dialog
    }
  }
}

/*
 * Shows a chat message's product in a modal bottom sheet that opens fully expanded. The sheet has
 * a paging image carousel, a title, prices and a description. The static show call gives a new
 * instance its product and callback. onAttach subscribes the sheet to the presenter, and
 * onViewCreated builds the carousel before handing the product over. The presenter then fills the
 * fields through the View methods. Tapping view-in-full goes through the presenter, which calls
 * back with a sku that the sheet forwards to the callback after closing.
 */
package com.selvivo.hero.ui.chats.product.previewsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductPreviewBottomSheetBinding
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.chats.product.ProductPreviewPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ProductPreviewBottomSheet : Hilt_ProductPreviewBottomSheet(), ProductPreviewPresenter.View {

    @Inject
    lateinit var presenter: ProductPreviewPresenter
    private lateinit var adapter: ProductPreviewImageAdapter
    private lateinit var binding: ProductPreviewBottomSheetBinding
    /**
     * Set only by show, never restored from saved state, so onViewCreated checks both before using
     * them.
     */
    private lateinit var productPreview: ProductMessageData
    private lateinit var listener: (productSku: String) -> Unit

    companion object {
        fun show(
            manager: FragmentManager,
            product: ProductMessageData,
            listener: (productSku: String) -> Unit
        ) {
            val sheet = ProductPreviewBottomSheet()
            sheet.productPreview = product
            sheet.listener = listener
            sheet.show(manager, "ProductPreviewBottomSheet")
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Subscribing here, before onViewCreated calls setProductPreview, means the presenter has
        // a view to call back into.
        presenter.subscribe(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.ModalBottomSheetTheme)
        // When the dialog appears, the framework's sheet container is forced to the expanded state
        // instead of the default collapsed height; the non-null assertion throws if that container
        // is absent.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProductPreviewBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated sheet has neither the product nor the listener, so it closes instead.
        if (!::productPreview.isInitialized || !::listener.isInitialized) {
            dismiss()
            return
        }

        // This must run before setProductPreview, because the presenter's callbacks such as
        // setImages use the adapter created here.
        initImageRecyclerView()

        presenter.setProductPreview(productPreview)

        binding.viewInFull.setOnClickListener { presenter.viewInFullClicked() }
    }

    /**
     * The adapter calls this when an image fails to load, which replaces the carousel with the
     * no-image view.
     */
    private val imageFailedListener: () -> Unit = {
        setImagesEmpty()
    }

    private fun initImageRecyclerView() {
        adapter = ProductPreviewImageAdapter(imageFailedListener)
        // The skeleton stays visible until setImages or setImagesEmpty hides it.
        binding.skeleton.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.images.layoutManager = layoutManager
        binding.images.isVerticalFadingEdgeEnabled = true
        // Snapping settles the list on one whole image at a time, so the idle position below
        // points at a single page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.images)
        binding.images.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // If the state is idle because then we know scrolling has stopped
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setSizeText(
                            layoutManager.findFirstCompletelyVisibleItemPosition(),
                            adapter.itemCount
                        )
                    }
                }
            }
        )

        binding.images.itemAnimator = DefaultItemAnimator()
        binding.images.isNestedScrollingEnabled = false
    }

    override fun viewInFullClicked(sku: String) {
        // The sheet closes before the callback runs, so whatever the callback opens is not covered
        // by the sheet.
        dismiss()
        listener.invoke(sku)
    }

    override fun setTitle(title: String) {
        // Titles may carry HTML markup, which is rendered rather than shown as raw tags.
        binding.title.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun setPrice(price: String) {
        binding.price.text = price
    }

    override fun setOriginalPrice(priceWithCurrency: String) {
        binding.originalPrice.text = priceWithCurrency
        binding.originalPrice.visibility = View.VISIBLE
        // OR-ing keeps the view's existing paint flags and adds strike-through. The main price
        // also switches to the error colour, and nothing here resets either change.
        binding.originalPrice.paintFlags =
            binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.price.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_error))
    }

    override fun setDescription(description: String) {
        binding.description.text = HtmlCompat.fromHtml(
            description,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun setNoDescription() {
        binding.description.text = getString(R.string.product_no_description)
    }

    override fun setImages(images: List<String>) {
        binding.skeleton.visibility = View.GONE
        // The adapter is attached only once images arrive, so the list stays empty behind the
        // skeleton until then.
        binding.images.adapter = adapter
        adapter.setImages(images)
    }

    override fun showIndicator(size: Int) {
        // The counter starts at the first image, for example "1/4" for four images.
        setSizeText(0, size)
        binding.indicator.visibility = View.VISIBLE
    }

    private fun setSizeText(positon: Int, size: Int) {
        // Adapter positions are zero-based, so one is added for display.
        binding.indicator.text = "${positon + 1}/$size"
    }

    override fun setImagesEmpty() {
        binding.skeleton.visibility = View.GONE
        binding.images.visibility = View.GONE
        binding.noImageAvailableContainer.visibility = View.VISIBLE
    }

    override fun showProductNotFound() {
        val dialog = TryAgainOkayDialog.newInstanceConfirmOnly(
            getString(R.string.product_not_found),
            getString(R.string.product_not_found_message)
        )
        // Cancelling the not-found dialog also closes the sheet.
        dialog.setCancelCallback { _, _ ->
            dismiss()
        }
        dialog.show(requireActivity().supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun showGenericError() {
    }

    override fun getTheme(): Int {
        // This returns the same style that onCreateDialog passes to the dialog it builds.
        return R.style.ModalBottomSheetTheme
    }
}

/*
 * Renders a product message as a chat bubble whose content ProductCellPresenter drives. bind runs
 * the shared chat-cell binding in the base class, registers the holder as the presenter's view and
 * passes in the product data. The presenter then calls back into the show methods for the title,
 * the price, the original price and the image. A tap on the image layout goes to the presenter,
 * and openProductDetail forwards the product to the listener given in the constructor. The
 * overridden view properties hand the binding's views to BaseChatViewHolder.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductCellBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.ProductMessage
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter

class ProductViewHolder(
    private val presenter: ProductCellPresenter,
    private val binding: ProductCellBinding,
    cellParams: CellParams,
    private val productCardClickedListener: (ProductMessageData) -> Unit
) : BaseChatViewHolder(binding.root, cellParams), ProductCellPresenter.View {

    /**
     * Resolved on first use from the root view's context, then cached for the lifetime of the
     * holder.
     */
    private val textColorDefault by lazy {
        ContextCompat.getColor(binding.root.context, R.color.text_default)
    }

    private val textColorPriceReduced by lazy {
        ContextCompat.getColor(binding.root.context, R.color.text_error)
    }

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        super.bind(item, data)
        presenter.subscribe(this)

        val productMessage = (item as ProductMessage)
        presenter.setProductData(productMessage.data)

        // Setting the listener on each bind replaces the one left by the previous item.
        binding.imageLayout.setOnClickListener {
            presenter.productClicked()
        }
    }

    override fun unbind() {
        presenter.unsubscribe()
    }

    override fun showTitle(title: String) {
        binding.productName.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Resets the colour and hides the struck-through original price, so a recycled cell that last
     * showed a reduced price shows a plain one.
     */
    override fun showPrice(priceWithCurrency: String) {
        binding.apply {
            productPrice.setTextColor(textColorDefault)
            productOriginalPrice.visibility = View.GONE
            productPrice.text = priceWithCurrency
        }
    }

    override fun showOriginalPrice(priceWithCurrency: String) {
        binding.apply {
            productPrice.setTextColor(textColorPriceReduced)
            productOriginalPrice.text = priceWithCurrency
            productOriginalPrice.visibility = View.VISIBLE
            // Combined with a bitwise or, so any paint flags already on the view stay set while
            // strikethrough is added.
            productOriginalPrice.paintFlags =
                productOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * The current associate's cells use the product_cell_you drawables and other users' cells use
     * the product_cell_associate ones. The _last variants mark the final message of a cluster by
     * that author.
     */
    override fun setCurrentAssociateCellBackground(lastClusterMessageFromAuthor: Boolean) {
        setCellBackground(
            if (lastClusterMessageFromAuthor) R.drawable.product_cell_you_last
            else R.drawable.product_cell_you
        )
    }

    override fun setOtherUserCellBackground(lastClusterMessageFromAuthor: Boolean) {
        setCellBackground(
            if (lastClusterMessageFromAuthor) R.drawable.product_cell_associate_last
            else R.drawable.product_cell_associate
        )
    }

    override fun setOtherUserHighlightedCellBackground(lastClusterMessageFromAuthor: Boolean) {
        // Highlighting is not drawn differently; it falls back to the ordinary other-user
        // background.
        setOtherUserCellBackground(lastClusterMessageFromAuthor)
    }

    override fun showImage(imageUrl: String) {
        binding.apply {
            // The placeholder shows while the image loads, and it also replaces an image that
            // fails to load.
            Glide.with(productImage)
                .load(imageUrl)
                .placeholder(R.drawable.ic_product_placeholder)
                .error(R.drawable.ic_product_placeholder)
                .into(productImage)

            productImage.visibility = View.VISIBLE
        }
    }

    override fun showNoImage() {
        // Clearing cancels any Glide request still pending from an earlier bind, so a late load
        // cannot overwrite the placeholder.
        Glide.with(binding.productImage).clear(binding.productImage)
        binding.productImage.setImageResource(R.drawable.ic_product_placeholder)
    }

    override fun openProductDetail(product: ProductMessageData) {
        productCardClickedListener(product)
    }

    override val rootView: View
        get() = binding.root

    override val avatarContainer: View
        get() = binding.avatarContainer

    override val avatarView: ImageView
        get() = binding.avatar

    override val avatarInitial: TextView
        get() = binding.profileLetter

    override val nameView: TextView
        get() = binding.name

    override val statusView: TextView
        get() = binding.status

    override val timeAgoView: TextView
        get() = binding.timeAgo

    /**
     * The image layout is both the base class's container and the view whose click opens the
     * product.
     */
    override val container: View
        get() = binding.imageLayout

    override val addReactionView: View
        get() = binding.addReaction

    override val reactionView: TextView
        get() = binding.reaction

    override val reactionGuideline: View
        get() = binding.guideline

    override fun showGenericError() {}
}

/*
 * Shows image URLs as RecyclerView rows loaded with Glide. setImages replaces the list, and each
 * bind starts a load whose listener reports failures through imageFailedListener.
 */
package com.selvivo.hero.ui.chats.product.previewsheet

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvivo.hero.databinding.ProductPreviewImageItemBinding

/**
 * The product's images side by side in the preview sheet. An image that fails to load calls
 * [imageFailedListener], and the sheet shows that no image is available.
 */
class ProductPreviewImageAdapter(
    private val imageFailedListener: () -> Unit
) : RecyclerView.Adapter<ProductPreviewImageAdapter.ImageHolder>() {

    /**
     * The adapter's own copy of the URLs, filled only by setImages.
     */
    private val images = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageHolder(ProductPreviewImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(holder.binding.image)
            .load(images[position])
            .listener(object : RequestListener<Drawable> {
                // This is called once for each image that fails, so several failures give several
                // calls.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    imageFailedListener()
                    // Returning false leaves Glide to handle the failure on the target as usual.
                    return false
                }

                // Returning false lets Glide set the loaded drawable on the image view.
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ) = false
            })
            .into(holder.binding.image)
    }

    fun setImages(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    class ImageHolder(val binding: ProductPreviewImageItemBinding) : RecyclerView.ViewHolder(binding.root)
}

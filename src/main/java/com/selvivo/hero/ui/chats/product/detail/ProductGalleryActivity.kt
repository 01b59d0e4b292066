/*
 * Shows the image URLs passed in its intent in a ViewPager, one inflated item per page loaded with
 * Glide, starting at the given index. getIntent builds that intent and keeps the extra keys
 * private.
 */
package com.selvivo.hero.ui.chats.product.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.ProductGalleryBinding
import com.selvivo.hero.databinding.ProductGalleryItemBinding

/**
 * A product's images full screen, one a page, zoomable, opened at the image tapped.
 */
class ProductGalleryActivity : AppCompatActivity() {

    private lateinit var binding: ProductGalleryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // A missing list gives an empty pager rather than a crash.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        binding.galleryPager.adapter = ImagesAdapter(images)
        // The index is set after the adapter so it refers to existing pages. A missing index opens
        // the first image.
        binding.galleryPager.currentItem = intent.getIntExtra(EXTRA_INDEX, 0)
    }

    private class ImagesAdapter(private val images: List<String>) : PagerAdapter() {

        override fun getCount() = images.size

        override fun isViewFromObject(view: View, item: Any) = view == item

        /**
         * The inflated root is both added to the container and returned as the page's key, which
         * isViewFromObject then compares with the view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = ProductGalleryItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            // Glide.with the view ties the load to that view's lifecycle.
            Glide.with(binding.photoView).load(images[position]).into(binding.photoView)
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The key is the root view added in instantiateItem, so it can be removed directly.
            container.removeView(item as View)
        }
    }

    companion object {
        private const val EXTRA_IMAGES = "images"
        private const val EXTRA_INDEX = "index"

        fun getIntent(context: Context, images: ArrayList<String>, index: Int): Intent =
            Intent(context, ProductGalleryActivity::class.java)
                .putStringArrayListExtra(EXTRA_IMAGES, images)
                .putExtra(EXTRA_INDEX, index)
    }
}

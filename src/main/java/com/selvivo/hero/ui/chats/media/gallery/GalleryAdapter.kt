/*
 * Shows a grid of device media in a RecyclerView, with an optional live camera tile in front, and
 * takes its data from a GalleryPresenter. Two item adapters are stacked: the camera section at
 * index 0 and the gallery section at index 1. Gallery positions are therefore shifted by the
 * number of camera items. The presenter is subscribed when the adapter attaches to a RecyclerView
 * and unsubscribed on detach. While attached, the presenter pushes camera visibility and media
 * lists through the View callbacks. Each selection change redraws that row and reports the full
 * selected media list.
 */
package com.selvivo.hero.ui.chats.media.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.select.getSelectExtension
import com.selvivo.hero.R
import com.selvivo.hero.databinding.GalleryCameraPreviewItemBinding
import com.selvivo.hero.databinding.GalleryItemBinding
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.chats.media.gallery.GalleryPresenter

import org.joda.time.DurationFieldType
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

class GalleryAdapter(
    private var presenter: GalleryPresenter,
    private val limitFileSize: Boolean = false,
    private val limitToPortraitAnd90Seconds: Boolean = false,
    multiSelection: Boolean = true
) : FastAdapter<IItem<out RecyclerView.ViewHolder>>(), GalleryPresenter.View {

    /**
     * Copied into each item when it is created, so it must be set before showCameraPreview or
     * showGalleryItems. Changing it later leaves existing items at the old height.
     */
    var cellHeight: Int = 0

    var cameraClickListener: (() -> Unit)? = null
    /**
     * This is lateinit, so it must be assigned before the first selection change. Otherwise the
     * selection listener throws UninitializedPropertyAccessException.
     */
    lateinit var selectedItemListener: ( (List<MediaItem>) -> Unit)

    private val galleryItemAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    private val cameraPreviewAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    init {
        // This insertion order puts the camera tile ahead of every gallery item in the global
        // position space.
        addAdapter(0, cameraPreviewAdapter)
        addAdapter(1, galleryItemAdapter)

        this.getSelectExtension().run {
            isSelectable = true
            multiSelect = multiSelection
            selectionListener = object: ISelectionListener<IItem<out RecyclerView.ViewHolder>> {
                override fun onSelectionChanged(item: IItem<out RecyclerView.ViewHolder>, selected: Boolean) {
                    if(item is GalleryAdapterItem) {
                        item.setSelectedState(selected)
                        // Converts the local gallery index to a global position. For example, with
                        // one camera item and a gallery item at local index 3, row 4 is redrawn so
                        // bindView shows the new overlay.
                        this@GalleryAdapter.run { notifyItemChanged(cameraPreviewAdapter.adapterItemCount + galleryItemAdapter.getAdapterPosition(item)) }
                        // selectedItems covers every selected entry, and filterIsInstance keeps
                        // only gallery items. The listener always receives the whole current
                        // selection, not just the change.
                        this@GalleryAdapter.selectedItemListener.invoke(selectedItems.filterIsInstance<GalleryAdapterItem>().map { it.mediaItem }.toList())
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        presenter.subscribe(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        presenter.unsubscribe()
    }

    override fun showCameraPreview() {
        // Keeps at most one camera item, so repeated calls do nothing.
        if (cameraPreviewAdapter.adapterItemCount < 1) {
            val item = CameraPreviewAdapterItem(cellHeight).apply {
                cameraClickListener = {
                    this@GalleryAdapter.cameraClickListener?.invoke()
                }
            }
            cameraPreviewAdapter.add(item)
            // Before the item is bound, cameraPreviewHolder is still null, so this is a no-op. The
            // camera actually opens in bindView.
            item.openCamera()
        }
    }

    override fun hideCameraPreview() {
        // Closes the camera before clear() drops the item, while its holder can still be reached.
        closeCamera()
        cameraPreviewAdapter.clear()
    }

    override fun showGalleryItems(mediaItems: List<MediaItem>) {
        mediaItems.forEach {
            // Items are appended, not replaced. An earlier list stays unless clearGalleryItems ran
            // first.
            galleryItemAdapter.add(GalleryAdapterItem(it, cellHeight))
        }
        notifyDataSetChanged()
    }

    override fun clearGalleryItems() {
        galleryItemAdapter.clear()
    }

    override fun showGenericError() {}

    fun showPhotoStream() {
        presenter.showPhotoStream()
    }

    fun openCamera() {
        // Index 0 is cast without a check. Only showCameraPreview adds to this adapter, and it
        // adds a CameraPreviewAdapterItem.
        if(cameraPreviewAdapter.adapterItemCount > 0) {
            (cameraPreviewAdapter.getAdapterItem(0) as CameraPreviewAdapterItem).openCamera()
        }
    }

    fun closeCamera() {
        if (cameraPreviewAdapter.adapterItemCount > 0) {
            (cameraPreviewAdapter.getAdapterItem(0) as CameraPreviewAdapterItem).closeCamera()
        }
    }

    class CameraPreviewAdapterItem(private val cellHeight: Int): AbstractBindingItem<GalleryCameraPreviewItemBinding>() {
        var cameraClickListener: (() -> Unit)? = null
        var cameraPreviewHolder: CameraPreviewHolder? = null

        /**
         * Distinct from the gallery item type R.id.galleryItemId, so the two layouts are never
         * mixed.
         */
        override val type: Int = 0
        override fun bindView(binding: GalleryCameraPreviewItemBinding, payloads: List<Any>) {
            binding.cameraIcon.setOnClickListener {
                cameraClickListener?.invoke()
            }
            binding.root.maxHeight = cellHeight
            // Each bind wraps the binding in a new holder and opens the camera. The isOpened check
            // in the holder skips repeated opens.
            cameraPreviewHolder = CameraPreviewHolder(binding).apply {
                openCamera()
            }
        }
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?)
                = GalleryCameraPreviewItemBinding.inflate(inflater, parent, false)

        fun openCamera() {
            cameraPreviewHolder?.openCamera()
        }

        fun closeCamera() {
            cameraPreviewHolder?.closeCamera()
        }

        /**
         * Opens the camera when the tile scrolls into view; detachFromWindow closes it when the
         * tile leaves.
         */
        override fun attachToWindow(holder: BindingViewHolder<GalleryCameraPreviewItemBinding>) {
            super.attachToWindow(holder)
            openCamera()
        }

        override fun detachFromWindow(holder: BindingViewHolder<GalleryCameraPreviewItemBinding>) {
            closeCamera()
            super.detachFromWindow(holder)
        }

        class CameraPreviewHolder(private val binding: GalleryCameraPreviewItemBinding): FastAdapter.ViewHolder<CameraPreviewAdapterItem>(binding.root) {

            init {
                // Not recyclable, so the view hosting a live camera is never rebound to another
                // position.
                setIsRecyclable(false)
            }

            fun openCamera() {
                if (!binding.cameraView.isOpened) {
                    binding.cameraView.open()
                }
            }

            fun closeCamera() {
                binding.cameraView.close()
            }

            override fun bindView(item: CameraPreviewAdapterItem, payloads: List<Any>) {}
            override fun unbindView(item: CameraPreviewAdapterItem) {}
            /**
             * Forwards the holder's window events to the item, which reaches the camera through
             * its own holder reference.
             */
            override fun attachToWindow(item: CameraPreviewAdapterItem) {
                super.attachToWindow(item)
                item.openCamera()
            }

            override fun detachFromWindow(item: CameraPreviewAdapterItem) {
                item.closeCamera()
                super.detachFromWindow(item)
            }
        }
    }

    inner class GalleryAdapterItem(val mediaItem: MediaItem, private val cellHeight: Int): AbstractBindingItem<GalleryItemBinding>() {

        /**
         * Kept on the item so the overlay state survives rebinding after scrolling.
         */
        private var selectedItem = false

        fun setSelectedState(selected: Boolean) { selectedItem = selected }

        override val type = R.id.galleryItemId
        override fun bindView(binding: GalleryItemBinding, payloads: List<Any>) {
            // Both branches set the visibility explicitly, because the row view may have shown a
            // different item before.
            if(selectedItem) {
                binding.selectedOverlay.visibility = View.VISIBLE
            } else {
                binding.selectedOverlay.visibility = View.GONE
            }
            binding.root.maxHeight = cellHeight
            Glide.with(binding.preview)
                .load(mediaItem.mediaUri)
                .into(binding.preview)
            if (mediaItem.type == MediaItem.Type.Image) {
                setImageType(binding)
            } else {
                setVideoType(binding, mediaItem)
            }
            setFileRestrictions(binding)
        }

        /**
         * limitFileSize takes precedence over the portrait and duration rule. With both flags
         * false, every item is selectable. Each branch resets alpha and the warning, because row
         * views are reused.
         */
        private fun setFileRestrictions(binding: GalleryItemBinding) {
            if(limitFileSize) {
                // fileSize is divided by 1024*1024 and compared against FILE_SIZE_LIMIT_MB. For
                // example, a 60 MB file is dimmed, shows the warning and cannot be selected.
                if (mediaItem.fileSize / (1024 * 1024) >= FILE_SIZE_LIMIT_MB) {
                    binding.preview.alpha = 0.5f
                    binding.fileSizeWarning.visibility = View.VISIBLE
                    isSelectable = false
                } else {
                    binding.preview.alpha = 1.0f
                    binding.fileSizeWarning.visibility = View.GONE
                    isSelectable = true
                }
            } else if(limitToPortraitAnd90Seconds) {
                // Blocks landscape media, and media whose known duration exceeds 90000 ms. A null
                // duration passes, and exactly 90000 ms is allowed, while 90001 ms is blocked.
                if(!mediaItem.portrait || mediaItem.duration?.let { it > NINTY_SECOND_LIMIT } == true) {
                    binding.preview.alpha = 0.5f
                    binding.fileSizeWarning.visibility = View.VISIBLE
                    isSelectable = false
                } else {
                    binding.preview.alpha = 1.0f
                    binding.fileSizeWarning.visibility = View.GONE
                    isSelectable = true
                }
            } else {
                isSelectable = true
            }
        }

        private fun setVideoType(binding: GalleryItemBinding, mediaItem: MediaItem) {
            binding.videoOverlay.visibility = View.VISIBLE
            val durationMs = mediaItem.duration
            if (durationMs != null) {
                binding.duration.visibility = View.VISIBLE
                // Prints minutes, then ":", then seconds padded to at least two digits.
                // printZeroAlways keeps a zero minute, so 5000 ms reads "0:05".
                val formatter = PeriodFormatterBuilder()
                    .printZeroAlways()
                    .appendMinutes()
                    .appendSeparator(":")
                    .minimumPrintedDigits(2)
                    .appendSeconds()
                    .toFormatter()

                // Minutes are the largest field, so hours fold into minutes. For example,
                // 3,725,000 ms becomes 62 min 5 s, printed as "62:05". Leftover milliseconds are
                // absorbed but not printed.
                val duration = Period(durationMs.toLong(), PeriodType.forFields(arrayOf(DurationFieldType.minutes(), DurationFieldType.seconds(), DurationFieldType.millis())))
                val templateString = formatter.print(duration)

                binding.duration.text = templateString
            } else {
                // INVISIBLE keeps the label's layout space, so row layout stays the same as for
                // timed videos.
                binding.duration.visibility = View.INVISIBLE
            }
        }

        private fun setImageType(binding: GalleryItemBinding) {
            binding.videoOverlay.visibility = View.INVISIBLE
        }
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?)
                = GalleryItemBinding.inflate(inflater, parent, false)
    }

    companion object {
        /**
         * Compared in the megabyte units produced by the division in setFileRestrictions.
         */
        private const val FILE_SIZE_LIMIT_MB = 50
        /**
         * Milliseconds, compared against mediaItem.duration.
         */
        private const val NINTY_SECOND_LIMIT = 90000L
    }
}

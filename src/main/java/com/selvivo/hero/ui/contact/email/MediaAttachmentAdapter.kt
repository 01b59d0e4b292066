/*
 * Lists media attachments as thumbnails, each with upload progress, an error-and-retry state, a
 * remove button and a play badge for videos. setMediaItems replaces the whole list.
 * updateProgress, showMediaError and mediaUploadComplete find a stored item by id inside
 * postSafely, change one field on it in place and rebind only that row. onBindViewHolder derives
 * each view's visibility from the item's progress, error and hasAnimated fields. It reports taps,
 * removals and retries to the MediaAttachmentListener.
 */
package com.selvivo.hero.ui.contact.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.selvivo.hero.databinding.MediaAttachmentBinding
import com.selvivo.hero.entities.media.MediaAttachment
import com.selvivo.hero.ui.library.helpers.postSafely

import timber.log.Timber

class MediaAttachmentAdapter(val listener: MediaAttachmentListener) : RecyclerView.Adapter<MediaAttachmentAdapter.MediaHolder>() {

    /**
     * The update methods change these entries in place, so each change needs notifyItemChanged
     * before it shows on screen.
     */
    private val mediaList: ArrayList<MediaAttachment> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        val binding = MediaAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaHolder(binding)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val attachment = mediaList[position]
        val binding = holder.binding
        binding.progressWaiting.visibility = View.GONE // always start as gone, it will be visible after upload progress has finished
        // This resets the alpha because a recycled view may still have alpha 0 from the remove
        // fade-out.
        binding.root.alpha = 1f

        binding.imageLayout.setOnClickListener {
            // Tapping an item in error rebinds its row and then asks for a retry; tapping any
            // other item reports a click.
            if (attachment.error) {
                notifyItemChanged(holder.adapterPosition)
                listener.mediaRetry(attachment)
            } else {
                listener.mediaClicked(attachment)
            }
        }

        binding.remove.setOnClickListener {
            // An item whose upload finished fades out over 200 ms before mediaRemoved is called;
            // any other item is reported at once.
            if (attachment.hasAnimated) {
                binding.root.animate()
                    .setDuration(200)
                    .alpha(0f)
                    .withEndAction(Runnable { listener.mediaRemoved(attachment) })
            } else {
                listener.mediaRemoved(attachment)
            }
        }

        // The URI is also the cache signature, so the same URI reuses the cached image.
        Glide.with(binding.image)
            .load(attachment.mediaUri)
            .apply(RequestOptions.signatureOf(ObjectKey(attachment.mediaUri)))
            .into(binding.image)

        // Until the upload finishes, the thumbnail stays dimmed. Example: progress 40 shows the
        // bar at 40, progress 100 hides the bar and shows the waiting indicator, and progress 0
        // shows neither.
        if (!attachment.hasAnimated) {
            binding.image.alpha = 0.5f
            when {
                attachment.progress != 0 && attachment.progress != 100 -> {
                    Timber.v("progress ${attachment.id} UI show progress with value ${attachment.progress}")
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.progress = attachment.progress
                }
                attachment.progress == 100 -> {
                    Timber.v("progress ${attachment.id} UI finish ${attachment.progress}")
                    binding.progressWaiting.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    binding.progress.progress = attachment.progress
                }
                else -> {
                    Timber.v("progress ${attachment.id} UI initial ${attachment.progress}")
                    binding.progress.visibility = View.GONE
                    binding.progress.progress = attachment.progress
                }
            }
        } else {
            Timber.v("progress ${attachment.id} UI animation finished")
            binding.image.alpha = 1f
            binding.progressWaiting.visibility = View.GONE
            binding.progress.visibility = View.GONE
        }

        // Only the exact type string "video" shows the play badge.
        binding.play.visibility = if (attachment.type == "video") View.VISIBLE else View.GONE

        // This check runs last, so the error state overrides the progress and play visibility set
        // above, and it swaps the remove button for retry.
        if (attachment.error) {
            binding.retry.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            binding.play.visibility = View.GONE
            binding.error.visibility = View.VISIBLE
            binding.remove.visibility = View.GONE
        } else {
            binding.retry.visibility = View.GONE
            binding.error.visibility = View.GONE
            binding.remove.visibility = View.VISIBLE
        }
    }

    /**
     * Copies the given items into the adapter's own list and redraws every row; the items
     * themselves are shared, so the update methods change the caller's objects too.
     */
    fun setMediaItems(mediaItems: List<MediaAttachment>) {
        mediaList.clear()
        mediaList.addAll(mediaItems)
        notifyDataSetChanged()
    }

    /**
     * Copies only the progress value onto the stored item with the same id; an unknown id changes
     * nothing.
     */
    fun updateProgress(mediaData: MediaAttachment) {
        postSafely {
            mediaList.firstOrNull { it.id == mediaData.id }?.let { mediaAttachment ->
                mediaAttachment.progress = mediaData.progress
                val adapterPosition = mediaList.indexOf(mediaAttachment)
                notifyItemChanged(adapterPosition)
            }
        }
    }

    /**
     * Copies only the error flag, so passing an item whose error is false clears an earlier error
     * on the next bind.
     */
    fun showMediaError(mediaData: MediaAttachment) {
        postSafely {
            mediaList.firstOrNull { it.id == mediaData.id }?.let { mediaAttachment ->
                mediaAttachment.error = mediaData.error
                val adapterPosition = mediaList.indexOf(mediaAttachment)
                notifyItemChanged(adapterPosition)
            }
        }
    }

    /**
     * Sets hasAnimated whatever mediaData holds; the rebind then restores full opacity and hides
     * both progress views.
     */
    fun mediaUploadComplete(mediaData: MediaAttachment) {
        postSafely {
            mediaList.firstOrNull { it.id == mediaData.id }?.let { mediaAttachment ->
                mediaAttachment.hasAnimated = true
                val adapterPosition = mediaList.indexOf(mediaAttachment)
                notifyItemChanged(adapterPosition)
            }
        }
    }

    inner class MediaHolder(val binding: MediaAttachmentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter never changes mediaList in response to these callbacks; the list changes only
     * through setMediaItems.
     */
    interface MediaAttachmentListener {
        fun mediaClicked(media: MediaAttachment)
        fun mediaRemoved(media: MediaAttachment)
        fun mediaRetry(media: MediaAttachment)
    }
}

/*
 * Supplies a ViewPager with one page per camera mode, each showing that mode's label and reporting
 * taps through a callback. setModes replaces the mode list and refreshes the pager.
 * instantiateItem inflates a page and returns a CameraModeHolder as the page key. isViewFromObject
 * and destroyItem rely on that holder to find the page's view.
 */
package com.selvivo.hero.ui.chats.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CameraModeBinding
import com.selvivo.hero.presentation.chats.media.CameraPresenter

class CameraModeAdapter(
    private val context: Context
) : PagerAdapter() {

    /**
     * Read when a tap happens, not when the page is built, so a listener set later still reaches
     * existing pages; while null, taps do nothing.
     */
    var clickListener: ((CameraPresenter.Mode, Int) -> Unit)? = null
    /**
     * Overwritten by every instantiateItem call, so it only refers to the newest page; each page
     * keeps its own binding in its holder.
     */
    private var _binding: CameraModeBinding? = null
    private val binding get() = _binding!!
    private val modes = ArrayList<CameraPresenter.Mode>()

    fun setModes(modes: List<CameraPresenter.Mode>) {
        this.modes.clear()
        this.modes.addAll(modes)
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list without going through setModes.
     */
    fun modes(): List<CameraPresenter.Mode> = modes.toList()

    override fun getCount(): Int = modes.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        _binding = CameraModeBinding.inflate(LayoutInflater.from(container.context), container, false)
        val b = binding
        val mode = modes[position]
        // This when is used as a value, so it must cover every mode; a new mode needs its own
        // label branch here.
        b.modeIndicator.text = when (mode) {
            CameraPresenter.Mode.Picture -> context.getString(R.string.camera_photo)
            CameraPresenter.Mode.Video -> context.getString(R.string.camera_video)
        }
        b.modeIndicator.setOnClickListener {
            clickListener?.invoke(mode, position)
        }
        // Tags the page's root view with its mode, so the view alone identifies which mode it
        // shows.
        b.root.tag = mode

        container.addView(b.root)
        return CameraModeHolder(b)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as CameraModeHolder).binding.root == view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as CameraModeHolder).binding.root)
    }

    class CameraModeHolder(val binding: CameraModeBinding)

}

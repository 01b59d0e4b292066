/*
 * Builds and shows a popup menu from values stored beforehand, and routes each chosen entry to one
 * listener method. The setters only store the name, version and picture, so they must be called
 * before display. Each call to display builds a new PopupMenu from whatever is stored at that
 * moment. The profile entry's icon arrives later from Glide, circle-cropped to a square size taken
 * from a dimension resource, and is set on the menu item once ready. The version line is a
 * disabled item with no id.
 */
package com.selvivo.hero.ui.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvivo.hero.R

/**
 * The home screen's menu: a popup under the toolbar's menu button, headed by the associate's
 * picture and name, with the version at the bottom. Each entry calls its [MenuListener] method.
 */
class HomeMenuDisplayer(private val context: Context, private val listener: MenuListener) {

    interface MenuListener {
        fun onAssociateProfileClicked()
        fun onPracticeChatClicked()
        fun onTutorialsClicked()
        fun onFAQsClicked()
        fun onSupportClicked()
        fun onSignOutClicked()
        fun onFollowUsClicked()
        fun onAcknowledgementsClicked()
    }

    /**
     * Empty by default, so calling display before setAssociateName gives a profile entry with no
     * text.
     */
    private var associateName: String = ""
    private var version: String = ""
    /**
     * Null means no picture. The profile entry is then shown without an icon, and no load is
     * started.
     */
    private var userImage: String? = null

    fun setAssociateName(name: String) {
        associateName = name
    }

    fun setVersion(version: String) {
        this.version = version
    }

    fun setUserImage(image: String) {
        userImage = image
    }

    fun setNoImage() {
        userImage = null
    }

    fun display(anchor: View) {
        val popup = PopupMenu(context, anchor)
        // PopupMenu does not draw item icons unless forced, so without this the profile picture
        // would not appear.
        popup.setForceShowIcon(true)
        val menu = popup.menu
        // Kept in a local so the Glide target can set its icon once loading finishes, which may be
        // after the popup is already on screen.
        val profile = menu.add(Menu.NONE, R.id.menuProfile, Menu.NONE, associateName)
        userImage?.let { image ->
            // an icon's size, as a menu shows one: the picture itself may be wider than the menu
            val size = context.resources.getDimensionPixelSize(R.dimen.home_menu_icon)
            // The target asks Glide for a drawable of exactly size by size pixels. With a
            // home_menu_icon of 24 dp, that is 72 by 72 pixels on a screen at three times density.
            Glide.with(context).load(image).circleCrop().into(object : CustomTarget<Drawable>(size, size) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    profile.icon = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Swaps in the placeholder Glide passes when the request is cleared, so the
                    // item does not keep a drawable Glide has released.
                    profile.icon = placeholder
                }
            })
        }
        // Every entry uses Menu.NONE as its order, so the menu shows them in the order they are
        // added, with the profile first and the version last.
        menu.add(Menu.NONE, R.id.menuPracticeChat, Menu.NONE, R.string.home_menu_practice_chat)
        menu.add(Menu.NONE, R.id.menuTutorials, Menu.NONE, R.string.home_menu_tutorials)
        menu.add(Menu.NONE, R.id.menuFaqs, Menu.NONE, R.string.home_menu_faqs)
        menu.add(Menu.NONE, R.id.menuSupport, Menu.NONE, R.string.home_menu_support)
        menu.add(Menu.NONE, R.id.menuFollowUs, Menu.NONE, R.string.home_menu_follow_us)
        menu.add(Menu.NONE, R.id.menuAcknowledgements, Menu.NONE, R.string.home_menu_acknowledgements)
        menu.add(Menu.NONE, R.id.menuSignOut, Menu.NONE, R.string.menu_sign_out)
        // Disabled, so it reads as a footer and cannot be chosen. Its id is Menu.NONE, which no
        // branch of the click listener matches.
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, version).isEnabled = false
        // Returning true marks the click as handled. Any id not listed returns false, so the popup
        // treats it as unhandled.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menuProfile -> listener.onAssociateProfileClicked()
                R.id.menuPracticeChat -> listener.onPracticeChatClicked()
                R.id.menuTutorials -> listener.onTutorialsClicked()
                R.id.menuFaqs -> listener.onFAQsClicked()
                R.id.menuSupport -> listener.onSupportClicked()
                R.id.menuFollowUs -> listener.onFollowUsClicked()
                R.id.menuAcknowledgements -> listener.onAcknowledgementsClicked()
                R.id.menuSignOut -> listener.onSignOutClicked()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popup.show()
    }
}

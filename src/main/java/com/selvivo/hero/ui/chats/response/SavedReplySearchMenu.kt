package com.selvivo.hero.ui.chats.response

import android.app.Activity
import android.view.Menu
import androidx.appcompat.widget.SearchView
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity

/**
 * The saved-reply screens' search item: a submitted query goes to [onSearch], then the search
 * closes together with the keyboard.
 */
fun Activity.inflateSavedReplySearch(menu: Menu, onSearch: (String) -> Unit) {
    menuInflater.inflate(R.menu.saved_reply, menu)
    val searchMenuItem = menu.findItem(R.id.search)
    (searchMenuItem?.actionView as? SearchView)?.apply {
        queryHint = getString(R.string.saved_reply_search_hint)
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    onSearch(query)
                    searchMenuItem?.collapseActionView()
                    hideKeyboardFromActivity()
                }
                return true
            }

            override fun onQueryTextChange(newText: String?) = false
        })
    }
}

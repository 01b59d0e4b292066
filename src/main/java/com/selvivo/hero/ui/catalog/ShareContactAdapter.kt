/*
 * Lists contacts in a share picker. setContacts replaces the whole list and redraws it, each row
 * shows the contact's name, and a tap hands that row's contact to the callback.
 */
package com.selvivo.hero.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.ShareContactItemBinding
import com.selvivo.hero.entities.contacts.Contact

/**
 * Contacts to share products with, by full name; a tap goes to [contactClickListener].
 */
class ShareContactAdapter(
    private val contactClickListener: (Contact) -> Unit
) : RecyclerView.Adapter<ShareContactAdapter.ContactHolder>() {

    /**
     * The adapter's own copy. Later changes to the list the caller passed do not reach it.
     */
    private val contacts = ArrayList<Contact>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactHolder(ShareContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        val contact = contacts[position]
        // Joins only the non-null name parts. For example, first "Ana" with last null gives "Ana",
        // and both null give empty text.
        holder.binding.name.text = listOfNotNull(contact.firstName, contact.lastName).joinToString(" ")
        holder.binding.root.setOnClickListener { contactClickListener(contact) }
    }

    /**
     * Clears before adding, so repeated calls never stack lists.
     */
    fun setContacts(contacts: List<Contact>) {
        this.contacts.clear()
        this.contacts.addAll(contacts)
        notifyDataSetChanged()
    }

    class ContactHolder(val binding: ShareContactItemBinding) : RecyclerView.ViewHolder(binding.root)
}

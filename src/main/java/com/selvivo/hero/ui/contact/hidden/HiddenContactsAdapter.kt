/*
 * Turns a list of hidden contacts into section headers and contact rows for a RecyclerView.
 * contacts keeps the input in the order given, and getData rebuilds data from it, adding a header
 * each time a contact's label differs from the one before, so equal labels are grouped only when
 * adjacent. setData and removeContact both rebuild and then refresh the whole list. Swiping a
 * contact row asks the presenter to unhide it, but the row stays until removeContact is called.
 */
package com.selvivo.hero.ui.contact.hidden

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.ArchivedChatHeaderItemBinding
import com.selvivo.hero.databinding.ContactItemBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.presentation.contact.ContactItemPresenter
import com.selvivo.hero.presentation.contact.hidden.HiddenContactsPresenter
import com.selvivo.hero.ui.contact.BaseContactHolder
import com.selvivo.hero.ui.contact.list.ContactHolder
import com.selvivo.hero.ui.contact.list.ContactItemTouchHelper
import javax.inject.Provider

class HiddenContactsAdapter(private val lifecycleOwner: LifecycleOwner,
                            private val presenter: HiddenContactsPresenter,
                            private val itemPresenterProvider: Provider<ContactItemPresenter>,
                            recyclerView: RecyclerView) : RecyclerView.Adapter<BaseContactHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_CONTACT = 1
    }

    /**
     * Flattened headers and rows actually displayed; its indices are the adapter positions used by
     * getItemViewType and onBindViewHolder.
     */
    private val data: ArrayList<SectionOrRow> = arrayListOf()
    private var contacts = arrayListOf<Contact>()
    /**
     * Only meaningful while getData runs; it is reset at the start of each rebuild.
     */
    private var lastSectionHeaderTitle: String? = null

    init {
        // Swiping a contact unhides it
        ItemTouchHelper(ContactItemTouchHelper().apply {
            setOnSwipedListener { holder, direction ->
                if (holder is ContactHolder) {
                    presenter.unhideContact(holder.presenter.contact)
                }
            }
        }).attachToRecyclerView(recyclerView)
    }

    fun setData(contacts: List<Contact>) {
        this.contacts.clear()
        this.contacts.addAll(contacts)
        getData()
        notifyDataSetChanged()
    }

    /**
     * Example: labels A, A, B, A give header A, row, row, header B, row, header A, row, which is 7
     * items. An empty contacts list gives an empty data list.
     */
    private fun getData() {
        val data = arrayListOf<SectionOrRow>()

        // Because null never equals a String, the first contact always gets a header, even when
        // its label is blank.
        lastSectionHeaderTitle = null

        for (contact in contacts) {
            val sectionLabel = sectionLabelForConversation(contact)
            if (sectionLabel != lastSectionHeaderTitle) {
                lastSectionHeaderTitle = sectionLabel
                data.add(SectionOrRow.newHeader(sectionLabel))
            }
            data.add(SectionOrRow.newRow(contact))
        }
        // The new list is built locally and then copied in, so data is never half-built when the
        // copy starts.
        this.data.clear()
        this.data.addAll(data)
    }

    private fun sectionLabelForConversation(contact: Contact): String {
        // Contacts with no hiddenDate share a blank label.
        return contact.hiddenDate?.let { presenter.sectionLabelForConversation(it) } ?: ""
    }

    /**
     * Matches by id rather than by equality, so another Contact instance with the same id is still
     * removed. With no match nothing is rebuilt, but the empty check below still runs.
     */
    fun removeContact(contact: Contact) {
        val position = (contacts.indexOfFirst { it.id == contact.id })
        if (position != -1) {
            contacts.removeAt(position)
            getData()
            notifyDataSetChanged()
        }

        // data is empty only when contacts is empty, since each contact adds one row.
        if (data.isEmpty()) {
            presenter.showHiddenEmpty()
        }
    }

    /**
     * Any type other than TYPE_HEADER becomes a contact row, and each new ContactHolder gets its
     * own presenter from the provider.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HiddenDateHeader(ArchivedChatHeaderItemBinding.inflate(inflater, parent, false))
        } else {
            ContactHolder(ContactItemBinding.inflate(inflater, parent, false),
                    itemPresenterProvider.get(), lifecycleOwner, ContactHolder.ContactsRoute.Hidden)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position].isRow) TYPE_CONTACT else TYPE_HEADER
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The holder type matches the item because getItemViewType chose it for this position; a
     * ContactHolder is attached before it is bound to its contact.
     */
    override fun onBindViewHolder(holder: BaseContactHolder, position: Int) {
        if (holder is HiddenDateHeader) {
            holder.bind(data[position].sectionHeader)
        } else if (holder is ContactHolder) {
            holder.attach()
            holder.bind(data[position].contact)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseContactHolder) {
        super.onViewAttachedToWindow(holder)
        holder.attach()
    }

    override fun onViewDetachedFromWindow(holder: BaseContactHolder) {
        super.onViewDetachedFromWindow(holder)
        // Paired with attach above, so holders scrolled off screen are detached.
        holder.detach()
    }

}

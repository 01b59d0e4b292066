/*
 * Drives a checkbox list of languages, keeping a selection map keyed by language next to the
 * sorted list it displays. setLanguages fills the list, setSelectedLanguages replaces the
 * selection, selectLanguage adds one entry, and row clicks toggle entries. selectLanguage and
 * clicks hand the whole map to languageSelectedListener, and selectedLanguages() reads back only
 * the entries set to true.
 */
package com.selvivo.hero.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.LanguageSelectionItemBinding
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.ui.library.extensions.capitalise

class LanguagesAdapter : RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {

    /**
     * lateinit, so selectLanguage or a row tap before assignment throws; it receives the adapter's
     * own live map, not a copy.
     */
    lateinit var languageSelectedListener: (HashMap<Language, Boolean>) -> Unit

    private val languages = ArrayList<Language>()
    /**
     * A missing key means the row has not been bound yet; binding adds false, so the map holds
     * false entries that selectedLanguages() filters out.
     */
    private val selectedLanguages = HashMap<Language, Boolean>()

    fun setLanguages(languages: List<Language>) {
        this.languages.clear()
        // sorted() needs Language to be Comparable; every position lookup below uses this sorted
        // order.
        this.languages.addAll(languages.sorted())
        notifyDataSetChanged()
    }

    fun selectLanguage(language: Language) {
        // Only ever sets true, so an already selected language stays selected and the listener
        // still fires.
        selectedLanguages[language] = true
        notifyItemChanged(languages.indexOf(language))
        languageSelectedListener(selectedLanguages)
    }

    fun setSelectedLanguages(languages: List<Language>) {
        // Clearing first drops every earlier choice, so afterwards only the given languages are
        // true; a duplicate in the input passes the check once.
        selectedLanguages.clear()

        languages.forEachIndexed { index, language ->
            if (selectedLanguages[language] != true) {
                selectedLanguages[language] = true
                notifyItemChanged(this.languages.indexOf(language))
            }
        }
        // Redraws every row, covering rows whose selection was dropped by the clear.
        notifyItemRangeChanged(0, this.languages.size)
    }

    fun selectedLanguages(): List<Language> = selectedLanguages
        .filterValues { isSelected -> isSelected }
        .mapTo(ArrayList()) { it.key }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LanguageSelectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[holder.adapterPosition]
        if (!selectedLanguages.containsKey(language)) {
            selectedLanguages[language] = false
        }

        holder.binding.apply {
            setChecked(this, selectedLanguages[language]!!)
            this.language.text = capitalise(language.name)
            root.setOnClickListener {
                // Flips the stored value and redraws only this row's icon without notifying the
                // adapter, then reports the updated map.
                selectedLanguages[language] = !selectedLanguages[language]!!
                setChecked(this, selectedLanguages[language]!!)
                languageSelectedListener(selectedLanguages)
            }
        }
    }

    private fun setChecked(binding: LanguageSelectionItemBinding, selected: Boolean) {
        if (selected) {
            binding.checkbox.setImageResource(R.drawable.ic_checkbox_selected)
        } else {
            binding.checkbox.setImageResource(R.drawable.ic_checkbox)
        }
    }

    override fun getItemCount(): Int = languages.size

    class ViewHolder(val binding: LanguageSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

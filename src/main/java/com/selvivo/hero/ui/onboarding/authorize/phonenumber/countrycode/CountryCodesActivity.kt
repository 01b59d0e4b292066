/*
 * Lets the user pick a phone dialing country from a searchable list and returns the choice to the
 * calling activity. The activity only forwards events to the injected presenter: search text, row
 * taps and back presses go to it. The presenter answers through the View callbacks, which refill
 * the nested adapter, show or hide the empty-results view, or finish. The presenter is given the
 * current code from the launch intent before subscribe is called, and a choice comes back as a
 * mapped value under the same extra key.
 */
package com.selvivo.hero.ui.onboarding.authorize.phonenumber.countrycode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CountryCodeItemBinding
import com.selvivo.hero.databinding.CountryCodesBinding
import com.selvivo.hero.entities.location.CountryCode
import com.selvivo.hero.presentation.onboarding.authorize.phonenumber.countrycode.CountryCodePresenter
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class CountryCodesActivity : Hilt_CountryCodesActivity(), CountryCodePresenter.View {
    companion object {
        /**
         * Key used both for the code passed in by newIntent and for the mapped selection placed in
         * the result intent.
         */
        const val EXTRA_COUNTRY_CODE = "country_code"

        fun newIntent(context: Context, code: String) =
            Intent(context, CountryCodesActivity::class.java).apply {
                putExtra(EXTRA_COUNTRY_CODE, code)
            }
    }

    @Inject lateinit var presenter: CountryCodePresenter
    @Inject lateinit var mapperFactory: MapperFactory

    private lateinit var binding: CountryCodesBinding
    private lateinit var adapter: CountryCodesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountryCodesBinding.inflate(layoutInflater)
        // The adapter is built before subscribe at the end of onCreate, because presenter
        // callbacks reach showCountryCodes, which uses this lateinit field and would throw if it
        // were still unset.
        adapter = CountryCodesAdapter(presenter)
        setContentView(binding.root)
        binding.toolbar.setupCancelButton()
        setSupportActionBar(binding.toolbar)
        binding.countryCodes.layoutManager = LinearLayoutManager(this)
        binding.countryCodes.adapter = adapter
        // With no extra in the intent the presenter is not told a current code; otherwise it gets
        // the code before subscribing.
        intent.getStringExtra(EXTRA_COUNTRY_CODE)?.let {
            presenter.showSelectedCode(it)
        }
        presenter.subscribe(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.country_codes, menu)
        (menu.findItem(R.id.search)?.actionView as SearchView).apply {
            queryHint = getString(R.string.product_filter_search)
            // Both a submit and every text change refilter, and a cleared field passes an empty
            // string; returning false leaves the SearchView's default handling in place.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        presenter.filterCountryCodes(it)
                    }
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    presenter.filterCountryCodes(newText ?: "")
                    return false
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Does not call super, so back never finishes the activity directly; the presenter decides and
     * closes it through dismiss.
     */
    override fun onBackPressed() {
        presenter.closeClicked()
    }

    class CountryCodesAdapter(val presenter: CountryCodePresenter)
        : RecyclerView.Adapter<CountryCodesAdapter.ViewHolder>() {

        /**
         * The adapter's own copy of the presenter's list, replaced whole on each update.
         */
        private val countryCodes = ArrayList<CountryCode>()

        fun setCountryCodes(countryCodes: List<CountryCode>) {
            this.countryCodes.clear()
            this.countryCodes.addAll(countryCodes)
            // Rebinds every row, since the list is swapped without diffing.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val countryCode = countryCodes[position]
            with (holder.binding) {
                country.text = "${countryCode.name} (${countryCode.dialCode})"
                radio.setImageResource(
                    if (countryCode.selected) R.drawable.ic_radio_button_checked
                    else R.drawable.ic_radio_button
                )
                // Rows are recycled, so a code without an image URL clears the icon instead of
                // keeping the flag left by an earlier row.
                countryCode.imageUrl?.let {
                    Glide.with(root.context).load(Uri.parse(it)).into(countryIcon)
                } ?: run {
                    countryIcon.setImageBitmap(null)
                }

                // Each bind sets a fresh listener that captures this row's code, so a recycled row
                // reports the code it now shows.
                root.setOnClickListener {
                    presenter.selectCountryCode(countryCode)
                }

                // Marks the end of the preferred block: for [A preferred, B preferred, C not],
                // only B at position 1 shows the divider, and the last row never does because
                // position + 1 equals the size.
                dividerPreferred.visibility =
                    if (position + 1 < countryCodes.size
                            && countryCode.preferred
                            && !countryCodes[position + 1].preferred) View.VISIBLE
                    else View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                CountryCodeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                    parent,
                    false
            ))
        }

        override fun getItemCount(): Int = countryCodes.size

        class ViewHolder(val binding: CountryCodeItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    override fun showCountryCodes(countryCodes: List<CountryCode>) {
        adapter.setCountryCodes(countryCodes)
    }

    override fun dismiss() {
        finish()
    }

    /**
     * The result carries the mapper's output rather than the entity itself, under the same key the
     * launch intent used.
     */
    override fun dismissWithCountryCode(countryCode: CountryCode) {
        val intent = Intent().apply {
            putExtra(EXTRA_COUNTRY_CODE, mapperFactory.countryCodeMapper.map(countryCode))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideNoCodes() {
        binding.noSearchResults.visibility = View.GONE
    }

    override fun showNoCodes() {
        binding.noSearchResults.visibility = View.VISIBLE
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    override fun canShowTakeovers() = false
}

package com.selvivo.hero.ui.chats.invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SelectLocationBinding
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.entities.location.Place
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.presentation.chats.invite.SelectLocationPresenter
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.StoreModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Picks the place of an appointment invitation: one of the retailer's stores, a place found by a
 * search, or the typed text alone as the address. Returns address, latitude, longitude and
 * place_name (only the address for typed text).
 */
@AndroidEntryPoint(AutoEndedActivity::class)
class SelectLocationActivity : Hilt_SelectLocationActivity(), SelectLocationPresenter.View {

    @Inject
    lateinit var presenter: SelectLocationPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: SelectLocationBinding
    private val savedPlacesAdapter = ItemAdapter<SavedPlaceItem>()
    private val foundPlacesAdapter = ItemAdapter<FoundPlaceItem>()

    override fun canShowTakeovers(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setupCancelButton()
        binding.toolbar.setNavigationOnClickListener { presenter.closeClicked() }

        val fastAdapter = FastAdapter.with(listOf(savedPlacesAdapter, foundPlacesAdapter))
        fastAdapter.onClickListener = { _, _, item, _ ->
            when (item) {
                is SavedPlaceItem -> presenter.savedPlaceSelected(item.place)
                is FoundPlaceItem -> presenter.placeSelected(item.place)
            }
            true
        }
        binding.places.layoutManager = LinearLayoutManager(this)
        binding.places.adapter = fastAdapter
        binding.queryPreview.setOnClickListener { presenter.queryPreviewClicked() }

        presenter.subscribe(this)
        presenter.start()
        val stores = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(EXTRA_STORES, StoreModel::class.java)
        } else {
            intent.getParcelableArrayListExtra(EXTRA_STORES)
        }
        presenter.setStores(stores.orEmpty().map {
            Store(it.id, it.name, it.internalName, it.address, Location(it.location.latitude, it.location.longitude))
        })
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_contact, menu)
        (menu.findItem(R.id.search)?.actionView as? SearchView)?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String) = false

                override fun onQueryTextChange(newText: String): Boolean {
                    presenter.searchForPlace(newText)
                    return true
                }
            }
        )
        return true
    }

    // region - SelectLocationPresenter.View

    override fun showSavedPlaces(places: List<Store>) {
        foundPlacesAdapter.clear()
        savedPlacesAdapter.set(places.map { SavedPlaceItem(it) })
        binding.resultHeader.isVisible = places.isNotEmpty()
    }

    override fun showFoundPlaces(places: List<Place>) {
        savedPlacesAdapter.clear()
        binding.resultHeader.isVisible = false
        foundPlacesAdapter.set(places.map { FoundPlaceItem(it) })
    }

    override fun showCurrentQuery(currentQuery: String) {
        binding.queryPreview.text = currentQuery
        binding.queryPreview.isVisible = true
    }

    override fun clearPlacesAndSearch() {
        foundPlacesAdapter.clear()
        binding.queryPreview.isVisible = false
    }

    override fun dismiss() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun dismissWithPlace(address: String, location: Location, name: String) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_ADDRESS, address)
            putExtra(EXTRA_LATITUDE, location.latitude)
            putExtra(EXTRA_LONGITUDE, location.longitude)
            putExtra(EXTRA_PLACE_NAME, name)
        })
        finish()
    }

    override fun dismissWithAddress(address: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, address))
        finish()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    // endregion

    companion object {
        private const val EXTRA_STORES = "stores"
        private const val EXTRA_ADDRESS = "address"
        private const val EXTRA_LATITUDE = "latitude"
        private const val EXTRA_LONGITUDE = "longitude"
        private const val EXTRA_PLACE_NAME = "place_name"

        fun newIntent(context: Context, stores: List<StoreModel>): Intent =
            Intent(context, SelectLocationActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_STORES, ArrayList(stores))
    }
}

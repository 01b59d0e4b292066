/*
 * Runs ProductFilterPresenter over a real ProductRepository whose API and settings are fakes, with
 * trampoline schedulers so every Rx step finishes inside the call that starts it. The fake API
 * returns fixed filter options and records the arguments of each product-count request in counts,
 * while the recording view captures what the presenter shows. The test walks one session: it loads
 * options for a category, picks a brand and a price range, applies them, then clears everything.
 */
package com.selvivo.hero.presentation.chats.product

import com.selvivo.hero.domain.fake
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.settings.cache.SettingsCache
import com.selvivo.hero.domain.interactor.settings.GetLatestSettings
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.ProductRepository
import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.entities.merchant.product.FilterItemType
import com.selvivo.hero.entities.merchant.product.ProductFilter
import com.selvivo.hero.entities.merchant.product.ProductFilterPrice
import com.selvivo.hero.entities.settings.ClientVersion
import com.selvivo.hero.entities.settings.MerchantChannel
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterPresenter
import com.selvivo.hero.presentation.recordingView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductFilterPresenterTest {

    /**
     * The merchant id m1 here and the retailer id r1 below together make up the [m1, r1] merchant
     * list seen in each count.
     */
    private val settings = Settings(
        false, false, false, false, false, true, false, false, false, true, false, listOf("m1"), "", 0, 0,
        Settings.CustomerSupportType.None, "GBP", null, null, false, false, ClientVersion("1", true),
        false, false, 3, emptyList(), MerchantChannel.OMNI_CHANNEL
    )
    /** Each count request as "merchants|category|low-high|sizes|brands". */
    private val counts = mutableListOf<String>()
    /**
     * Each count answers 42, and any call other than these two fails the test, so an unexpected
     * request shows up at once.
     */
    private val heroApi = fake<HeroApi> { name, args ->
        when (name) {
            "filterOptions" -> ProductFilter(ProductFilterPrice(9.5, 120.2, "GBP"), listOf("Acme", "Bolt"), listOf("S", "M"), emptyList(), emptyList())
            "numberOfProducts" -> 42.also { counts += "${args!![0]}|${args[1]}|${args[5]}-${args[6]}|${args[7]}|${args[8]}" }
            else -> error("unexpected $name")
        }
    }
    /**
     * Only getSettings is answered, with the settings above; GetLatestSettings gets fakes that
     * fail on any call.
     */
    private val cache = fake<SettingsCache> { name, _ -> if (name == "getSettings") settings else error(name) }
    private val repository = ProductRepository(
        heroApi, fake<RetailerProvider> { _, _ -> "r1" }, GetSettings(cache, GetLatestSettings(heroApi, cache, fake(), fake()))
    )
    private val recorder = recordingView<ProductFilterPresenter.View>()
    /**
     * The formatter fake returns its second argument, a space, then its first. Subscribing
     * attaches the recording view before any step runs.
     */
    private val presenter = ProductFilterPresenter(
        Schedulers.trampoline(), Schedulers.trampoline(), repository,
        fake<PriceFormatter> { _, args -> "${args!![1]} ${args[0]}" }
    ).also { it.subscribe(recorder.view) }

    @Test
    fun selectionsNarrowTheCountAndApplyOnlyOnViewResultsAndClearAllRestoresTheFullRange() {
        presenter.getOptionsWithCategory("women", null)
        // The options' price range of 9.5 to 120.2 reaches the slider as 9 and 121, with the low
        // end rounded down and the high end rounded up.
        assertTrue("setPriceSlider(9, 121)" in recorder.calls)
        // Size comes before Brand, although the options list brands before sizes.
        assertEquals(listOf(FilterItemType.Size, FilterItemType.Brand), repository.getFilters().map { it.type })
        assertEquals("[m1, r1]|women|9-121||", counts.last())

        // A selection and a new range only change the count and the clear-all button; the
        // repository reports no filters applied until viewResults.
        presenter.updateSelection(FilterItem(FilterItemType.Brand, listOf("Acme", "Bolt"), arrayListOf("Bolt")))
        presenter.setNewMinMax(20, 100)
        assertEquals("[m1, r1]|women|20-100||Bolt", counts.last())
        assertEquals("displayClearAllButton(true)", recorder.calls.last { it.startsWith("displayClearAll") })
        assertEquals(false, repository.areFiltersApplied())

        presenter.viewResults()
        assertTrue(repository.areFiltersApplied())
        assertEquals("Bolt", repository.getTrackingMap()["brands"])

        // The calls are cleared so that single() below sees only what clearAll does.
        recorder.calls.clear()
        presenter.clearAll()
        // clearAll resets the slider to the full 9 to 121 range, passed here as doubles, hides the
        // clear-all button and counts again with no sizes or brands.
        assertEquals("resetPriceSlider(9.0, 121.0)", recorder.calls.single { it.startsWith("resetPriceSlider") })
        assertEquals("displayClearAllButton(false)", recorder.calls.last { it.startsWith("displayClearAll") })
        assertEquals("[m1, r1]|women|9-121||", counts.last())
    }
}

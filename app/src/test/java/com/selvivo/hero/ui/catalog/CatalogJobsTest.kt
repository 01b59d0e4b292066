package com.selvivo.hero.ui.catalog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.product.ProductCategoriesActivity
import com.selvivo.hero.ui.chats.product.barcode.BarcodeScannerActivity
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.chats.product.detail.ProductDetailWebActivity
import com.selvivo.hero.ui.chats.product.filter.ProductFilterActivity
import com.selvivo.hero.ui.chats.product.filter.ProductFilterSelectionActivity
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * J44, J45 and J46: alice signs in and opens the Catalog tab (the products she sent last over the categories), browses,
 * searches, sorts, filters and scans, opens a product (favourites it, opens its web page) and shares it: with an
 * existing contact, by email without saving a contact, by SMS saving the customer as a contact, and by QR code.
 * J19: in her live chat with Emma she opens the product picker from the composer, searches, picks two shirts and sends
 * them; the cards reach the conversation and show in the chat.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {

    private val backend = StubBackend()

    @Before
    fun start() {
        // the catalog's recent searches live in ObjectBox, whose JNI library is served for x86-64 only
        assumeTrue(runCatching { BoxStore.getVersionNative() }.isSuccess)
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stop() {
        backend.shutdown()
        Screen.settle()
    }

    @Test
    fun j44CatalogTabBrowsesCategoriesSortsAndFilters() {
        val main = catalogTab()
        // the strip of products sent last (the trainers, sent in Emma's chat) and the categories
        assertEquals(1, list(main, "recentlySentRecyclerView").childCount)
        assertTrue(Screen.texts(main).containsAll(listOf("Favourites", "Women", "Men", "Shoes")))
        // "See all" lists them
        val sent = Screen.click(main, "highlightSeeAll")
        Screen.waitFor { titles(sent).takeIf { it == listOf("White Leather Trainers") } }
        sent.finish()

        val women = Screen.clickText(main, "Women")
        Screen.waitFor { Screen.texts(women).takeIf { it.containsAll(listOf("Dresses", "Jackets")) } }
        val dresses = Screen.clickText(women, "Dresses")
        Screen.waitFor { titles(dresses).takeIf { it == listOf("Midi Wrap Dress", "Silk Slip Dress") } }

        // sort by price, highest first: the silk dress (180) before the wrap dress (76 on sale)
        Screen.click(dresses, "sortButton")
        Screen.clickText(dresses, dresses.getString(R.string.product_sort_hl))
        Screen.waitFor { titles(dresses).takeIf { it == listOf("Silk Slip Dress", "Midi Wrap Dress") } }

        // filter by brand: Atelier has the silk dress only
        val filter = Screen.click(dresses, "filterButton") as ProductFilterActivity
        val brands = Screen.clickText(filter, filter.getString(R.string.product_filter_brand)) as ProductFilterSelectionActivity
        Screen.clickText(brands, "Atelier")
        // Atelier's row shows its tick
        val options = list(brands, "filterOptions")
        val atelier = (0 until options.childCount).map(options::getChildAt).first { it.findViewById<TextView>(R.id.name).text == "Atelier" }
        val tick = Screen.reachable(brands, atelier.findViewById<View>(R.id.selectedTick))
        assertTrue(tick.isShown && tick.width > 0 && tick.height > 0)
        // the brand list's View results shows them at once: the filter screen closes with it
        Screen.click(brands, "viewResults")
        Screen.returned(brands, filter)
        Screen.returned(filter, dresses)
        Screen.waitFor { titles(dresses).takeIf { it == listOf("Silk Slip Dress") } }
    }

    @Test
    fun j44CatalogSearchesKeepsRecentSearchesAndScansABarcode() {
        val main = catalogTab()
        val search = Screen.click(main, "search")
        val results = search(search, "shirt")
        Screen.waitFor { titles(results).takeIf { it.toSet() == setOf("Oxford Shirt", "Denim Overshirt") } }

        // the search is kept: the next search screen offers it
        results.finish()
        val again = Screen.click(main, "search")
        Screen.waitFor { Screen.texts(again).takeIf { "shirt" in it } }
        val recent = Screen.clickText(again, "shirt")
        Screen.waitFor { titles(recent).takeIf { it.toSet() == setOf("Oxford Shirt", "Denim Overshirt") } }

        // the scanner hands in the code it read; the app finds the product and opens it
        shadowOf(recent).clickMenuItem(R.id.barcode)
        val scanner = Screen.follow(recent) as BarcodeScannerActivity
        scan(scanner, "5012345678955")
        val detail = Screen.reach<ProductDetailActivity>(Screen.returned(scanner, recent))
        Screen.waitFor { Screen.texts(detail).takeIf { "White Leather Trainers" in it } }

        // a code no product has (back on the search's results): the scanner says so
        Screen.back(detail)
        shadowOf(recent).clickMenuItem(R.id.barcode)
        val second = Screen.follow(recent) as BarcodeScannerActivity
        scan(second, "0000000000000")
        Screen.waitFor { Screen.texts(second).takeIf { second.getString(R.string.product_not_found) in it } }
    }

    @Test
    fun j45ShowsTheProductFromTheBackendFavouritesItAndOpensItsWebPage() {
        val detail = trainers()
        assertTrue(Screen.texts(detail).containsAll(listOf("Minimal leather trainers.", "39", "41")))

        // the heart in the toolbar: on, then off again, each reaching the backend
        shadowOf(detail).clickMenuItem(R.id.favourite)
        Screen.waitFor { favouritedBy("SKU-3001").takeIf { ALICE in it } }
        Screen.waitFor { Screen.texts(detail).takeIf { detail.getString(R.string.favourite_added) in it } }
        shadowOf(detail).clickMenuItem(R.id.favourite)
        Screen.waitFor { favouritedBy("SKU-3001").takeIf { ALICE !in it } }

        // the product's web page opens in the app's own web view
        val web = Screen.click(detail, "visitWebPage") as ProductDetailWebActivity
        assertEquals("White Leather Trainers", Screen.view<TextView>(web, "titleText").text.toString())
        assertEquals(backend.baseUrl + "pages/faq", shadowOf(Screen.view<WebView>(web, "webView")).lastLoadedUrl)
    }

    @Test
    fun j46SharesWithAnExistingContactInTheirChat() {
        val detail = trainers()
        Screen.click(detail, "share")
        val contacts = Screen.clickText(detail, detail.getString(R.string.catalog_share_existing_contact))
        val share = Screen.clickText(contacts, "Olivia Green")
        Screen.type(share, "addNoteInput", "Thought of you, Olivia")
        Screen.click(share, "send", seconds = 0)
        // the share and the contacts close, and the product says for three seconds whom it went to
        Screen.waitFor { Screen.texts(detail).takeIf { it.any { text -> "Olivia Green" in text } } }

        val messages = Screen.waitFor { backend.chats.messages(OLIVIA_CHAT).takeLast(2).takeIf { it.last().author == "alice" } }
        assertEquals("Thought of you, Olivia", messages[0].body)
        assertEquals("SKU-3001", messages[1].attributes.getAsJsonObject("data").get("skuCode").asString)
    }

    @Test
    fun j46SharesByEmailWithoutSavingAfterRefusingAnInvalidAddress() {
        val detail = trainers()
        val form = newCustomer(detail, R.string.catalog_share_email)
        // an email share asks for no phone number
        listOf(R.id.countryCodeImage, R.id.countryCode, R.id.phoneNumber).forEach { assertFalse(form.findViewById<View>(it).isShown) }
        // the trainers are selected: no "No items selected"
        assertFalse(form.findViewById<View>(R.id.noItemsSelected).isShown)
        Screen.type(form, "firstName", "Zoe")
        Screen.type(form, "email", "zoe@")
        Screen.click(form, "send")
        Screen.clickText(form, form.getString(R.string.word_ok))     // the address is refused
        assertEquals(0, backend.rows("shares").size)

        Screen.type(form, "email", "zoe@example.test")
        Screen.click(form, "send")
        Screen.clickText(form, form.getString(R.string.word_ok))     // the address confirmed
        val share = Screen.waitFor { backend.rows("shares").firstOrNull() }
        assertEquals("email", share.get("type").asString)
        assertEquals("zoe@example.test", share.get("email").asString)
        assertEquals(listOf("SKU-3001"), share.getAsJsonArray("productSkus").map { it.asString })
        assertEquals(null, backend.rows("contacts").firstOrNull { it.get("firstName")?.asString == "Zoe" })
    }

    @Test
    fun j46SharesBySmsAndSavesTheCustomerAsAContact() {
        val detail = trainers()
        val form = Screen.type(newCustomer(detail, R.string.catalog_share_sms), "firstName", "Zoe")
        Screen.type(form, "phoneNumber", "7700900123")
        Screen.tap(form, Screen.view(form, "addToContacts"))
        Screen.click(form, "send")
        Screen.clickText(form, form.getString(R.string.word_ok), seconds = 0)     // the number confirmed
        // the form closes, and the product says for three seconds whom it went to
        Screen.waitFor { Screen.texts(detail).takeIf { it.any { text -> "Zoe" in text } } }

        val zoe = Screen.waitFor { backend.rows("contacts").firstOrNull { it.get("firstName")?.asString == "Zoe" } }
        assertEquals("sms", zoe.get("deliveryChannelType").asString)
        assertTrue(zoe.get("\$phone").asString.endsWith("7700900123"))
        val card = backend.chats.messages(zoe.get("twilioConversationId").asString).last()
        assertEquals("SKU-3001", card.attributes.getAsJsonObject("data").get("skuCode").asString)
    }

    @Test
    fun j46ShowsAQrCodeTheBackendServes() {
        val detail = trainers()
        Screen.click(detail, "qrCode")
        // the first time, a sheet explains the QR code first
        Screen.clickText(detail, detail.getString(R.string.word_done))
        val share = Screen.waitFor { backend.rows("shares").firstOrNull() }
        assertEquals(listOf("SKU-3001"), share.getAsJsonArray("productSkus").map { it.asString })
    }

    @Test
    fun j19PicksProductsFromASearchAndSendsThemIntoTheChat() {
        val chat = openChat()
        val picker = Screen.click(chat, "inputProduct") as ProductCategoriesActivity
        Screen.waitFor { Screen.texts(picker).takeIf { it.containsAll(listOf("Women", "Men")) } }

        val results = search(picker, "shirt")
        val products = Screen.waitFor { Screen.view<RecyclerView>(results, "products").takeIf { it.childCount == 2 } }
        for (i in 0 until 2) Screen.tap(results, products.getChildAt(i).findViewById(R.id.selectProduct))

        // the selection bar opens the selection; its send button sends both cards
        Screen.click(results, "viewSelection")
        Screen.clickAny(results, "send")
        val sent = Screen.waitFor { backend.chats.messages(EMMA_CHAT).filter { it.author == "alice" && it.attributes.get("type")?.asString == "product" }.takeIf { it.size == 2 } }
        assertEquals(setOf("SKU-2001", "SKU-2002"), sent.map { it.attributes.getAsJsonObject("data").get("skuCode").asString }.toSet())

        // the picker screens close back to the chat, which shows the cards
        Screen.returned(results, picker)
        Screen.waitFor { picker.isFinishing.takeIf { it } }
        Screen.waitFor { Screen.texts(chat).takeIf { it.containsAll(listOf("Oxford Shirt", "Denim Overshirt")) } }
    }

    /** Who has favourited [sku] at the backend. */
    private fun favouritedBy(sku: String): List<String> =
        backend.row("products", sku)!!.getAsJsonArray("\$favouritedBy")?.map { it.asString }.orEmpty()

    /** Signs alice in from the launcher and taps the Catalog tab; the first visit's explainer is closed with back. */
    private fun catalogTab(): Activity {
        val main = Screen.signIn("alice@selvivo.test")
        val top = Screen.clickText(main, main.getString(R.string.tab_catalog))
        if (top !== main) Screen.back(top)
        Screen.waitFor { Screen.texts(main).takeIf { "Women" in it } }
        return main
    }

    private fun list(activity: Activity, idName: String): RecyclerView =
        Screen.waitFor { Screen.view<RecyclerView>(activity, idName).takeIf { it.childCount > 0 } }

    /** The product titles the list shows, top to bottom. */
    private fun titles(activity: Activity): List<String> {
        val products = Screen.view<RecyclerView>(activity, "products")
        return (0 until products.childCount).mapNotNull { products.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
    }

    /** Types [query] into the toolbar's search field (opening it first) and submits it, as the keyboard's search key does. */
    private fun search(activity: Activity, query: String): Activity {
        val item = Screen.view<Toolbar>(activity, "toolbar").menu.findItem(R.id.search)
        if (!item.isActionViewExpanded) item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
        return Screen.follow(activity, 3)
    }

    /** The camera's part: the scanner's decoder reads [code] and hands it to the callback the screen gave it. */
    private fun scan(scanner: Activity, code: String) {
        val view = scanner.findViewById<BarcodeView>(R.id.barcodeView)
        val callback = ReflectionHelpers.getField<BarcodeCallback>(view, "callback")
        callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null))
        Screen.follow(scanner)
    }

    /** Signs alice in, opens the Catalog tab, its Shoes and there the trainers. */
    private fun trainers(): Activity {
        val main = catalogTab()
        val shoes = Screen.clickText(main, "Shoes")
        Screen.waitFor { Screen.texts(shoes).takeIf { "White Leather Trainers" in it } }
        val detail = Screen.clickText(shoes, "White Leather Trainers") as ProductDetailActivity
        Screen.waitFor { Screen.texts(detail).takeIf { "Item ID: SKU-3001" in it } }
        return detail
    }

    /** The share sheet's new customer, then the channel [channel]: the form for the customer's name and address. */
    private fun newCustomer(detail: Activity, channel: Int): Activity {
        Screen.click(detail, "share")
        Screen.clickText(detail, detail.getString(R.string.catalog_share_new_customer))
        return Screen.clickText(detail, detail.getString(channel))
    }

    /** Signs alice in, opens the Chats tab (its first visit's explainer closed with back) and her chat with Emma. */
    private fun openChat(): Activity {
        val main = Screen.signIn("alice@selvivo.test")
        val explainer = Screen.clickText(main, main.getString(R.string.tab_chats))
        Screen.back(explainer)
        val list = Screen.waitFor { Screen.view<ViewGroup>(main, "chatList").takeIf { it.childCount > 0 } }
        return Screen.tap(main, list.getChildAt(0))
    }

    private companion object {
        const val ALICE = "u1"
        const val EMMA_CHAT = "CH00000000000000000000000000000001"
        const val OLIVIA_CHAT = "CH00000000000000000000000000000003"
    }
}

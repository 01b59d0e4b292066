package com.selvivo.hero.ui.contact.list.sortfilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.compose.runtime.livedata.observeAsState
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The contacts filter screen: the filter groups, and the values of the group picked. Viewing the
 * results saves the filters and returns how many groups restrict the contacts; cancelling from
 * the groups returns -1.
 */
@AndroidEntryPoint(BaseActivity::class)
class FilterContactsActivity : Hilt_FilterContactsActivity() {

    companion object {
        /** Read by FilterContactViewModel from its saved state: counts then cover that search. */
        private const val EXTRA_QUERY = "query"
        private const val EXTRA_FILTER_COUNT = "filter_count"
    }

    /**
     * Opens the screen for a search query, or for the whole list with null.
     */
    class FilterContactsResult : ActivityResultContract<String?, Int>() {
        override fun createIntent(context: Context, input: String?): Intent =
            Intent(context, FilterContactsActivity::class.java).putExtra(EXTRA_QUERY, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Int =
            if (resultCode == Activity.RESULT_OK) intent?.getIntExtra(EXTRA_FILTER_COUNT, -1) ?: -1 else -1
    }

    private val viewModel: FilterContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                when (viewModel.filterContactsState.observeAsState().value) {
                    FilterContactsState.FilterListState -> FilterList(viewModel)
                    FilterContactsState.FilterSelectionState -> FilterSelection(viewModel)
                    null -> Unit
                }
            }
        }
        onBackPressedDispatcher.addCallback(this) { cancel() }
        viewModel.filterActionsLiveData.observe(this) { action ->
            when (action) {
                FilterAction.CancelFilterClicked -> cancel()
                is FilterAction.ViewResultsClicked -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FILTER_COUNT, action.filterCount))
                    finish()
                }
            }
        }
        // The view model outlives a recreation, and init would drop the edits made so far.
        if (savedInstanceState == null) viewModel.init()
    }

    /**
     * From a group's values back to the groups; from the groups out, leaving the filters as they
     * were.
     */
    private fun cancel() {
        if (viewModel.filterContactsState.value == FilterContactsState.FilterSelectionState) {
            viewModel.filterContactsState.value = FilterContactsState.FilterListState
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}

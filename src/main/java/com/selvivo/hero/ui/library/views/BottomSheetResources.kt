/*
 * Bundles a title string id, a message string id and a drawable id for each fixed bottom-sheet
 * case, so a caller picks one object and reads all three together. The four cases are singleton
 * objects of one sealed class, so a `when` over them can be exhaustive without an else branch.
 */
package com.selvivo.hero.ui.library.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.selvivo.hero.R

/**
 * The annotations let lint flag a drawable id passed where a string id is expected; the values are
 * resource ids, not loaded text or images.
 */
sealed class BottomSheetResources(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @DrawableRes val imageRes: Int,
) {
    object PublishedDialog : BottomSheetResources(titleRes = R.string.published_title,
        messageRes = R.string.shoppable_story_review_published_message,
        imageRes = R.drawable.shoppable_stories_review_published)
    object InReviewDialog : BottomSheetResources(titleRes = R.string.shoppable_story_item_in_review_title,
        messageRes = R.string.shoppable_story_review_in_review_message,
        imageRes = R.drawable.shoppable_stories_review_in_review)
    object InactiveDialog : BottomSheetResources(titleRes = R.string.shoppable_story_has_been_archived,
        messageRes = R.string.shoppable_story_review_inactive_message,
        imageRes = R.drawable.shoppable_stories_review_inactive)
    object ProductUnavailableDialog : BottomSheetResources(titleRes = R.string.product_unavailable_title,
        messageRes = R.string.product_unavailable_content,
        imageRes = R.drawable.shoppable_story_product_unavailable)
}

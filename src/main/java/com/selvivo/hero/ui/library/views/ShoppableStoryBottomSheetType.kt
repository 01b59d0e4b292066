package com.selvivo.hero.ui.library.views

/**
 * The states of one of the user's own stories that [ShoppableStoryBottomSheet] explains, each with
 * its texts and picture.
 */
enum class ShoppableStoryBottomSheetType(val resources: BottomSheetResources) {
    InReview(BottomSheetResources.InReviewDialog),
    Published(BottomSheetResources.PublishedDialog),
    Inactive(BottomSheetResources.InactiveDialog),
    ProductUnavailable(BottomSheetResources.ProductUnavailableDialog)
}

package com.selvivo.hero.domain.feature.merchant

/**
 * The retailer the signed-in associate works for; both are null before sign-in.
 */
interface RetailerProvider {
    fun retailerId(): String?
    fun retailerName(): String?
    /**
     * Stored on sign-in; nulls on sign-out.
     */
    fun setRetailer(retailerId: String?, retailerName: String?)
}

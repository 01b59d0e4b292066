/*
 * Describes one profile step as a screen name with an optional title, subtitle and field name.
 */
package com.selvivo.hero.entities.onboarding.registration

data class ProfileStep(
    val screenName: String,
    val copy: Copy?
) {
    /**
     * Each entry pairs a case with the lowercase screen name string that a step would carry.
     */
    enum class LocalScreen(val screenName: String) {
        StoreSelector("store-selector"),
        FullName("fullname"),
        Languages("languages"),
        ProfilePicture("profilepicture"),
    }

    data class Copy(
        val title: String,
        val subtitle: String?,
        val fieldName: String
    )
}

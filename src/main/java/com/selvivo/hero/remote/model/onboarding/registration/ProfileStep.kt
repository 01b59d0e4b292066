/*
 * A screen name paired with optional copy holding a title, optional subtitle and field name.
 */
package com.selvivo.hero.remote.model.onboarding.registration

data class ProfileStep(
    val screenName: String,
    val copy: Copy?
) {
    data class Copy(
        val title: String,
        val subtitle: String?,
        val fieldName: String
    )
}

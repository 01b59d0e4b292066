/*
 * Three states a contact profile screen can be in; the last two carry ProfileData.
 */
package com.selvivo.hero.ui.contact.contactprofile

sealed interface ContactProfileUiModel {
    object Fetching : ContactProfileUiModel
    data class FetchingWithName(val profile: ProfileData) : ContactProfileUiModel
    data class ShowProfile(val profile: ProfileData) : ContactProfileUiModel
}

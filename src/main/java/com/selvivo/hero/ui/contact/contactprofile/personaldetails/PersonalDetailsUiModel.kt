package com.selvivo.hero.ui.contact.contactprofile.personaldetails

import java.util.Date

/**
 * Fetching holds nothing; ShowPersonalDetails holds the contact's editable fields as fetched.
 */
sealed interface PersonalDetailsUiModel {
    object Fetching : PersonalDetailsUiModel

    data class ShowPersonalDetails(
        val firstName: String,
        val lastName: String?,
        val birthday: Date? = null,
        val formattedBirthday: String? = null
    ) : PersonalDetailsUiModel
}

/*
 * Maps each acquisition type to a string value; All falls through to the else branch and yields
 * null.
 */
package com.selvivo.hero.entities.contacts

enum class AcquisitionType {
    All, InStore, LiveChat;

    companion object {
        fun getAcquisitionTypes(acquisitionType: AcquisitionType): String? {
            return when (acquisitionType) {
                InStore -> "in-store,catalog"
                LiveChat -> "live-chat"
                else -> null
            }
        }
    }
}

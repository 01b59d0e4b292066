/*
 * Joins one search hit's highlight with its date, message and index metadata.
 */
package com.selvivo.hero.entities.common

data class Search(
    val highlight: Highlight,
    val metadata: Metadata
)

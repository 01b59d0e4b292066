/*
 * Wraps a list of smart responses in a single object.
 */
package com.selvivo.hero.remote.model.merchant

data class ApiSmartResponses(val smartResponses: List<ApiSmartResponse>)

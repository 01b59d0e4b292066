/*
 * Groups a list of UserFilter tags under a single type string.
 */
package com.selvivo.hero.remote.model.user

data class UserFiltersResponse(val tags: List<UserFilter>, val type: String)

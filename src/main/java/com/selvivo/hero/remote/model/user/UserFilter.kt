/*
 * Holds one filter tag: an id, an optional name and two flags.
 */
package com.selvivo.hero.remote.model.user

data class UserFilter(val id: String, val name: String?, val available: Boolean, val selected: Boolean)

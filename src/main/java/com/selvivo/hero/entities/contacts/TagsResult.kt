/*
 * Wraps a list of tags in a single object.
 */
package com.selvivo.hero.entities.contacts

data class TagsResult(val tags: List<Tag>)

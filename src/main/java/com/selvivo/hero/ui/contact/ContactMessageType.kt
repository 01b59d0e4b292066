/*
 * Sealed set of message payloads: literal text, a string resource with or without one parameter,
 * or highlighted text.
 */
package com.selvivo.hero.ui.contact

sealed interface ContactMessageType {
    data class Text(val text: String) : ContactMessageType
    data class StringResource(val resId: Int) : ContactMessageType
    data class StringResourceWithParam(val resId: Int, val param: String) : ContactMessageType
    data class Highlight(val text: HighlightText) : ContactMessageType
}

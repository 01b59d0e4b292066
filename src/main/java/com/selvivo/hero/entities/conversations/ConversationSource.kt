/*
 * Lists where a conversation came from, each with a lowercase type string that forType maps back
 * to its constant.
 */
package com.selvivo.hero.entities.conversations

enum class ConversationSource(val type: String) {
    Plugin("plugin"),
    Practice("practice"),
    Contact("contact"),
    Catalog("catalog"),
    FBMessenger("messenger"),
    GBM("gbm");

    /**
     * A null type matches no constant, so it also yields Plugin.
     */
    companion object {
        // Unknown types fall back to Plugin
        fun forType(type: String?) = values().find { type == it.type } ?: Plugin
    }
}

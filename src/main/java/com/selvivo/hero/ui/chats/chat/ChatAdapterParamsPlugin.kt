package com.selvivo.hero.ui.chats.chat

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * Markdown styling of chat bubbles: links are underlined so they stand out in both bubble colours
 * (the cell sets the link colour itself).
 */
class ChatAdapterParamsPlugin : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.isLinkUnderlined(true)
    }
}

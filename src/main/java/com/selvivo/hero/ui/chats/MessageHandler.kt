package com.selvivo.hero.ui.chats

/**
 * The screen that owns a chat feed. ChatAdapter hands it to every cell through CellParams, so a
 * cell can reach the chat it is shown in.
 */
interface MessageHandler

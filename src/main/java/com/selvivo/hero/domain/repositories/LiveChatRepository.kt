/*
 * Holds the state of the live chat that is currently open, plus flags that callers read and write
 * directly. setConversation replaces the conversation and clears the related state first. A
 * customer name set by hand takes priority over the starter's first name, and each new name is
 * pushed to subscribers. A missed-chat id is stored until one check matches it.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.common.Clearable
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.conversations.Conversation
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class LiveChatRepository(private val heroApi: HeroApi) : Clearable {

    private var conversation: Conversation? = null
    private var conversationStarterName: String = ""
    private var missedChatId: String = ""
    private var fromVideoCallIncomingPush: Boolean = false
    private val customerNameSubject = PublishSubject.create<String>()
    var isExplicitFilterEnabled = false
    var allowIncomingTransient = false
    var isChatAutoEnded = false

    /**
     * The clear comes first so a starter name or auto-ended flag left by the previous chat does
     * not carry over.
     */
    fun setConversation(conversation: Conversation) {
        clear()
        this.conversation = conversation
    }

    fun setFromVideoCallIncomingPush(fromPush: Boolean) {
        fromVideoCallIncomingPush = fromPush
    }

    fun isFromVideoIncomingPush() = fromVideoCallIncomingPush

    fun getConversationStarterId() = conversation?.conversationStarter?.id

    /**
     * This is a PublishSubject, so subscribers receive only names set after they subscribe and
     * nothing is replayed.
     */
    fun customerNameUpdatedPublisher(): Observable<String> = customerNameSubject

    fun currentConversation() = conversation

    fun getConversationIdentifier() = conversation?.twilioConversationId ?: ""

    fun getConversationObjectId() = conversation?.id ?: ""

    fun getConversationStarter(): String = conversationStarterName.ifEmpty {
        conversation?.conversationStarter?.firstName ?: ""
    }

    fun setConversationStarter(customerName: String) {
        this.conversationStarterName = customerName
        customerNameSubject.onNext(customerName)
    }

    /**
     * The missed-chat id, the video-push flag and the public flags are left as they are.
     */
    override fun clear() {
        conversation = null
        conversationStarterName = ""
        isChatAutoEnded = false
    }

    fun setMissedChatId(conversationId: String) {
        missedChatId = conversationId
    }

    /**
     * A match consumes the stored id, so a second call with the same id returns false.
     */
    fun isMissedChatFromConversation(conversationId: String) =
        if (conversationId == missedChatId) {
            clearMissedChatId()
            true
        } else false

    fun clearMissedChatId() {
        missedChatId = ""
    }

    /**
     * The device language may repeat one of the fixed codes; distinctBy keeps the first returned
     * language for each name.
     */
    fun practiceChatLanguages(): List<Language> {
        return heroApi.languages(listOf(
            Locale.getDefault().language,
            "fr",
            "sv",
            "en"
        )).distinctBy { it.name }
    }

}

package com.selvivo.hero.twilio

import android.content.Context
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.twilio.mapper.MapperFactory
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ErrorInfo
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject

/**
 * The associate's Twilio Conversations client. connect and getConversation block, so callers run
 * them off the main thread; the SDK calls are made on the io scheduler.
 */
class RealTwilioManager(
    private val context: Context,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val heroApi: HeroApi,
    private val mapperFactory: MapperFactory,
    private val heroLogger: HeroLogger
) : TwilioManager {

    @Volatile
    private var client: ConversationsClient? = null

    @Volatile
    private var currentConversation: RealTwilioConversationAdapter? = null

    private val conversationChanges = PublishSubject.create<TwilioConversationAdapter>()

    /**
     * Asks the backend for a fresh token each time. A failure is logged and rethrown to the caller.
     */
    override fun connect() {
        client = sdkCall<ConversationsClient> { emitter ->
            ConversationsClient.create(
                context,
                heroApi.twilioToken(),
                ConversationsClient.Properties.newBuilder().createProperties(),
                emitter.asCallback()
            )
        }.doOnError { heroLogger.e(it) }.blockingGet().also { connected ->
            connected.addListener { conversation, _ -> onConversationUpdated(conversation) }
        }
    }

    override fun isConnected() = client != null

    override fun userId(): String? = client?.myIdentity

    /**
     * Connects first when there is no client. The conversation returned becomes the current one.
     */
    override fun getConversation(conversationId: String): TwilioConversationAdapter {
        if (!isConnected()) connect()
        val conversation = sdkCall<Conversation> { emitter ->
            client!!.getConversation(conversationId, emitter.asCallback())
        }.doOnError { heroLogger.e(it) }.blockingGet()
        return mapperFactory.twilioConversationMapper.map(conversation).also { currentConversation = it.apply { setIdentity(userId()) } }
    }

    override fun currentConversation(): TwilioConversationAdapter? = currentConversation

    override fun conversationChanges(): Observable<TwilioConversationAdapter> = conversationChanges.observeOn(uiScheduler)

    /**
     * Signs the client out: the current conversation is forgotten and the next use connects again.
     */
    override fun clearConversationData() {
        currentConversation = null
        client?.shutdown()
        client = null
    }

    /**
     * Only the current conversation is followed: its flags are read again from the new attributes
     * before it is emitted.
     */
    private fun onConversationUpdated(conversation: Conversation) {
        currentConversation?.takeIf { it.isCurrentChannel(conversation.sid) }?.let {
            it.onUpdateAttributes(conversation)
            conversationChanges.onNext(it)
        }
    }

    private fun <T : Any> sdkCall(call: (SingleEmitter<T>) -> Unit): Single<T> =
        Single.create<T> { call(it) }.subscribeOn(ioScheduler)

    private fun <T : Any> SingleEmitter<T>.asCallback() = object : CallbackListener<T> {
        override fun onSuccess(result: T) = this@asCallback.onSuccess(result)

        override fun onError(errorInfo: ErrorInfo?) {
            this@asCallback.tryOnError(TwilioException(errorInfo?.message ?: "unknown error"))
        }
    }
}

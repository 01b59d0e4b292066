/*
 * Loads archived chats and archive search results page by page from the API and turns each raw
 * chat into a display item with formatted time labels. The three list methods differ only in the
 * category string passed to the archive call, while search maps results to a different type. A
 * PublishSubject lets callers signal listeners to refresh, and recent search terms are read and
 * saved through the injected store. Each API call runs only when its Single is subscribed.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.cache.archive.RecentArchiveSearches
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.common.SearchHighlightType
import com.selvivo.hero.entities.conversations.archive.ArchiveList
import com.selvivo.hero.entities.conversations.archive.ArchiveListItem
import com.selvivo.hero.entities.conversations.archive.ArchiveSearchList
import com.selvivo.hero.entities.conversations.archive.ArchiveSearchResult
import com.selvivo.hero.entities.conversations.archive.ArchivedChat
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

open class ArchiveChatsRepository(
    private val heroApi: HeroApi,
    private val recentSearches: RecentArchiveSearches,
    private val timeFormatter: TimeFormatter
) {

    companion object {
        /**
         * Page size sent with every archive and search request.
         */
        private const val SIZE = 30
    }

    /**
     * A PublishSubject keeps no last value, so only subscribers attached when refresh() runs
     * receive the signal.
     */
    private val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun getAllChats(page: Int): Single<ArchiveList> {
        return Single.fromCallable {
            heroApi.archive("all", page, SIZE).let {
                val response = it.response.map { toArchiveListItem(it) }
                // totalCount is copied from the response rather than counted from this page's
                // items.
                ArchiveList(response, it.totalCount)
            }
        }
    }

    fun getSalesChats(page: Int): Single<ArchiveList> {
        return Single.fromCallable {
            heroApi.archive("sales", page, SIZE).let {
                val response = it.response.map { toArchiveListItem(it) }
                ArchiveList(response, it.totalCount)
            }
        }
    }

    fun getTopRated(page: Int): Single<ArchiveList> {
        return Single.fromCallable {
            heroApi.archive("top-rated", page, SIZE).let {
                val response = it.response.map { toArchiveListItem(it) }
                ArchiveList(response, it.totalCount)
            }
        }
    }

    /**
     * Null timestamps become empty strings through orEmpty, so the item always gets non-null time
     * labels. The last-message time and the archived time use different formatter methods.
     */
    private fun toArchiveListItem(chat: ArchivedChat): ArchiveListItem {
        val name = chat.conversation.conversationStarter.firstName
        val lastMessage = chat.conversation.lastMessageContent
        val lastMessageSent = chat.conversation.lastReceivedMessage?.let {
            timeFormatter.asChatLastMessage(it)
        }.orEmpty()

        val topRated = chat.archiveAttributes.topRated
        val salesCount = chat.archiveAttributes.salesCount
        val salesAmount = chat.archiveAttributes.salesAmount
        val archivedAt = chat.archiveAttributes.archivedAt?.let {
            timeFormatter.sectionLabelForConversation(it)
        }.orEmpty()
        return ArchiveListItem(
            name, lastMessage, lastMessageSent, topRated, salesCount,
            salesAmount,
            archivedAt,
            chat
        )
    }

    private fun toArchiveSearchResult(
        chat: ArchivedChat
    ): ArchiveSearchResult {
        // A null search field throws NullPointerException here, and fromCallable turns it into an
        // error for the whole page.
        val search = chat.search!!
        val highlightType = search.highlight.type
        val name = chat.conversation.conversationStarter.firstName
        // For a customer-first-name match, the shown text is the message from the metadata. For
        // any other highlight type, it is the highlighted value itself.
        val value = if (highlightType == SearchHighlightType.CUSTOMER_FIRST_NAME) {
            search.metadata.message
        } else {
            search.highlight.value
        }
        val sentAt = search.metadata.date.let { timeFormatter.asChatLastMessage(it) }
        return ArchiveSearchResult(
            highlightType,
            name, value, sentAt, chat.archiveAttributes.topRated,
            chat.archiveAttributes.salesCount,
            chat.archiveAttributes.salesAmount,
            chat
        )
    }

    fun search(query: String, page: Int): Single<ArchiveSearchList> {
        return Single.fromCallable {
            heroApi.archiveSearch(query, page, SIZE).let {
                val response = it.response.map { toArchiveSearchResult(it) }
                ArchiveSearchList(response, it.totalCount)
            }
        }
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot emit.
     */
    fun refreshPublisher(): Observable<Boolean> = refreshSubject

    fun refresh() {
        refreshSubject.onNext(true)
    }

    fun recentSearches(): Single<List<String>> {
        return Single.fromCallable { recentSearches.recentSearches }
    }

    fun saveRecentSearch(query: String): Completable {
        // The save is deferred until subscription, so nothing is stored unless the Completable is
        // subscribed.
        return Completable.fromCallable { recentSearches.saveSearch(query) }
    }
}

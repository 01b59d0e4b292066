package com.selvivo.hero.ui.contact.list

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.interactor.contact.ContactListChanges
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.ui.contact.ContactRepository
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow

private const val FIRST_PAGE = 0
private const val PAGE_SIZE = 1000

/**
 * The contacts of the list, kept current. Each [fetch] loads them again with the applied sort and
 * filters, and the contacts socket then updates them in place or puts contacts new to the list on
 * top. A contact being hidden stays out of the list from its request until the hide is reverted or,
 * once the server has hidden it, until the list is loaded again: the server's list then leaves it
 * out while it is hidden and holds it again once it is unhidden.
 */
class ContactChangesUseCase @Inject constructor(
    private val contactRepository: ContactRepository,
    private val contactListChanges: ContactListChanges,
    @IO private val ioScheduler: Scheduler
) {

    /**
     * The steps of hiding a contact: requested (swiped away, awaiting confirmation), completed by
     * the server, or reverted.
     */
    sealed interface DeleteAction {
        val contactId: String

        data class DeleteRequest(override val contactId: String) : DeleteAction
        data class CompleteDelete(override val contactId: String) : DeleteAction
        data class RevertDelete(override val contactId: String) : DeleteAction
    }

    data class ContactEntry(val contact: Contact)

    /**
     * Holds the last request only, so a fetch made before anyone collects still runs once they
     * do.
     */
    private val fetches = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val hiddenIds = MutableStateFlow(emptySet<String>())
    private val completedIds = mutableSetOf<String>()

    /**
     * Emits after every fetch and change. A new fetch cancels the changes of the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun contacts(): Flow<Result<List<ContactEntry>>> =
        fetches.flatMapLatest { loadContacts() }
            .combine(hiddenIds) { result, hidden ->
                result.map { contacts -> contacts.filterNot { it.id in hidden }.map(::ContactEntry) }
            }

    fun fetch() {
        fetches.tryEmit(Unit)
    }

    fun onDelete(action: DeleteAction) {
        hiddenIds.update { ids ->
            when (action) {
                is DeleteAction.DeleteRequest -> ids + action.contactId
                is DeleteAction.CompleteDelete -> ids + action.contactId.also { completedIds += it }
                is DeleteAction.RevertDelete -> ids - action.contactId
            }
        }
    }

    private fun loadContacts(): Flow<Result<List<Contact>>> = flow {
        val listed = contactRepository.getContacts(FIRST_PAGE, PAGE_SIZE).getOrElse {
            emit(Result.failure(it))
            return@flow
        }.response.toMutableList()
        emit(Result.success(listed.toList()))
        hiddenIds.update { ids -> ids - completedIds }
        completedIds.clear()

        // The changes work on copies, which they change in place; each change then replaces the
        // listed contact with the same id.
        contactListChanges.execute(ContactListChanges.Params(ArrayList(listed.map { it.copy() })))
            .subscribeOn(ioScheduler)
            .asFlow()
            .collect { change ->
                val update = change.update ?: return@collect
                val index = listed.indexOfFirst { it.id == update.id }
                if (index == -1) listed.add(0, update) else listed[index] = update
                emit(Result.success(listed.toList()))
            }
    }.catch { emit(Result.failure(it)) }
}

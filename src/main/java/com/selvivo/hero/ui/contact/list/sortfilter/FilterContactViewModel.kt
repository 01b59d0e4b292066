/*
 * Backs a contact filter screen with three groups (tags, contact type and source) and reports how
 * many contacts the pending choices would match. `init` loads enabled delivery channels and tags
 * concurrently, waits for the tags to be stored, creates the repository's unapplied options, then
 * builds the groups into `items`. Each user action through `listener` updates the repository's
 * unapplied options and replaces `items` with a modified copy. It then publishes the result
 * through LiveData and starts a debounced count request. `viewResults` saves the filters along
 * with the number of groups that still have a deselected value.
 */
package com.selvivo.hero.ui.contact.list.sortfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.R
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.containsElementWhere
import com.selvivo.hero.domain.extensions.copy
import com.selvivo.hero.domain.interactor.contact.DeliveryChannelsEnabledUseCase
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.FilterType
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.remote.service.retrofit.heroExceptionOrNull
import com.selvivo.hero.ui.contact.ContactRepository
import com.selvivo.hero.ui.contact.tag.domain.ContactTagRepository
import com.selvivo.hero.ui.library.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

@HiltViewModel
class FilterContactViewModel @Inject constructor(
	@IO private val ioScheduler: Scheduler,
	@UI private val uiScheduler: Scheduler,
	private val contactRepository: ContactRepository,
	private val contactTagRepository: ContactTagRepository,
	private val deliveryChannelsEnabledUseCase: DeliveryChannelsEnabledUseCase,
	savedStateHandle: SavedStateHandle
) : BaseViewModel() {

	/**
	 * Holds the pending count request, so a newer request cancels it; with the 500 ms delay, only
	 * the last change in a burst reaches the repository.
	 */
	private var getResultJob: Job? = null

	val filterActionsLiveData = MutableLiveData<FilterAction>()
	val filterContactsState = MutableLiveData<FilterContactsState>()
	val currentFilterItem = MutableLiveData<FilterItem>()
	val searchText = MutableLiveData("")
	val resultsLiveData = MutableLiveData<ResultState>()
	val modifiedLivedata = MutableLiveData<Boolean>()
	/**
	 * When present, counts come from `unappliedSearchCount` with this text instead of the plain
	 * filter count.
	 */
	private val query: String? = savedStateHandle.get("query")

	var contactsFilterItems = MutableLiveData<List<FilterItem>>()

	/**
	 * Current filter groups; the modified flag, the saved filter count and the UI list are all
	 * derived from it, and each change assigns a new list.
	 */
	var items: List<FilterItem> = emptyList()

	val listener = object : Listener {
		override fun filterItemClicked(item: FilterItem) {
			// The search text is cleared before the screen switches to selecting values of the
			// clicked group.
			searchText.value = ""
			filterContactsState.postValue(FilterContactsState.FilterSelectionState)
			currentFilterItem.postValue(item)
		}

		override fun cancelSelectionClicked() {
			filterActionsLiveData.postValue(FilterAction.CancelFilterClicked)
		}

		override fun selectionChanged(item: FilterItem, type: FilterType, selected: Boolean) {
			filterSelectionChanged(item, type, selected)
			checkIfOptionsSelected()
		}

		override fun onSearchQueryChanged(query: String) {
			searchText.value = query
		}

		override fun cancelFiltersClicked() {
			filterActionsLiveData.postValue(FilterAction.CancelFilterClicked)
		}

		// Marks every value of every group selected with no selectedValues, the same "no
		// restriction" state that `checkIfOptionsSelected` and `viewResults` treat as unmodified;
		// e.g. a Tag group [a selected, b deselected] becomes [a, b] both selected.
		override fun resetAllClicked() {
			contactRepository.clearFilters()
			val newItems = items.copy().toMutableList()
			items.forEachIndexed { index, item ->
				newItems[index] = item.copy(values = item.values.map { it.copy(isSelected = true) }, selectedValues = listOf())
			}
			items = newItems
			contactsFilterItems.postValue(items)
			checkIfOptionsSelected()
			getResults()
		}

		override fun viewResultsClicked() {
			viewResults()
		}

		// The repository reset applies only to the three known group types; any other type still
		// gets its values marked selected in the UI.
		override fun resetClicked(item: FilterItem) {
			when (item.type) {
				FilterItemType.ContactType -> contactRepository.resetDeliveryChannelFilters()
				FilterItemType.Source -> contactRepository.resetSourceFilters()
				FilterItemType.Tag -> contactRepository.resetTagsFilters()
				else -> {
				}
			}
			setFilterAndGetResult(item, true)
		}

		// Mirrors `resetClicked`, but clears the repository filters and marks every value of the
		// group deselected.
		override fun deselectAllClicked(item: FilterItem) {
			when (item.type) {
				FilterItemType.ContactType -> contactRepository.clearDeliveryChannelFilters()
				FilterItemType.Source -> contactRepository.clearSourceFilters()
				FilterItemType.Tag -> contactRepository.clearTagFilters()
				else -> {
				}
			}
			setFilterAndGetResult(item, false)
		}
	}

	/**
	 * Expects a group with the same title in `items`; the new group keeps the stored group's other
	 * fields but takes its values from the argument, all set to `setAllSelectedAs`.
	 */
	private fun setFilterAndGetResult(item: FilterItem, setAllSelectedAs: Boolean) {
		val index = items.indexOfFirst { it.title == item.title }
		val newItems = items.copy().toMutableList()
		val newItem = items[index].copy(
			values = item.values.map { it.copy(isSelected = setAllSelectedAs) },
			selectedValues = listOf()
		)
		newItems[index] = newItem
		items = newItems
		contactsFilterItems.postValue(newItems)
		currentFilterItem.postValue(newItem)
		checkIfOptionsSelected()
		getResults()
	}

	private fun checkIfOptionsSelected() {
		// True when at least one value in any group is deselected; with everything selected it
		// posts false.
		modifiedLivedata.postValue(items.any { it.values.any { filterType -> !filterType.isSelected } })
	}

	fun viewResults() {
		// Counts the filters that have at least one deselected value
		val filterCount = items.count { it.values.any { filterType -> !filterType.isSelected } }
		// E.g. if only the Tag group has a deselected value, the count is 1, and it is saved and
		// posted with the action.
		contactRepository.saveFilters(filterCount)
		filterActionsLiveData.postValue(FilterAction.ViewResultsClicked(filterCount))
	}

	/**
	 * Adds or removes the matching option in the repository's unapplied list for the group's type,
	 * then rebuilds that group's values and selectedValues and requests a new count.
	 */
	fun filterSelectionChanged(item: FilterItem, type: FilterType, selected: Boolean) {
		var selectedList = listOf<FilterType>()
		when (item.type) {
			FilterItemType.ContactType -> {
				val channelList = contactRepository.unappliedContactsOptions.deliveryChannels.toMutableList()
				// Adding is skipped when the channel is already in the list, so a repeated select
				// does not create a duplicate; an unknown key leaves the list unchanged.
				if (selected && !channelList.containsElementWhere { it.type == type.keys }) {
					Contact.DeliveryChannelType.getTypeNullable(type.keys)?.let { deliveryChannel ->
						channelList.add(deliveryChannel)
					}
				} else if (!selected) {
					Contact.DeliveryChannelType.getTypeNullable(type.keys)?.let { deliveryChannel ->
						channelList.remove(deliveryChannel)
					}
				}
				contactRepository.setOptionsDeliveryChannels(channelList)
				// selectedValues follow the repository list's order, each channel contributing the
				// group values with the same key.
				selectedList = channelList.flatMap { channel -> item.values.filter { channel.type == it.keys } }
			}
			FilterItemType.Source -> {
				val sourceList = contactRepository.unappliedContactsOptions.acquisitionType.toMutableList()
				if (selected && !sourceList.containsElementWhere { it.type == type.keys }) {
					Contact.AcquisitionType.getType(type.keys)?.let { acquisitionType ->
						sourceList.add(acquisitionType)
					}
				} else if (!selected) {
					Contact.AcquisitionType.getType(type.keys)?.let { acquisitionType ->
						sourceList.remove(acquisitionType)
					}
				}
				contactRepository.setOptionsAcquisitionType(sourceList)
				selectedList = sourceList.flatMap { acquisitionType -> item.values.filter { acquisitionType.type == it.keys } }
			}
			FilterItemType.Tag -> {
				val tagList = contactRepository.unappliedContactsOptions.tags.orEmpty().toMutableList()
				// Tags are resolved by id from the default options, so a key with no matching
				// default tag changes nothing in the repository.
				val tag = contactRepository.defaultContactsOptions.tags?.find { it.id == type.keys }
				if (selected && tag != null) {
					tagList.add(tag)
				} else if (!selected) {
					tag?.let { tagList.remove(it) }
				}
				contactRepository.setOptionsTags(tagList)
				selectedList = tagList.flatMap { tagItem -> item.values.filter { tagItem.id == it.keys } }
			}
			else -> {
			}
		}

		// If no group has this title, the UI lists are left as they are but a count is still
		// requested.
		val index = items.indexOfFirst { it.title == item.title }
		if (index != -1) {
			val newItems = items.copy().toMutableList()
			// When the value key is not found in the group, `items` is republished without a
			// change.
			val valueIndex = item.values.indexOfFirst { it.keys == type.keys }
			if (valueIndex != -1) {
				val newValues = item.values.copy().toMutableList()
				newValues[valueIndex] = newValues[valueIndex].copy(isSelected = selected)
				item.values = newValues
				val newItem = item.copy(values = newValues, selectedValues = selectedList)
				newItems[index] = newItem
				currentFilterItem.postValue(newItem)
			}
			items = newItems
			contactsFilterItems.postValue(items)
		}

		getResults()
	}

	/**
	 * The tags must be stored before the unapplied options are created and before `setFilters`
	 * reads the default tags; the delivery channel request runs alongside and is awaited last.
	 */
	fun init() {
		viewModelScope.launch {
			val deliveryChannelsAsync = async { getDeliveryChannels() }
			val tagsAsync = async { setDefaultTags() }
			//Block until tags saved.
			tagsAsync.await()
			contactRepository.createUnappliedOptions()
			filterContactsState.postValue(FilterContactsState.FilterListState)
			setFilters(deliveryChannelsAsync.await())
		}
	}

	/**
	 * Bridges the Rx result into the coroutine, subscribing on the IO scheduler and receiving on
	 * the UI scheduler.
	 */
	private suspend fun getDeliveryChannels(): Settings.DeliveryChannels = deliveryChannelsEnabledUseCase
		.execute(null)
		.subscribeOn(ioScheduler)
		.observeOn(uiScheduler)
		.await()

	/**
	 * A failed tag request is ignored, and `setFilters` then uses whatever default tags the
	 * repository already holds.
	 */
	private suspend fun setDefaultTags() {
		contactTagRepository.getTags().let {
			if (it.isSuccess) {
				contactRepository.setDefaultTags(it.getOrThrow())
			}
		}
	}

	/**
	 * Each option's initial selection comes from the repository's applied `contactOptions`, not
	 * from the unapplied ones.
	 */
	private fun setFilters(deliveryChannels: Settings.DeliveryChannels) {
		val makeUpContactChannelList = arrayListOf<FilterType>()
		val filteredChannels = contactRepository.contactOptions.deliveryChannels
		val filteredAcquisitionTypes = contactRepository.contactOptions.acquisitionType
		val sms = FilterType(
			Contact.DeliveryChannelType.SMS.type,
			R.drawable.ic_filter_contact_sms,
			filteredChannels.containsElementWhere { it == Contact.DeliveryChannelType.SMS },
			R.string.contact_sms
		)
		val email = FilterType(
			Contact.DeliveryChannelType.EMAIL.type,
			R.drawable.ic_filter_contact_email,
			filteredChannels.containsElementWhere { it == Contact.DeliveryChannelType.EMAIL },
			R.string.word_email
		)
		val whatsApp = FilterType(
			Contact.DeliveryChannelType.WhatsApp.type,
			R.drawable.ic_filter_contact_whatsapp,
			filteredChannels.containsElementWhere { it == Contact.DeliveryChannelType.WhatsApp },
			R.string.contact_whatsapp
		)
		// Only channels listed for the enabled setting become options; NA leaves the contact type
		// group empty.
		when (deliveryChannels) {
			Settings.DeliveryChannels.WhatsAppSMS -> {
				makeUpContactChannelList.add(sms)
				makeUpContactChannelList.add(whatsApp)
			}
			Settings.DeliveryChannels.EmailSMS -> {
				makeUpContactChannelList.add(sms)
				makeUpContactChannelList.add(email)
			}
			Settings.DeliveryChannels.EmailWhatsAppSMS -> {
				makeUpContactChannelList.add(sms)
				makeUpContactChannelList.add(email)
				makeUpContactChannelList.add(whatsApp)
			}
			Settings.DeliveryChannels.EmailWhatsApp -> {
				makeUpContactChannelList.add(email)
				makeUpContactChannelList.add(whatsApp)
			}
			Settings.DeliveryChannels.SMSOnly -> makeUpContactChannelList.add(sms)
			Settings.DeliveryChannels.EmailOnly -> {
				makeUpContactChannelList.add(email)
				makeUpContactChannelList.add(whatsApp)
			}
			Settings.DeliveryChannels.WhatsAppOnly -> makeUpContactChannelList.add(whatsApp)
			Settings.DeliveryChannels.NA -> {}
		}
		val acquisitionTypeList = listOf(
			FilterType(
				Contact.AcquisitionType.InStore.type,
				R.drawable.ic_filter_contact_instore,
				filteredAcquisitionTypes.containsElementWhere { it == Contact.AcquisitionType.InStore },
				R.string.in_store
			),
			FilterType(
				Contact.AcquisitionType.LiveChat.type,
				R.drawable.ic_filter_contact_online,
				filteredAcquisitionTypes.containsElementWhere { it == Contact.AcquisitionType.LiveChat },
				R.string.chat_online
			)
		)
		val filteredContactTags = contactRepository.contactOptions.tags.orEmpty()
		// Tag options carry -1 and 0 in place of icon and text resources and show the tag name
		// instead.
		val contactTagsList = contactRepository.defaultContactsOptions.tags.orEmpty().map { tag ->
			FilterType(tag.id, -1, filteredContactTags.any { tag.id == it.id }, 0, tag.name)
		}

		var selectedContactChannels = listOf<FilterType>()
		var selectedSource = listOf<FilterType>()
		var selectedTags = listOf<FilterType>()
		// selectedValues are filled only when the options were modified; a group whose options are
		// all selected gets an empty list, e.g. SMS and Email both selected out of two gives no
		// selectedValues.
		if (contactRepository.optionsModified()) {
			selectedContactChannels = makeUpContactChannelList.filter { it.isSelected }
			if (selectedContactChannels.size == makeUpContactChannelList.size) {
				selectedContactChannels = listOf()
			}
			selectedSource = acquisitionTypeList.filter { it.isSelected }
			if (selectedSource.size == acquisitionTypeList.size) {
				selectedSource = listOf()
			}
			selectedTags = contactTagsList.filter { it.isSelected }
			if (selectedTags.size == contactTagsList.size) {
				selectedTags = listOf()
			}
		}
		// The groups are shown in this order: tags, contact type, source.
		items = listOf(
			FilterItem(FilterItemType.Tag, R.string.tags_word, contactTagsList, selectedTags),
			FilterItem(FilterItemType.ContactType, R.string.contact_type, makeUpContactChannelList, selectedContactChannels),
			FilterItem(FilterItemType.Source, R.string.source_word, acquisitionTypeList, selectedSource)
		)
		contactsFilterItems.postValue(items)
		checkIfOptionsSelected()
		getResults()
	}

	/**
	 * Get results count based on queries.
	 */
	private fun getResults() {
		// The previous count is kept but marked as having no results while the new request is
		// pending; the first call starts from `ResultState(false)`.
		val result = resultsLiveData.value?.copy(hasResults = false) ?: ResultState(false)
		resultsLiveData.postValue(result)
		getResultJob?.cancel()
		getResultJob = viewModelScope.launch {
			// A newer call cancels this job during the delay, so the repository is queried only
			// after 500 ms without changes.
			delay(500)
			val contactsResults = if (query == null) {
				contactRepository.unappliedFiltersContactsCount()
			} else {
				contactRepository.unappliedSearchCount(query)
			}
			contactsResults.onSuccess {
				// Set directly because the coroutine runs on the main dispatcher of
				// `viewModelScope`; a zero count yields hasResults false.
				resultsLiveData.value = ResultState(it > 0, it)
			}
			// When `heroExceptionOrNull` yields an exception, the count is shown as zero with no
			// results.
			contactsResults.heroExceptionOrNull()?.let {
				resultsLiveData.value = ResultState(false, 0)
			}
		}
	}

	/**
	 * Callbacks from the filter screen, implemented by `listener`, each of which updates the state
	 * above.
	 */
	interface Listener {

		fun filterItemClicked(item: FilterItem)

		fun cancelSelectionClicked()

		fun selectionChanged(item: FilterItem, type: FilterType, selected: Boolean)

		fun onSearchQueryChanged(query: String)

		fun cancelFiltersClicked()

		fun resetAllClicked()

		fun viewResultsClicked()

		fun resetClicked(item: FilterItem)

		fun deselectAllClicked(item: FilterItem)
	}
}

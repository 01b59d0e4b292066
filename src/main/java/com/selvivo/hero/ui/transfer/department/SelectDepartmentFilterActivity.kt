/*
 * Shows a list of department filters, lets the user tick or untick them, and returns the chosen
 * filters to the activity that started it. The caller builds the launch intent with getIntent.
 * onCreate reads the parcelled filters back, maps them to domain filters and gives them to the
 * presenter. showFilters loads the presenter's list into the adapter, which keeps its own set of
 * checked rows and reports each toggle to the presenter. Back and the toolbar home button both go
 * through presenter.doneClicked, and dismissWithFilters maps the filters back and finishes with an
 * OK result.
 */
package com.selvivo.hero.ui.transfer.department

import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.DepartmentFilterItemBinding
import com.selvivo.hero.databinding.SelectDepartmentFilterBinding
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.user.UserFilter
import com.selvivo.hero.presentation.transfer.department.SelectDepartmentFilterPresenter
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.user.UserFilterModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AutoEndedActivity::class)
class SelectDepartmentFilterActivity : Hilt_SelectDepartmentFilterActivity(), SelectDepartmentFilterPresenter.View {

    companion object {
        /**
         * This one key is used for both the launch extra and the result extra, so the caller reads
         * the result under the same name.
         */
        const val EXTRA_SELECTED_FILTERS = "selected_filters"

        fun getIntent(context: Context, selectedFilters: ArrayList<UserFilterModel>): Intent {
            return Intent(context, SelectDepartmentFilterActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_SELECTED_FILTERS, selectedFilters)
            }
        }
    }

    private lateinit var binding: SelectDepartmentFilterBinding

    @Inject
    lateinit var presenter: SelectDepartmentFilterPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectDepartmentFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // The typed getter exists only from API 33, so older versions use the untyped,
            // deprecated form. If the extra is absent, the null skips the presenter call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayListExtra(EXTRA_SELECTED_FILTERS, UserFilterModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayListExtra<UserFilterModel>(EXTRA_SELECTED_FILTERS)
            }
        }?.let {
            // The parcelable UI models are converted to domain UserFilter objects before the
            // presenter sees them.
            presenter.withFilters(mapperFactory.userFilterMapper.map(it))
        }

        presenter.subscribe(this)
        binding.toolbar.setupBackButton()
        setSupportActionBar(binding.toolbar)

        binding.departments.layoutManager = LinearLayoutManager(this)
        adapter = SelectedFilterAdapter(presenter)
        binding.departments.adapter = adapter

        notificationSection(NotificationType.SECTION_CHAT_MODAL)
    }

    /**
     * super is not called, so back never closes the screen by itself; it closes only when
     * dismissWithFilters calls finish.
     */
    override fun onBackPressed() {
        // We treat the back button as the done button
        presenter.doneClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow ends the screen the same way as back, so both paths return the same
        // result.
        return if (item.itemId == android.R.id.home){
            presenter.doneClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    lateinit var adapter: SelectedFilterAdapter

    override fun showFilters(filters: List<UserFilter>) {
        adapter.setFilters(filters)
    }

    override fun dismissWithFilters(filters: List<UserFilter>) {
        // reverseMap turns domain filters back into UI models. They are copied into an ArrayList
        // because putParcelableArrayListExtra takes only that type.
        setResult(RESULT_OK, Intent().apply {
            putParcelableArrayListExtra(EXTRA_SELECTED_FILTERS, ArrayList(mapperFactory.userFilterMapper.reverseMap(filters)))
        })
        finish()
    }

    override fun canShowTakeovers(): Boolean {
        return false
    }


    class SelectedFilterAdapter(val presenter: SelectDepartmentFilterPresenter) :
        RecyclerView.Adapter<SelectedFilterAdapter.ViewHolder>() {
        private val filters = mutableListOf<UserFilter>()
        /**
         * This set holds the rows drawn as checked. Lookups depend on UserFilter equality, so two
         * equal filters share one checked state.
         */
        private val selectedFilters = mutableSetOf<UserFilter>()

        @SuppressLint("NotifyDataSetChanged")
        fun setFilters(filters: List<UserFilter>) {
            // The checked set is rebuilt from each filter's selectedInApp flag on every call, so
            // local ticks are dropped whenever a new list arrives.
            selectedFilters.clear()
            for (filter in filters) {
                if (filter.selectedInApp){
                    selectedFilters.add(filter)
                }
            }

            this.filters.clear()
            this.filters.addAll(filters)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val view = DepartmentFilterItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return filters.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val filter = filters[position]
            holder.binding.department.text = filter.name
            // The listener captures the filter bound at this position. It flips the local set
            // first, then tells the presenter, then redraws only this row's checkbox instead of
            // notifying the whole adapter.
            holder.itemView.setOnClickListener {
                if (selectedFilters.contains(filter)){
                    selectedFilters.remove(filter)
                    presenter.deselectFilter(filter)
                } else {
                    selectedFilters.add(filter)
                    presenter.selectFilter(filter)
                }

                holder.updateSelected()
            }

            holder.updateSelected()
        }

        inner class ViewHolder(val binding: DepartmentFilterItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun updateSelected() {
                // adapterPosition can be NO_POSITION while a row is being removed or before
                // layout, and returning early avoids indexing filters with -1.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val filter = filters[position]
                with(binding) {
                    if (selectedFilters.contains(filter)) {
                        checkbox.setImageResource(R.drawable.ic_checkbox_selected)
                    } else {
                        checkbox.setImageResource(R.drawable.ic_checkbox)
                    }
                }
            }
        }
    }
}

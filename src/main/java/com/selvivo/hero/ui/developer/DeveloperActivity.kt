/*
 * Binds the developer settings layout and forwards each button to DeveloperPresenter. The
 * presenter answers through the View methods, which fill in the host and version and confirm saves
 * and cache clears with a toast. It is subscribed in onCreate, after the binding is set, because
 * those methods write into the bound views. It is unsubscribed in onDestroy.
 */
package com.selvivo.hero.ui.developer

import android.os.Bundle
import android.widget.Toast
import com.selvivo.hero.R
import com.selvivo.hero.databinding.DeveloperBinding
import com.selvivo.hero.presentation.developer.DeveloperPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Debug-build settings screen, opened from the splash retry dialog and the get-started logo:
 * server host, shoppable stories cache, restart, a test crash and the app version.
 */
@AndroidEntryPoint(BaseActivity::class)
class DeveloperActivity : Hilt_DeveloperActivity(), DeveloperPresenter.View {

    @Inject
    lateinit var presenter: DeveloperPresenter

    private lateinit var binding: DeveloperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeveloperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.subscribe(this)

        // The field is read at click time, so the host sent is whatever the field holds then,
        // including any unsaved edit.
        binding.saveHost.setOnClickListener { presenter.saveHostClicked(binding.customHost.text.toString()) }
        binding.resetHost.setOnClickListener { presenter.resetHostClicked() }
        binding.clearSSCache.setOnClickListener { presenter.clearShoppableStoriesCacheClicked() }
        binding.restart.setOnClickListener { presenter.restartClicked() }
        // Deliberate crash, to check that crash reporting works in this build.
        binding.crash.setOnClickListener { throw RuntimeException("Developer test crash") }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun showCurrentHost(host: String) {
        binding.currentHost.text = host
        // The edit field is filled as well, so pressing save without typing sends the current host
        // back unchanged.
        binding.customHost.setText(host)
    }

    override fun showVersion(versionName: String) {
        binding.version.text = getString(R.string.developer_version, versionName)
    }

    override fun showHostSaved() {
        Toast.makeText(this, R.string.developer_host_saved, Toast.LENGTH_SHORT).show()
    }

    override fun showCacheCleared() {
        Toast.makeText(this, R.string.developer_cache_cleared, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Confirms that a story was submitted, plays a background animation and offers a help page. Done
 * and back both go to the presenter, which closes the screen through dismiss. The presenter stays
 * attached from onCreate until onDestroy.
 */
package com.selvivo.hero.ui.shoppablestories.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selvivo.hero.databinding.ShoppableStoriesSubmitMediaBinding
import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesSubmitPresenter
import com.selvivo.hero.ui.faqs.HelpActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shown once a story is sent for upload. Done closes it with RESULT_OK, which closes the editor
 * and the capture screen behind it.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShoppableStoriesSubmitActivity : Hilt_ShoppableStoriesSubmitActivity(), ShoppableStoriesSubmitPresenter.View {

    @Inject
    lateinit var presenter: ShoppableStoriesSubmitPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: ShoppableStoriesSubmitMediaBinding

    override fun canShowTakeovers() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppableStoriesSubmitMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTopAndBottomBarMargin(binding.toolbar)
        binding.done.setOnClickListener { presenter.doneClicked() }
        binding.bitsBackgroundAnimation.playAnimation()
        presenter.subscribe(this)
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    /** Back is the same as done: the story is already on its way. */
    override fun onBackPressed() {
        presenter.doneClicked()
    }

    override fun dismiss() {
        // Set before finish, so the caller receives RESULT_OK whether done or back led here.
        setResult(RESULT_OK)
        finish()
    }

    override fun showHelpPage() {
        // Help opens on top, and this screen stays underneath it.
        startActivity(HelpActivity.getIntent(this))
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, ShoppableStoriesSubmitActivity::class.java)
    }
}

/*
 * Shows a one-screen practice tip whose text and image depend on a section chosen by the caller.
 * getIntent stores the section as its integer type in the launching intent. onCreate reads that
 * integer back, maps it to a Section through getType and fills the text and image from a fixed
 * pair of resources. The "got it" button only closes the screen.
 */
package com.selvivo.hero.ui.onboarding.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selvivo.hero.R
import com.selvivo.hero.databinding.PracticeModalBinding
import dagger.hilt.android.AndroidEntryPoint
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class PracticeModalActivity : Hilt_PracticeModalActivity() {

    companion object {
        private const val EXTRA_SECTION = "section"

        /**
         * The extra holds the section's integer type rather than the enum, so the reading side
         * must convert it back through getType.
         */
        fun getIntent(context: Context, section: Section): Intent{
            val intent = Intent(context, PracticeModalActivity::class.java)
            intent.putExtra(EXTRA_SECTION, section.type)
            return intent
        }

        enum class Section(val type: Int) {
            VideoCall(0), Contacts(1), Transfer(2), Block(3), Redirect(4);

            companion object {
                /**
                 * values() builds a new array on every call, so the array is cached once and
                 * reused for each lookup.
                 */
                private val values = values()

                // Unknown values fall back to VideoCall
                fun getType(value: Int): Section{
                    // Linear scan by type: for example, 2 matches Transfer on the third pass and
                    // returns it.
                    for(v in values){
                        if(v.type == value) return v
                    }
                    return VideoCall
                }
            }
        }
    }

    private lateinit var binding: PracticeModalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PracticeModalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        setTopAndBottomBarMargin(binding.toolbar)

        binding.gotItButton.setOnClickListener {
            finish()
        }

        // If the intent has no extra, the default is VideoCall's type 0, so the video call tip is
        // shown.
        val section = Section.getType(intent.getIntExtra(EXTRA_SECTION, Section.VideoCall.type))

        // Each section maps to exactly one string and drawable pair; Redirect reuses the customer
        // service text.
        when(section){
            Section.VideoCall -> setModalSection(R.string.practice_modal_video_call, R.drawable.img_onboarding_modal_video)
            Section.Contacts -> setModalSection(R.string.practice_modal_contacts, R.drawable.img_onboarding_modal_contacts)
            Section.Transfer -> setModalSection(R.string.practice_modal_transfer, R.drawable.img_onboarding_modal_transfer)
            Section.Block -> setModalSection(R.string.practice_modal_block, R.drawable.img_onboarding_modal_block)
            Section.Redirect -> setModalSection(R.string.practice_modal_customer_service, R.drawable.img_onboarding_modal_redirect)
        }
    }

    private fun setModalSection(@StringRes stringRes: Int, @DrawableRes imageRes: Int){
        binding.modalText.text = getString(stringRes)
        binding.image.setImageResource(imageRes)
    }
}

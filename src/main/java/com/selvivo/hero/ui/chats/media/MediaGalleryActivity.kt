package com.selvivo.hero.ui.chats.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.selvivo.hero.R
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A chat's photos and videos full screen, one a page, opened at the one tapped, under the
 * shopper's name.
 */
@AndroidEntryPoint(BaseActivity::class)
class MediaGalleryActivity : Hilt_MediaGalleryActivity() {

    @Inject
    lateinit var liveChatRepository: LiveChatRepository

    @Inject
    lateinit var mapperFactory: MapperFactory

    override fun canShowTakeovers(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_gallery)
        val toolbar = findViewById<Toolbar>(R.id.mediaGalleryToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = liveChatRepository.getConversationStarter()
        toolbar.setNavigationOnClickListener { finish() }

        val urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
        val types = intent.getStringArrayListExtra(EXTRA_TYPES).orEmpty()
        val cacheUris = intent.getStringArrayListExtra(EXTRA_CACHE_URIS).orEmpty()
        val media = urls.indices.map { index ->
            MediaMessageData(
                cacheUri = cacheUris.getOrNull(index)?.ifEmpty { null },
                filename = "",
                contentType = "",
                mediaUrl = urls[index],
                type = types.getOrElse(index) { "" }
            )
        }
        findViewById<ViewPager2>(R.id.mediaGalleryPager).apply {
            adapter = object : FragmentStateAdapter(this@MediaGalleryActivity) {
                override fun getItemCount() = media.size
                override fun createFragment(position: Int): Fragment = MediaGalleryItemFragment.newInstance(media[position])
            }
            setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
        }
    }

    companion object {
        private const val EXTRA_URLS = "urls"
        private const val EXTRA_TYPES = "types"
        private const val EXTRA_CACHE_URIS = "cache_uris"
        private const val EXTRA_INDEX = "index"

        fun getIntent(context: Context, media: List<MediaMessageData>, index: Int): Intent =
            Intent(context, MediaGalleryActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, ArrayList(media.map { it.mediaUrl }))
                .putStringArrayListExtra(EXTRA_TYPES, ArrayList(media.map { it.type }))
                .putStringArrayListExtra(EXTRA_CACHE_URIS, ArrayList(media.map { it.cacheUri ?: "" }))
                .putExtra(EXTRA_INDEX, index)
    }
}

// Stand-in for androidx.emoji:emoji-bundled (no registry here serves it): the config that names the
// emoji font packaged with the app. Holds the application context the library would read the font with.
package androidx.emoji.bundled

import android.content.Context
import androidx.emoji.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config() {

    val context: Context = context.applicationContext
}

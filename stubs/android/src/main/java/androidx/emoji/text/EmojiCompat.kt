// Stand-in for androidx.emoji:emoji's EmojiCompat (no registry here serves androidx.emoji): the app only
// initialises it at start. It keeps the one instance made from the given config, as the library does.
package androidx.emoji.text

class EmojiCompat private constructor(val config: Config) {

    /** Where the emoji metadata comes from; the app passes the bundled one. */
    abstract class Config

    companion object {

        @Volatile
        private var instance: EmojiCompat? = null

        /** Makes the instance once; later calls return the first one, as the library's init does. */
        @JvmStatic
        fun init(config: Config): EmojiCompat =
            instance ?: synchronized(this) { instance ?: EmojiCompat(config).also { instance = it } }
    }
}

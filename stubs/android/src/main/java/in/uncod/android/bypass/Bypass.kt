// Stand-in for Bypass (in.uncod.android.bypass; only an unusable apklib is served): renders markdown
// with commonmark to HTML and then to Android spans.
package `in`.uncod.android.bypass

import android.content.Context
import android.text.Html
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class Bypass(@Suppress("UNUSED_PARAMETER") context: Context) {

    private val parser = Parser.builder().build()
    private val renderer = HtmlRenderer.builder().build()

    fun markdownToSpannable(markdown: String): CharSequence =
        Html.fromHtml(renderer.render(parser.parse(markdown)), Html.FROM_HTML_MODE_COMPACT).trimEnd()
}

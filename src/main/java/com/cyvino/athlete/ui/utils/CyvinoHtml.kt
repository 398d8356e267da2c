package com.cyvino.athlete.ui.utils

import android.text.Html
import android.text.Spanned
import android.widget.TextView
import androidx.core.text.HtmlCompat
import org.ccil.cowan.tagsoup.HTMLSchema
import org.ccil.cowan.tagsoup.Parser

/**
 * If the custom conversion throws, the stack trace is printed and HtmlCompat parses the text again
 * with flags 0 (legacy mode, no image getter or tag handler), so a Spanned is always returned.
 */
fun String.fromHtmlWithBackgroundClass(textView: TextView): Spanned =
    runCatching { fromHtml(textView, this) }
        .onFailure(Throwable::printStackTrace)
        .getOrNull()
        ?: HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

/**
 * Same body and fallback as fromHtmlWithBackgroundClass.
 */
fun String.fromHtmlWithCompactParagraphs(textView: TextView): Spanned =
    runCatching { fromHtml(textView, this) }
        .onFailure(Throwable::printStackTrace)
        .getOrNull()
        ?: HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

/**
 * Returns displayable styled text from the provided HTML string with the provided options.
 *
 * @param source the HTML string to convert
 * @param imageGetter a custom ImageGetter (or null).
 * @param tagHandler a custom TagHandler (or null).
 * @param flags additional option flags.
 */
private fun fromHtml(
    textView: TextView,
    source: String,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null,
    flags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
): Spanned {
    // A new parser per call, so calls share no parser state.
    val parser = Parser()
    val schema = HTMLSchema()
    parser.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", schema)

    val converter =
        HtmlToSpannedConverter(
            source,
            textView,
            imageGetter,
            tagHandler,
            parser,
            flags,
        )
    return converter.convert()
}

/*
 * Builds the result in one SpannableStringBuilder as SAX callbacks arrive: convert makes this
 * object the reader's content handler, runs the parse and trims trailing newlines. startElement
 * pushes the current output length with the spans chosen for the tag, and endElement pops that
 * pair and applies the spans to the text written since. breakLines and characters keep spaces and
 * line breaks from piling up, so nested blocks do not stack blank lines.
 */
package com.cyvino.athlete.ui.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.XMLReader
import org.xml.sax.helpers.DefaultHandler
import java.io.StringReader

/**
 * Turns HTML into spans while the reader (TagSoup) walks it: inline tags become styles, blocks and
 * list items start new lines (one between blocks with a compact flag, two otherwise), items of an
 * ordered list get their number through NumberIndentSpan, and colours in style attributes are kept.
 * Unknown tags go to the tag handler.
 */
class HtmlToSpannedConverter(
    private val source: String,
    private val textView: TextView,
    private val imageGetter: Html.ImageGetter?,
    private val tagHandler: Html.TagHandler?,
    private val reader: XMLReader,
    flags: Int,
) : DefaultHandler() {

    private val out = SpannableStringBuilder()

    // start offset and spans of each open element
    private val open = ArrayDeque<Pair<Int, List<Any>>>()

    // next item number of each open list, 0 for an unordered one
    private val lists = ArrayDeque<Int>()
    /**
     * With FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH blocks are separated by one newline, otherwise
     * by two, which leaves an empty line between paragraphs.
     */
    private val blockBreaks = if (flags and HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH != 0) 1 else 2

    fun convert(): Spanned {
        reader.contentHandler = this
        reader.parse(InputSource(StringReader(source)))
        // Closing blocks leave breaks at the end; they are cut so the text ends on its last
        // character.
        while (out.endsWith("\n")) out.delete(out.length - 1, out.length)
        return out
    }

    override fun startElement(uri: String?, localName: String, qName: String?, attributes: Attributes) {
        val spans = mutableListOf<Any>()
        when (val tag = localName.lowercase()) {
            "br" -> out.append('\n')
            "p", "div", "blockquote" -> breakLines(blockBreaks)
            "h1", "h2", "h3", "h4", "h5", "h6" -> {
                breakLines(blockBreaks)
                // The heading digit picks the size: "h3" gives '3' - '1' = 2, so 1.3 times the
                // text size.
                spans += RelativeSizeSpan(HEADING_SIZES[tag[1] - '1'])
                spans += StyleSpan(Typeface.BOLD)
            }
            "ul", "ol" -> {
                // A list nested in another is set apart by a single line break; only a top-level
                // list gets block spacing.
                breakLines(if (lists.isEmpty()) blockBreaks else 1)
                lists.addLast(if (tag == "ol") 1 else 0)
            }
            "li" -> {
                breakLines(1)
                // The top of lists is this list's next number: an ordered list starts at 1, so its
                // first item takes 1 and leaves 2 for the next, while 0 keeps unordered items
                // bulleted.
                val number = lists.removeLastOrNull() ?: 0
                lists.addLast(if (number > 0) number + 1 else 0)
                spans += if (number > 0) NumberIndentSpan(textView, number) else BulletSpan((textView.textSize / 2).toInt())
            }
            "b", "strong" -> spans += StyleSpan(Typeface.BOLD)
            "i", "em", "cite", "dfn" -> spans += StyleSpan(Typeface.ITALIC)
            "u", "ins" -> spans += UnderlineSpan()
            "s", "strike", "del" -> spans += StrikethroughSpan()
            "a" -> attributes.getValue("href")?.let { spans += URLSpan(it) }
            "font" -> attributes.getValue("color")?.let { color(it) }?.let { spans += ForegroundColorSpan(it) }
            "img" -> imageGetter?.getDrawable(attributes.getValue("src"))?.let {
                out.append("\uFFFC")
                out.setSpan(ImageSpan(it), out.length - 1, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            "span", "html", "body", "head" -> {}
            else -> tagHandler?.handleTag(true, tag, out, reader)
        }
        // Adding an empty string gives a declaration without a colon an empty value, so "color:
        // Red" yields name "color" and value "red", while a bare "bold" yields "bold" and "" and
        // matches nothing.
        attributes.getValue("style")?.split(';')?.forEach { declaration ->
            val (name, value) = declaration.split(':', limit = 2).map { it.trim().lowercase() } + ""
            when (name) {
                "color" -> color(value)?.let { spans += ForegroundColorSpan(it) }
                "background-color", "background" -> color(value)?.let { spans += BackgroundColorSpan(it) }
            }
        }
        // Every element is pushed, void ones such as br and img too, so each endElement pops its
        // own entry.
        open.addLast(out.length to spans)
    }

    override fun endElement(uri: String?, localName: String, qName: String?) {
        val (start, spans) = open.removeLastOrNull() ?: return
        when (val tag = localName.lowercase()) {
            "p", "div", "blockquote", "h1", "h2", "h3", "h4", "h5", "h6" -> breakLines(blockBreaks)
            "ul", "ol" -> {
                lists.removeLastOrNull()
                breakLines(if (lists.isEmpty()) blockBreaks else 1)
            }
            "li" -> breakLines(1)
            "br", "img", "span", "html", "body", "head", "b", "strong", "i", "em", "cite", "dfn", "u", "ins",
            "s", "strike", "del", "a", "font" -> {}
            else -> tagHandler?.handleTag(false, tag, out, reader)
        }
        // Elements that enclosed no text get no spans; the exclusive flags keep text appended
        // later outside them.
        if (out.length > start) spans.forEach { out.setSpan(it, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        // Runs of white space become one space, and none is kept at the start of a line.
        for (c in String(ch, start, length)) {
            if (!c.isWhitespace()) out.append(c)
            else if (out.isNotEmpty() && out.last() != ' ' && out.last() != '\n') out.append(' ')
        }
    }

    private fun breakLines(count: Int) {
        if (out.isEmpty()) return
        // A trailing space is dropped, then newlines are added only up to count: with one already
        // present and count 2 one more is appended, and with three present and count 1 none are.
        if (out.last() == ' ') out.delete(out.length - 1, out.length)
        val present = out.takeLastWhile { it == '\n' }.length
        repeat(count - present) { out.append('\n') }
    }

    /**
     * A value Color.parseColor rejects gives null, and the caller then adds no span.
     */
    private fun color(value: String): Int? = runCatching { Color.parseColor(value.trim()) }.getOrNull()

    companion object {
        private val HEADING_SIZES = floatArrayOf(1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f)
    }
}

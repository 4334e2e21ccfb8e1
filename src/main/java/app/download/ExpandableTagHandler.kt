/*
 * Handles tags that android.text.Html passes to a TagHandler while converting charSequence. Each
 * iframe becomes a space followed by its src value, and a source that starts with a bullet list
 * gets a leading bullet marker. handleTag receives only the tag name, so the iframe branch
 * searches the raw source again. tagStart[0] is the cursor for that search: the opening branch
 * moves it past the start tag and the closing branch past "</iframe>", so iframes are found in
 * order.
 */
package app.download

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class ExpandableTagHandler(
    private val charSequence: CharSequence,
    private val tagStart: IntArray
) : Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String?,
        editable: Editable,
        xmlReader: XMLReader?
    ) {
        when (tag) {
            "iframe" -> {
                if (opening) {
                    // This builds "<iframe"; the search relies on that exact text
                    // appearing in the source.
                    val iFrameOpenTag = symbolOpenTag + tag
                    // Worked indices: if "<iframe" is found at 10, its 7 characters put
                    // substringStartIndex at 17, and the substring runs to the first ">" after
                    // that.
                    val openTagIndex = charSequence.indexOf(
                        string = iFrameOpenTag,
                        startIndex = tagStart.first()
                    )

                    val substringStartIndex =
                        openTagIndex + iFrameOpenTag.length

                    val substringEndIndexBeforeCorrection =
                        charSequence.indexOf(
                            string = symbolCloseTag,
                            startIndex = substringStartIndex
                        )

                    // Index points to ">", plus one so the substring includes it
                    val substringEndIndex = substringEndIndexBeforeCorrection + ONE

                    val substring = charSequence.subSequence(
                        startIndex = substringStartIndex,
                        endIndex = substringEndIndex
                    ).toString()

                    // Attributes are split on single spaces, and the first part starting with src
                    // is split once on "=". Everything after the "=" is kept. first throws if no
                    // part starts with src, and list[1] throws if that part has no "=".
                    substring
                        .split(" ".toRegex())
                        .first { part -> part.startsWith("src") }
                        .split("=".toRegex(), 2)
                        .let { list -> list[ONE].trim() }
                        .takeIf { src -> src.isNotBlank() }
                        ?.let { src -> editable.append(" ").append(src) }

                    tagStart[ZERO] = substringEndIndex
                } else {
                    val iFrameCloseTag = symbolOpenTag + "/" + tag + symbolCloseTag
                    val closeTagIndex = charSequence.indexOf(
                        string = iFrameCloseTag,
                        startIndex = tagStart[ZERO]
                    )

                    tagStart[ZERO] = iFrameCloseTag.length + closeTagIndex
                }
            }

            "html" -> {
                // Check if it's the wrapper tags of ul and li tags
                if (charSequence.startsWith(ulLiStartTag)) {
                    if (opening) {
                        editable.append(bulletPointMarginStartTextOffset)
                    }
                }
            }
        }
    }

    companion object {
        private const val ZERO = 0
        private const val ONE = 1

        private const val ulLiStartTag = "<ul><li><br>"
        const val bulletPointMarginStartTextOffset = "\n\t•"

        private const val symbolOpenTag = "<"
        private const val symbolCloseTag = ">"
    }
}

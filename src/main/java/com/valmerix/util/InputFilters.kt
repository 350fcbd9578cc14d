package com.valmerix.util

import android.text.InputFilter

/** Drops emoji and other pictographs from what is typed or pasted. */
val EMOJI_FILTER = InputFilter { source, start, end, _, _, _ ->
    val kept = StringBuilder()
    var i = start
    while (i < end) {
        val codePoint = Character.codePointAt(source, i)
        val type = Character.getType(codePoint)
        if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt() && Character.isBmpCodePoint(codePoint)) {
            kept.appendCodePoint(codePoint)
        }
        i += Character.charCount(codePoint)
    }
    if (kept.length == end - start) null else kept
}

/** Keeps only printable ASCII (letters, digits, punctuation and space) in credentials. */
object PasswordInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: android.text.Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val kept = source.subSequence(start, end).filter { it in ' '..'~' }
        return if (kept.length == end - start) null else kept
    }
}

/** The input filters of the app's text boxes. */
object InputFilters {
    /** A question keeps no emoji or other pictographs. */
    @JvmField
    val questionFilter: InputFilter = EMOJI_FILTER
}

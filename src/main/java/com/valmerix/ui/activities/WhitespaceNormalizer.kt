/*
 * Works as a Regex.replace transform: the match is split on single spaces and later duplicates are
 * dropped in first-seen order. For example, "to be to be" becomes "to be".
 */
package com.valmerix.ui.activities

import kotlin.text.MatchResult

class WhitespaceNormalizer : (MatchResult) -> CharSequence {

    // Drops repeated words from the matched text
    override fun invoke(matchResult: MatchResult): CharSequence =
        matchResult.value.split(" ").distinct().joinToString(" ")

    companion object {
        val NORMALIZER: (MatchResult) -> CharSequence = WhitespaceNormalizer()
    }

}

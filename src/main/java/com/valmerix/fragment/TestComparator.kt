package com.valmerix.fragment

import com.valmerix.datamodels.Test
import java.util.Comparator

/** Attempted tests newest first (their date, "yyyy-MM-dd HH:mm", sorts as text). */
class TestComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = (b.date ?: "").compareTo(a.date ?: "")
}

/** Oldest first: the date column's first tap. */
class DateSortComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = (a.date ?: "").compareTo(b.date ?: "")
}

/** Lowest share of the test's marks first: the score column's first tap. */
class ScoreSortComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = share(a).compareTo(share(b))

    private fun share(test: Test): Double = if (test.totalMarks == 0.0) 0.0 else test.score / test.totalMarks
}

/** Best rank (1) first: the rank column's first tap. */
class RankSortComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = a.rank.compareTo(b.rank)
}

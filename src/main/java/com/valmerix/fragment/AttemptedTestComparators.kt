package com.valmerix.fragment

import com.valmerix.datamodels.Test

// The orders of AttemptedTestFragment's list. Dates are "yyyy-MM-dd HH:mm", so they order as text;
// a test without a date comes first.

/** The list's own order after every page: the latest attempt first. */
class TestComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = (b.date ?: "").compareTo(a.date ?: "")
}

/** The date header: the earliest attempt first. */
class DateSortComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = (a.date ?: "").compareTo(b.date ?: "")
}

/** The score header: the lowest score first. */
class ScoreSortComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = a.score.compareTo(b.score)
}

/** The rank header: the best (lowest) rank first. */
class RankSortComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test): Int = a.rank.compareTo(b.rank)
}

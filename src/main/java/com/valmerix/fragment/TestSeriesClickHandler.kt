package com.valmerix.fragment

/** The test tab's course list as GroupChatScrollListener kind 4 reads it: the fragment whose courses are clicked. */
class TestSeriesClickHandler(@JvmField val fragment: UnAttemptedTestFragment)

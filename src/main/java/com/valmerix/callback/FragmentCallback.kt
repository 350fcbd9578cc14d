package com.valmerix.callback

/** What a screen hands to the tabs it hosts, kept by the test tab (UnAttemptedTestFragment.sharedCallback). */
interface FragmentCallback

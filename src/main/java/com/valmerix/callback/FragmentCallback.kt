package com.valmerix.callback

/** What a fragment tells the screen or fragment that shares it (UnAttemptedTestFragment.sharedCallback). */
interface FragmentCallback

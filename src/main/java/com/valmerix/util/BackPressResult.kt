package com.valmerix.util

/** What the sign-up back-press sheet reports: stay and continue, or leave the screen. */
enum class BackPressResult {
    CURRENT_COURSE,
    GO_BACK
}

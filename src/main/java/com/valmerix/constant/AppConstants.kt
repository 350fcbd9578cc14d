package com.valmerix.constant

/** Process-wide counters and constants shared by screens. */
object AppConstants {
    /**
     * Which sign-up back-press sheet comes next: 1 is the layout's own, 2 and 3 are restyled
     * ones, and past 3 none is shown. AppDialogs counts it up on every request.
     */
    @JvmField
    var signupBackPressCount = 1

    /** The network's carrier and country code, sent with sign-ups; empty until known. */
    @JvmField
    var carrierName = ""

    @JvmField
    var countryCode = ""

    /** Preference key: how many times the exam/category screen has been opened. */
    const val CHANGE_CLASS_VISIT_COUNT = "change_class_visit_count"

    /** The screen a report of a test question comes from, added to the report's text. */
    const val ACTIVITY_LABEL = "TestActivity"

    /** Preference key: the enrolled courses the user has not viewed yet (a JSON list). */
    const val NOT_VIEWED_COURSES = "NOT_VIEWED_COURSES"

    /** The name of the study package last picked to buy, for the payment screen. */
    @JvmField
    var packageName: String? = null

    /** The reasons the plans' exit survey offers for leaving; the one picked heads the user's words. */
    @JvmField
    val optionLabels = arrayOf("The price is too high", "I want to try the free content first", "I need to ask my parents", "Something else")

    /** The SIM's operator and the network's country, kept when feedback is sent. */
    @JvmField
    var simOperatorName: String? = ""

    @JvmField
    var networkCountryIso: String? = ""

    /** How many own (dynamic) tests the user has made, as the backend last told; past 4 a plan is needed. */
    @JvmField
    var dynamicTestCount = 0

    /** Read by the Razorpay wallet flows; nothing sets it. */
    @JvmField
    var VALUE: String? = null
}

package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The unattempted tests of an exam category (extras catId, catName), as the screen the attempted
 * tests' retry card and CommonUtil.openUnattemptedTests start. Its content and its payment
 * handlers (UnattemptedPaymentResolver, UnderlinedLinkSpan) are not in this build yet; this
 * class is only that start's target.
 */
class UnAttemptedTestActivity : AppCompatActivity()

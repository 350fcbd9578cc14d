/*
 * Exercises TestPaywallClickListener, built either around a ButtonClickListener with a Test and an
 * unlocked flag, or as a home-screen sheet handler with a flag and a dialog. An open or unlocked
 * test starts TestModeChooseActivity and broadcasts an activation attempt. A locked test reads the
 * stored plan from default preferences and either starts PaymentBaseActivity or, once a counter in
 * preferences has reached 4, resets it and shows a BottomSheetDialog of payment cards. The sheet
 * appears only when the stored plan's bundle id matches the ButtonClickListener's. Each click
 * idles the main looper, so posted work has run before the assertions.
 */
package com.valmerix.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.Test
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test as JTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class TestPaywallClickListenerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Quiz 2001 of course 201; the third argument true marks it locked, unlike the open test built
     * with false further down.
     */
    private val lockedTest = Test("2001", "201", true)

    /** The plan "Infinity Pass" (bundle 7) as the app keeps it once fetched. */
    private fun storePlan(bundleId: Int = 7) {
        // Stores the plan fields the listener reads. The two single gateway ints, 8 and 5, are
        // what the payment cards pass on, and the JSON backs the other-options path. The default
        // bundle id of 7 matches the ButtonClickListener built with 7, which is what lets the
        // sheet appear.
        prefs.edit().putInt("payment_bundle_id", bundleId)
            .putString("payment_bundle_title_main", "Infinity Pass")
            .putString("payment_bundle_title", "Infinity Pass - 12 months")
            .putString("payment_final_amount", "1299")
            .putString("payment_actual_amount", "2499")
            .putString("payment_currency_symbol", "₹")
            .putString("payment_currency_type", "inr")
            .putString("payment_courseid", "201")
            .putInt("payment_default_payment_gateway_phonepe", 8)
            .putInt("payment_default_payment_gateway_gpay", 5)
            .putString("payment_sahred_pref_gateway", """{"upi":5,"phonePe":8,"googlePay":5,"card":3,"paytm":2,"netBanking":3}""")
            .putString("catId", "2").putString("catName", "Reasoning")
            .commit()
    }

    private fun click(adapter: ButtonClickListener, test: Test, unlocked: Boolean = false) {
        // onClick is given a null view, and idling the main looper afterwards delivers the local
        // broadcast and any other posted work.
        TestPaywallClickListener(adapter, test, unlocked).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops this activity's next started intent, or null once none remain.
     */
    private fun AppCompatActivity.next() = shadowOf(this).nextStartedActivity

    @JTest
    fun openTestsStartOnTheRecommendedScreenAndCountAsAnActivationAttempt() {
        val screen = Robolectric.buildActivity(RecommendedTestActivity::class.java).setup().get()
        val options = mutableListOf<String?>()
        // Local broadcasts are delivered through the main looper, which click idles, so options is
        // filled before the assertions run.
        LocalBroadcastManager.getInstance(screen).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { options += intent.getStringExtra("option") }
        }, IntentFilter("user_activated"))
        // The 7 here is the bundle id compared against the stored plan's.
        val adapter = ButtonClickListener(screen, 7)

        click(adapter, Test("1001", "101", false))
        // A locked test with unlocked true takes the same open path as a free one.
        click(adapter, lockedTest, unlocked = true)

        // One broadcast per click, both with option "user_activation_attempt_test", and that key
        // is also saved as true.
        assertEquals(listOf("user_activation_attempt_test", "user_activation_attempt_test"), options)
        assertTrue(prefs.getBoolean("user_activation_attempt_test", false))
        assertEquals("LearnScr_headerTestScr_unattempted_click", FirebaseAnalytics.getInstance(app).loggedEvents.last().name)
        // Most recent first.
        for ((quizId, courseId) in listOf("2001" to "201", "1001" to "101")) {
            val start = screen.next()
            assertEquals("com.valmerix.activity.TestModeChooseActivity", start.component!!.className)
            assertEquals(quizId, start.getStringExtra("quizId"))
            assertEquals(courseId, start.getStringExtra("courseId"))
        }
    }

    @JTest
    fun lockedTestOpensThePaymentScreenFourTimesThenOffersTheSheet() {
        storePlan()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = ButtonClickListener(screen, 7)

        // Starting with no counter stored, each of the first four clicks opens payment and raises
        // the counter to 1, 2, 3 and 4 in turn.
        for (count in 1..4) {
            click(adapter, lockedTest)
            val payment = screen.next()
            assertEquals(PaymentBaseActivity::class.java.name, payment.component!!.className)
            assertEquals("qid=2001", payment.getStringExtra("id"))
            assertEquals("201", payment.getStringExtra("courseId"))
            assertEquals("2", payment.getStringExtra("catId"))
            assertEquals("Reasoning", payment.getStringExtra("catName"))
            assertEquals(7, payment.getIntExtra("bundleId", 0))
            assertTrue(payment.getBooleanExtra("isInfinity", false))
            assertEquals(count, prefs.getInt("infinityOpenCountFormUnattemptedTestExt", 0))
        }

        // With the counter at 4, the fifth click starts nothing, resets the counter to 0 and shows
        // the sheet instead.
        click(adapter, lockedTest)
        assertNull(screen.next())
        assertEquals(0, prefs.getInt("infinityOpenCountFormUnattemptedTestExt", -1))
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        fun text(id: Int) = sheet.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Locked Test", text(ViewIds.headerText))
        assertEquals("Infinity Pass - 12 months", text(ViewIds.titleText))
        assertEquals("Unlock this and all other content for Infinity Pass", text(ViewIds.subTitleText))
        // The stored "1299" with the rupee symbol is shown with thousands grouping as "₹1,299".
        assertEquals("₹1,299", text(ViewIds.paymentPriceText))
    }

    @JTest
    fun anotherPlansTestAlwaysOpensThePaymentScreen() {
        // Bundle 9 differs from the listener's 7, so even a counter of 10 brings no sheet: payment
        // opens and the counter climbs to 11.
        storePlan(bundleId = 9)
        prefs.edit().putInt("infinityOpenCountFormUnattemptedTestExt", 10).commit()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        click(ButtonClickListener(screen, 7), lockedTest)

        assertEquals(PaymentBaseActivity::class.java.name, screen.next().component!!.className)
        assertEquals(11, prefs.getInt("infinityOpenCountFormUnattemptedTestExt", 0))
        // A locked click records no activation attempt.
        assertFalse(prefs.contains("user_activation_attempt_test"))
    }

    @JTest
    fun lockedTestSheetHandsThePlanToThePaymentScreen() {
        storePlan()
        prefs.edit().putInt("infinityOpenCountFormUnattemptedTestExt", 4).commit()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = ButtonClickListener(screen, 7)
        // Setting the counter back to 4 before each click makes every call show a fresh sheet
        // instead of opening payment.
        fun openSheet(): BottomSheetDialog {
            prefs.edit().putInt("infinityOpenCountFormUnattemptedTestExt", 4).commit()
            click(adapter, lockedTest)
            return ShadowDialog.getLatestDialog() as BottomSheetDialog
        }

        // Each card sends its method name and the matching stored single gateway int, 8 for the
        // first and 5 for the second.
        for ((card, method, gateway) in listOf(
            Triple(ViewIds.phonePePaymentCard, "PhonePe", 8), Triple(ViewIds.gpayPaymentCard, "GooglePay", 5))) {
            val sheet = openSheet()
            // Clicking a card both dismisses the sheet and starts payment with the plan already
            // chosen.
            sheet.findViewById<View>(card)!!.performClick()
            assertFalse(sheet.isShowing)
            val payment = screen.next()
            assertEquals(PaymentBaseActivity::class.java.name, payment.component!!.className)
            assertEquals(method, payment.getStringExtra("paymentMethod"))
            assertEquals(gateway, payment.getIntExtra("paymentGateway", 0))
            assertEquals(7, payment.getIntExtra("bundleId", 0))
            // finalAmount is the stored string "1299" read as a double, and plan_name is the main
            // title without its duration suffix.
            assertEquals(1299.0, payment.getDoubleExtra("finalAmount", 0.0), 0.0)
            assertEquals("Infinity Pass", payment.getStringExtra("plan_name"))
        }

        val sheet = openSheet()
        // The other-options card passes the gateways parsed from the stored JSON as a Parcelable.
        sheet.findViewById<View>(ViewIds.otherOptionPaymentCard)!!.performClick()
        assertFalse(sheet.isShowing)
        val others = screen.next().extras!!
        // The bundle needs the app's class loader to unparcel SubscriptionPaymentData's nested
        // type.
        others.classLoader = SubscriptionPaymentData::class.java.classLoader
        @Suppress("DEPRECATION")
        val gateways = others.getParcelable<SubscriptionPaymentData.DefaultPaymentGateway>("defaultPaymentGateway")!!
        // phonePe 8 and card 3 come from the JSON stored under the gateway key, not from the
        // single gateway ints.
        assertEquals(8, gateways.phonePe)
        assertEquals(3, gateways.card)

        // The view-more link leads to the plans screen with the same quiz and course ids as the
        // direct locked-click path.
        openSheet().findViewById<View>(ViewIds.viewMorePlansText)!!.performClick()
        val plans = screen.next()
        assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
        assertEquals("qid=2001", plans.getStringExtra("id"))
        assertEquals("201", plans.getStringExtra("courseId"))
    }

    @JTest
    fun homeSheetOpensTheStoreOrTheDownloadsTabAndCloses() {
        // Stores a signed-in user so HomeActivity can be created with a session.
        app.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit()
            .putString("prefs_user_data", """{"name":"Dev","token":"tok-dev-4"}""").commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        val storeSheet = BottomSheetDialog(home).apply { show() }
        // The true variant starts an ACTION_VIEW intent for the app's store page and dismisses the
        // given sheet.
        TestPaywallClickListener(true, home, storeSheet).onClick(null)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.valmerix", store.dataString)
        assertFalse(storeSheet.isShowing)

        val downloadSheet = BottomSheetDialog(home).apply { show() }
        // The false variant starts nothing and only dismisses, yet both variants log the same
        // download click event.
        TestPaywallClickListener(false, home, downloadSheet).onClick(null)
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(downloadSheet.isShowing)
        val events = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.name }
        assertEquals(listOf("half_screen_pop_switch_download_click", "half_screen_pop_switch_download_click"), events.takeLast(2))
    }
}

/*
 * Opens PaymentOtherOptionActivity with the bundle, purchase type, currency and gift extras,
 * clicks one of its listed options, waits for the screen to finish and reads the result it hands
 * back. Option 0 is Paytm and option 1 UPI. An unpaid run ends with result code 3, carrying the
 * option name, the gift name and the order id under txnId_Edu, while a paid Paytm run ends
 * RESULT_OK. A last test starts the payment screen from a StudyPackageAdapter row.
 */
package com.valmerix.payment

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.paytm.pgsdk.m
import com.valmerix.AppTestRunner
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.StudyPackage
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.adapters.StudyPackageAdapter
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PaymentOtherOptionActivityTest {

    /** Opens the other ways to pay with the extras PaymentUtil gives the payment screen, and picks one. */
    private fun pay(token: String, option: Int): PaymentOtherOptionActivity {
        signIn(token)
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentOtherOptionActivity::class.java)
            .putExtra("bundleId", 25001).putExtra("purchaseType", 3).putExtra("courseId", "0").putExtra("catId", "25001")
            .putExtra("currencyType", "INR").putExtra("GiftName", "Mira")
        val screen = Robolectric.buildActivity(PaymentOtherOptionActivity::class.java, intent).setup().get()
        val options = screen.binding.paymentOptionsList as ListView
        // performItemClick needs a row view, so the adapter builds the one for that position.
        options.performItemClick(options.adapter.getView(option, null, options), option, option.toLong())
        waitUntil { screen.isFinishing }
        return screen
    }

    @After
    fun unpaid() {
        // Runs after each test, so a flag set true in one test is false again in the next.
        m.paid = false
    }

    @Test
    fun anUnpaidPaytmPaymentEndsWithWhatWasTried() {
        val screen = pay("tok-ravi-2501", 0)
        assertEquals(3, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals(listOf("Paytm", "Mira"), listOf(result.getStringExtra("paymentOptionInString"), result.getStringExtra("GiftName")))
        // txnId_Edu holds the backend order id of the attempt.
        val order = JsonParser.parseString(BackendServer.start().find("transactions", "orderId", result.getStringExtra("txnId_Edu"))).asJsonObject
        // 2499 is the amount for purchaseType 3, the 24 Months figure in the plans list.
        assertEquals(listOf("failed", "2499", "paytm"), listOf(order.get("status").asString, order.get("amount").asString, order.get("gateway").asString))
    }

    @Test
    fun aPaidPaytmPaymentIsCompletedAndAnUnpaidUpiOneIsNot() {
        m.paid = true
        assertEquals(Activity.RESULT_OK, shadowOf(pay("tok-sara-2502", 0)).resultCode)
        // Set back before the UPI run, which then ends with code 3 like the unpaid Paytm one.
        m.paid = false
        val upi = pay("tok-ravi-2501", 1)
        assertEquals(listOf("3", "UPI"), listOf(shadowOf(upi).resultCode.toString(), shadowOf(upi).resultIntent.getStringExtra("paymentOptionInString")))
    }

    @Test
    fun aStudyPackageOpensThePaymentScreenForItsBundle() {
        val host = Robolectric.buildActivity(PaymentBaseActivity::class.java).setup().get()
        // A RecyclerView lays out no rows without a LayoutManager.
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        list.adapter = StudyPackageAdapter(host, listOf(StudyPackage(25001, "infinity", "Valmerix Infinity")), "25001")
        // Measuring and laying out creates the first row; otherwise getChildAt(0) would return
        // null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        list.getChildAt(0).performClick()
        val payment = shadowOf(host).nextStartedActivity
        // The adapter passes the bundle id as an Int extra, catId and courseId as strings, and
        // isPackage true.
        assertEquals(listOf("25001", "25001", "0", "true"), listOf(payment.getIntExtra("bundleId", 0).toString(), payment.getStringExtra("catId"),
            payment.getStringExtra("courseId"), payment.getBooleanExtra("isPackage", false).toString()))
        // The clicked package's title is also stored in the static AppConstants.packageName.
        assertEquals("Valmerix Infinity", AppConstants.packageName)
    }
}

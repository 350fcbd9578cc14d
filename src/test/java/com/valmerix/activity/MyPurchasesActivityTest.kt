/*
 * Tests MyPurchasesActivity against the stub backend, with users and a current category stored in
 * preferences. The screen fills two lists asynchronously: paid purchases, each with an action that
 * opens PaymentBaseActivity for its bundle, and bundles sold together with the category, first
 * capped at five until "view all". Purchases made through the payment API appear after a
 * "content_purchased" broadcast tells the screen to reload. Refused requests must still end the
 * loading state with no adapter set.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ViewIds
import com.valmerix.AppTestRunner
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.signin_signup.ui.open
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.stub.BackendServer
import com.valmerix.util.UserCacheManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class MyPurchasesActivityTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Caches the full user record from the server and makes Mathematics, id "1", the current
     * category.
     */
    private fun signIn(userId: String) {
        UserCacheManager(app).setUserData(server.find("users", "id", userId)!!)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catId", "1").putString("catName", "Mathematics").apply()
    }

    /**
     * Measures with unspecified specs and lays out 5000 tall so every row gets a view holder.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(0, 0)
        layout(0, 0, 1080, 5000)
        return this
    }

    /**
     * Needs every row bound, so laidOut() must come first or the `!!` fails.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map {
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun paidPurchasesAndBundlesBoughtTogetherShowAndOpenThePaymentScreen() {
        signIn("2601")
        val screen = open<MyPurchasesActivity>(Intent(app, MyPurchasesActivity::class.java))
        val b = screen.binding
        // Waits for both the end of loading and the two paid purchases.
        waitFor { b.rlPlaceholder.visibility == View.GONE && b.rvPurchases.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, b.llMainLayout.visibility)
        // Paid bundles only (the created, unpaid transaction is not a purchase).
        val purchases = b.rvPurchases.laidOut()
        assertEquals(listOf("Maths + Reasoning Combo", "Mathematics Premium"), purchases.texts(ViewIds.tvTitle))
        // The detail line joins the end of validity and the price with a middle dot.
        assertEquals("Valid till 2099-03-31 · ₹1299", purchases.texts(ViewIds.tvDetail)[0])
        // The second purchase's action opens the payment screen for bundle 9001 in the current
        // category.
        purchases.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(ViewIds.btnAction).performClick()
        val extend = nextStarted()
        assertEquals(PaymentBaseActivity::class.java.name, extend.component!!.className)
        assertEquals(9001, extend.getIntExtra("bundleId", 0))
        assertEquals("1", extend.getStringExtra("catId"))

        // Six bundles are sold with Mathematics: five show until "view all".
        waitFor { b.rvBuyTogether.adapter?.itemCount == 5 }
        assertEquals(View.GONE, b.lrShimmer.visibility)
        // "View all" is shown because there are more bundles than the five first listed.
        assertEquals(View.VISIBLE, b.tvViewallBuyTogether.visibility)
        b.tvViewallBuyTogether.performClick()
        val together = b.rvBuyTogether.laidOut()
        assertEquals(6, together.adapter!!.itemCount)
        // Bundle rows use the platform's text1 and text2 ids for name and price.
        assertEquals("Reasoning + Maths Full Year", together.texts(android.R.id.text1)[5])
        assertEquals("₹1999", together.texts(android.R.id.text2)[5])
        together.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val buy = nextStarted()
        assertEquals(PaymentBaseActivity::class.java.name, buy.component!!.className)
        // The second bundle row opens payment for bundle 2602.
        assertEquals(2602, buy.getIntExtra("bundleId", 0))
    }

    @Test
    fun aPurchaseBroadcastAsksForThePurchasesAgain() {
        signIn("2602")
        val screen = open<MyPurchasesActivity>(Intent(app, MyPurchasesActivity::class.java))
        val b = screen.binding
        waitFor { b.rlPlaceholder.visibility == View.GONE && b.rvPurchases.adapter != null }
        // This user starts with no purchases, so the adapter exists with zero rows.
        assertEquals(0, b.rvPurchases.adapter!!.itemCount)

        // The user pays for a bundle (Razorpay's payment id completes it), and the app tells the screen.
        val api = RestClient.getApiService()
        api.paySubscriptionWithRazorPay(mapOf("token" to "tok-tara-2602", "bundleId" to "2603")).execute()
        // The pay call created a transaction on the server; its id is needed to complete it.
        val transaction = JSONObject(server.find("transactions", "userId", "2602")!!).getString("transactionId")
        api.razorPayCompletePaymentApi(mapOf("token" to "tok-tara-2602", "transactionId" to transaction, "paymentId" to "pay_2602")).execute()
        // setPackage limits delivery to this app, so the screen's receiver gets the broadcast and
        // reloads.
        screen.sendBroadcast(Intent("content_purchased").setPackage(app.packageName))
        // The completed payment now appears as the only purchase.
        waitFor { b.rlPlaceholder.visibility == View.GONE && b.rvPurchases.adapter!!.itemCount == 1 }
        assertEquals(listOf("Maths + Reasoning Crash Course"), b.rvPurchases.laidOut().texts(ViewIds.tvTitle))
    }

    @Test
    fun aCategoryWithNothingSoldTogetherHidesTheSection() {
        signIn("2601")
        // Replaces the category stored by signIn with one that has no bundles sold together.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catId", "20001").apply()
        val b = open<MyPurchasesActivity>(Intent(app, MyPurchasesActivity::class.java)).binding
        // An empty result hides the whole section and its shimmer.
        waitFor { b.llBuyTogether.visibility == View.GONE }
        assertEquals(View.GONE, b.lrShimmer.visibility)
    }

    @Test
    fun refusedRequestsEndTheLoadingWithoutPurchasesOrBundles() {
        // A cached user whose token the backend refuses, so both requests fail.
        UserCacheManager(app).setUserData("""{"id": 2699, "name": "Gone", "token": "tok-unknown-2699"}""")
        val b = open<MyPurchasesActivity>(Intent(app, MyPurchasesActivity::class.java)).binding
        waitFor { b.rlPlaceholder.visibility == View.GONE && b.llBuyTogether.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.llMainLayout.visibility)
        // The failed purchase request leaves the list without an adapter, while the main layout is
        // still shown.
        assertEquals(null, b.rvPurchases.adapter)
    }
}

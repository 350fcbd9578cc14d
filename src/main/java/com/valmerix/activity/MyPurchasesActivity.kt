/*
 * Shows the user's purchased bundles and a buy-together section. onCreate sets up the binding and
 * user cache, reads catId and catName from the default preferences, and calls refreshPurchases,
 * which enqueues a Retrofit request handled by MyPurchasesResolver. It then registers two
 * receivers that both rerun refreshPurchases when a content or partner-course purchase is
 * broadcast. It also starts an RxJava request for buy-together content, handled by
 * BuyTogetherObserver. Receivers are registered on the context from Android 13 on and through
 * LocalBroadcastManager before it, and onDestroy has to unregister them along the same path.
 */
package com.valmerix.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.valmerix.StringRes
import com.valmerix.adapter.BundleAdapter
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MyPurchasesActivity : AppCompatActivity() {

    lateinit var binding: MyPurchasesBinding
    lateinit var userCacheManager: UserCacheManager
    private lateinit var prefs: SharedPreferences
    var catId: String? = null
    var catName: String? = null
    lateinit var adapter: BundleAdapter
    /**
     * Its size is what the view-all click hands to the adapter as the number of rows to show.
     */
    val purchases = ArrayList<Any>()

    private val contentPurchasedReceiver = ContentPurchasedReceiver()
    private val partnerCoursePurchasedReceiver = PartnerCoursePurchasedReceiver()


    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =MyPurchasesBinding.inflate(layoutInflater)
        CommonUtil.prepareActivity(this)
        setContentView(binding.root)

        // Must be set before refreshPurchases below, which reads the token from it.
        userCacheManager = UserCacheManager(this)

        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Both fall back to "0" when nothing is stored; catId is sent with the buy-together
        // request.
        catId = prefs.getString("catId", "0")
        catName = prefs.getString("catName", "0")


        refreshPurchases()

        binding.tvExtend.setOnClickListener {
            Bundle()
            throw NullPointerException()
        }

        // Shows every purchase by setting displayCount to the full list size, and hides the link.
        // If adapter has not been assigned yet, reading it throws
        // UninitializedPropertyAccessException, which the catch prints and absorbs.
        binding.tvViewallBuyTogether.setOnClickListener {
            try {
                binding.tvViewallBuyTogether.visibility = View.GONE
                adapter.displayCount = purchases.size
                adapter.refresh()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.tvRenewNow.setOnClickListener {
            Bundle()
            throw NullPointerException()
        }

        binding.tvPurchaseStatement.text = CommonUtil.getFormattedText(getString(StringRes.wishing_statement))

        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // RECEIVER_NOT_EXPORTED keeps these context receivers from getting broadcasts from other
        // apps; below Android 13, LocalBroadcastManager delivers only broadcasts sent through it
        // within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this,
                contentPurchasedReceiver,
                IntentFilter("content_purchased"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                this,
                partnerCoursePurchasedReceiver,
                IntentFilter("partner_course_purchased"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            localBroadcastManager.registerReceiver(contentPurchasedReceiver, IntentFilter("content_purchased"))
            localBroadcastManager.registerReceiver(
                partnerCoursePurchasedReceiver,
                IntentFilter("partner_course_purchased")
            )
        }

        // The shimmer is shown while the buy-together request is in flight.
        binding.lrShimmer.visibility = View.VISIBLE
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(catId, "catId")
        val commonParams = CommonParams(builder)
        commonParams.toString()

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // BuyTogetherObserver can touch views.
        RestClient.getApi().getBuyTogethrContent(commonParams.getMap()).subscribeOn(
            io.reactivex.rxjava3.schedulers.Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyTogetherObserver(this))
    }

    /**
     * Unregistering must follow the same branch as registration, because
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver it never
     * registered.
     */
    public override fun onDestroy() {
        // receivers are registered on the context from Android 13 on, locally before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(contentPurchasedReceiver)
            unregisterReceiver(partnerCoursePurchasedReceiver)
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(contentPurchasedReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(partnerCoursePurchasedReceiver)
        }
        super.onDestroy()
    }

    /**
     * Shows the loading placeholder and spinning wheel and hides the main layout, and asks for
     * the purchases (MyPurchasesResolver ends the loading). It is called from onCreate and from
     * both receivers.
     */
    fun refreshPurchases() {
        binding.rlPlaceholder.visibility = View.VISIBLE
        binding.tvPlaceholder.text = CommonUtil.getLoadingText(this)
        binding.progressWheel.visibility = View.VISIBLE
        binding.progressWheel.spin()
        binding.llMainLayout.visibility = View.GONE


        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = builder.build()
        userCacheManager.getToken()
        // Each call starts a fresh request; a broadcast arriving while one is in flight starts
        // another without cancelling the first.
        RestClient.getApi().getPurchaseBundle(params.getMap()).enqueue(MyPurchasesResolver(this, params.toString()))

    }

    /**
     * Inner so it can call refreshPurchases on the owning activity; the intent's contents are
     * ignored.
     */
    inner class ContentPurchasedReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            refreshPurchases()
        }
    }

    inner class PartnerCoursePurchasedReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            refreshPurchases()
        }
    }
}

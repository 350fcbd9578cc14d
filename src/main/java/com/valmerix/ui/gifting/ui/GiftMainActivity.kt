/*
 * Hosts the gifting screens in a navigation host fragment. On creation it builds request
 * parameters from the cached token and stored category preferences, asks GiftViewModel to fetch
 * gift data, and shows any error from the observed result in a snackbar. Any result from an
 * activity it launched is passed back to its own caller before it closes.
 */
package com.valmerix.ui.gifting.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.valmerix.R
import com.valmerix.base.AppBaseActivity
import com.valmerix.databinding.GiftMainBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.GiftViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GiftMainActivity : AppBaseActivity<GiftMainBinding>() {
    override fun inflateViewBinding(): GiftMainBinding = GiftMainBinding.inflate(layoutInflater)
    private val viewModel: GiftViewModel by viewModels()
    private lateinit var userCacheManager: UserCacheManager
    lateinit var defaultPreferences: SharedPreferences
    private var bundleId = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        CommonUtil.initActivity(this)
        userCacheManager = UserCacheManager(this)
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        defaultPreferences.getString("payment_currency_symbol", "\u20b9")
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        navHostFragment.navController

        // Built only after userCacheManager and defaultPreferences are set, since both are read
        // here; a missing catId or catName becomes an empty string.
        val params = CommonParams.Builder().apply {
            add(userCacheManager.getToken(), "token")
            add("YOUR_API_KEY", "apiKey")
            add(defaultPreferences.getString("catId", ""), "catid")
            add(defaultPreferences.getString("catName", ""), "catname")
            add("0", "course")
            // bundleId stays "0", as nothing in this class changes it.
            add(bundleId, "bundleid")
            add("", "url")
        }.build()
        viewModel.giftDataFetchJob(params.getMap())
        viewModel.giftData.observe(this) {
            // The success branch does nothing; only a non-null error reaches the snackbar.
            it.fold({ }, { error ->
                error?.let {
                    CommonUtil.showSnackbar(getBinding().root, it, this, false)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the child's result code and data unchanged to this activity's caller.
        setResult(resultCode, data)
        finish()
    }

}

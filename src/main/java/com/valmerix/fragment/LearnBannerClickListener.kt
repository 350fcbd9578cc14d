/*
 * Handles a tap on a looping Learn-tab banner. When the device is online and the index is in
 * range, it opens the banner's link, counts the click per banner type in the fragment's
 * courseIndexMap, saves that map in CacheStore, and logs analytics named after the type. All state
 * lives on the fragment.
 */
package com.valmerix.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.valmerix.datamodels.BannerData
import com.valmerix.sqlite.CacheStore
import com.valmerix.util.CommonUtil
import com.valmerix.viewPagerLooping.LoopingPagerAdapter
import com.google.gson.Gson

class LearnBannerClickListener(private val fragment: LearnFragmentNew) : LoopingPagerAdapter.OnItemClickListener {
    override fun onItemClick(i: Int, view: View) {
        // Offline taps skip opening, counting and logging.
        if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
            androidx.compose.foundation.gestures.H.W(fragment.requireActivity())
        } else if (i > -1 && i < fragment.bannerItems.size) {
            val bannerData: BannerData? = fragment.bannerItems[i]
            val uri = Uri.parse(bannerData?.link)
            CommonUtil.openUri(uri, fragment.activity!!, "Learn Tab Banner Ad")
            fragment.logBannerClick(bannerData?.type!!)
            try {
                // Sets pendingRequestCount to the stored count for this type, or 0 if the type has
                // no entry; with an empty map the loop never runs and the earlier value stays.
                for ((key, value) in fragment.courseIndexMap) {
                    if (key == bannerData?.type) {
                        fragment.pendingRequestCount = value
                    } else {
                        fragment.pendingRequestCount =
                            fragment.courseIndexMap[bannerData!!.type] ?: 0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Example: a type stored as 2 becomes 3 and is saved as JSON.
            fragment.courseIndexMap[bannerData!!.type] = fragment.pendingRequestCount + 1
            CacheStore.save(fragment.requireActivity(), "saved_banner_ad_click", Gson().toJson(fragment.courseIndexMap))
            val bannerType = bannerData!!.type
            CommonUtil.logEvent(fragment.activity, "Learn Tab Banner Ad")
            val bundle = Bundle()
            bundle.putString("Type", bannerType)
            // Non-custom types log as Bnr_<type>_click, e.g. Bnr_offer_click; custom banners use
            // the catName preference instead.
            if (fragment.activity != null && bannerType != "custom") {
                fragment.learnViewModel.firebaseAnalytics.logEvent(
                    "Bnr_" + bannerType + "_click",
                    null
                )
            } else if (fragment.activity != null) {
                fragment.learnViewModel.firebaseAnalytics.logEvent(
                    "Bnr_gen" + fragment.learnViewModel.defaultPreferences.getString("catName", "") + "_click",
                    null
                )
            }
        }
    }
}

package com.valmerix.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.ButtonClickListener
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * The older course page's content (hosted by activity/CourseActivity_Depricated, which stays out),
 * as far as the handlers in the build use it: its continue-learning items and its share sheet.
 * The course is the "courseId" argument.
 */
class CourseSubFragment : Fragment() {
    val firebaseAnalytics: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(requireContext())

    /** The continue-learning row's items (CourseClickListener kind 3 opens them). */
    val recentlyViewedList = ArrayList<ContentItem>()

    lateinit var shareDialog: Dialog
    /** The course's link, once the backend gave one. */
    var shareUrl: String? = null
    /** Where the last share went (3: WhatsApp). */
    var shareType = 0

    private val courseId: String? get() = arguments?.getString("courseId")

    fun selectShareType(type: Int) {
        shareType = type
    }

    /** The share sheet; its button shares the course's link on WhatsApp (ButtonClickListener kind 3). */
    fun handleClick() {
        val view = layoutInflater.inflate(LayoutIds.sheet_share_course, null, false)
        shareDialog = BottomSheetDialog(requireActivity()).apply { setContentView(view) }
        view.findViewById<View>(ViewIds.tvShare).setOnClickListener(ButtonClickListener(this, 3))
        shareDialog.show()
    }

    /** Shares url; target 0 offers every app that shares, another number WhatsApp. */
    fun shareLink(target: Int, url: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(StringRes.check_out_content, "course", url))
        if (target != 0) send.setPackage("com.whatsapp")
        startActivity(Intent.createChooser(send, getString(StringRes.share)))
    }

    /** Asks the backend for the course's link (linkType says where it was asked from), keeps it and shares it. */
    fun generateShareLink(target: Int, linkType: Int, showLoader: Boolean) {
        val params = CommonParams.Builder()
            .add(UserCacheManager(requireContext()).getToken(), "token").add("YOUR_API_KEY", "apiKey").add(courseId, "Id")
            .add(1, "type").add(linkType, "linkType").build()
        RestClient.getApiService().createWebUrl(params.map).enqueue(
            object : ResponseResolver<CreateWebUrlResponse?>(requireActivity(), showLoader, true, "createWebUrl", params.toString()) {
                override fun success(t: CreateWebUrlResponse?) {
                    shareUrl = t?.url
                    if (!shareUrl.isNullOrEmpty()) shareLink(target, shareUrl)
                }
            })
    }

    /** A course page's handler with the page it belongs to. */
    class CourseSubFragmentHandler(val owner: CourseSubFragment)
}

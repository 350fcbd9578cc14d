package com.valmerix.ui

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.Course.ClickDispatcher
import com.valmerix.Course.MultiClickListener2
import com.valmerix.StringRes
import com.valmerix.activity.MultiActionClickListener
import com.valmerix.activity.ViewClickHandler
import com.valmerix.adapterk.FlashCardAdapter
import com.valmerix.callback.FlashCardClickCallback
import com.valmerix.databinding.FlashCardBinding
import com.valmerix.model.FlashCardSet
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.FeedbackUtil
import com.valmerix.util.UserCacheManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The flash cards of a content item (extras content_ID, courseId or baseCourseId, TITLE): the set
 * comes from the server and its cards show one at a time; a tap on a card shows the next one.
 * The bar closes the screen and opens the menu (save to revise later or view again, report a
 * problem); the banner opens the plans.
 */
@AndroidEntryPoint
class FlashCardActivityNew : Hilt_FlashCardActivityNew<FlashCardViewModel, FlashCardBinding>(), FlashCardClickCallback {
    lateinit var analytics: FirebaseAnalytics
    lateinit var userCacheManager: UserCacheManager
    var preferences: SharedPreferences? = null
    var contentId: String = ""
    var courseId: String? = null
    var subCourseId: String? = null
    var isSaved = false
    var adapter: FlashCardAdapter? = null
    lateinit var popupWindow: PopupWindow

    /** The menu is what the save item closes. */
    val saveDialog: PopupWindow
        get() = popupWindow

    fun getBinding(): FlashCardBinding = viewBinding!!

    @get:JvmName("binding")
    val binding: FlashCardBinding
        get() = getBinding()

    fun getFirebaseAnalytics(): FirebaseAnalytics = analytics

    @get:JvmName("firebaseAnalytics")
    val firebaseAnalytics: FirebaseAnalytics
        get() = analytics

    override fun getViewModelClass(): Class<FlashCardViewModel> = FlashCardViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): FlashCardBinding = FlashCardBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(this)
        userCacheManager = UserCacheManager(this)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        contentId = intent.getStringExtra("content_ID") ?: ""
        courseId = intent.getStringExtra("courseId") ?: intent.getStringExtra("baseCourseId")
        subCourseId = intent.getStringExtra("subCourseId")
        viewModel.isFromRevise = intent.getBooleanExtra("isFromRevise", false)
        binding.tvTitle.text = intent.getStringExtra("TITLE")
        binding.ivClose.setOnClickListener(ViewClickHandler(this, 8))
        binding.ivMenu.setOnClickListener(MultiClickListener2(this, 11))
        binding.tvViewAgain.setOnClickListener(MultiActionClickListener(this, 15))
        binding.tvFloatingAd.setOnClickListener(ClickDispatcher(this, 16))
        if (!userCacheManager.isSubscribed()) {
            binding.tvFloatingAd.visibility = View.VISIBLE
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = refreshNavigation()
        })
        viewModel.flashCardSet.observe(this) { show(it) }
        val params = CommonParams(
            CommonParams.Builder().add(userCacheManager.token, "token").add("YOUR_API_KEY", "apiKey")
                .add(contentId, "conId")
        )
        RestClient.getApiService().getFlashCardSlides(params.map).enqueue(FlashCardSetCallback(this, params.toString()))
    }

    private fun show(set: FlashCardSet) {
        isSaved = set.saved
        if (!set.title.isNullOrEmpty()) {
            binding.tvTitle.text = set.title
        }
        val cards = FlashCardAdapter(this, set.title, set.slides, this)
        cards.headStyles = set.headStyles ?: ""
        adapter = cards
        binding.viewPager.adapter = cards
        refreshNavigation()
    }

    /** The card count ("2/5") and, on the last card, "view again". */
    fun refreshNavigation() {
        val total = adapter?.itemCount ?: 0
        val position = binding.viewPager.currentItem
        binding.tvCardCount.text = if (total == 0) "" else "${position + 1}/$total"
        binding.tvViewAgain.visibility = if (total > 0 && position == total - 1) View.VISIBLE else View.GONE
    }

    override fun onCardClicked(position: Int) {
        if (position + 1 < (adapter?.itemCount ?: 0)) {
            binding.viewPager.currentItem = position + 1
        }
    }

    /** "View again" in the menu: back to the first card. */
    fun viewAgain() {
        popupWindow.dismiss()
        binding.viewPager.setCurrentItem(0)
        refreshNavigation()
    }

    /** "Report a problem" in the menu: the user's words go to the server as feedback on this content. */
    fun reportProblem() {
        popupWindow.dismiss()
        val input = EditText(this)
        AlertDialog.Builder(this).setTitle(StringRes.report_problem).setView(input)
            .setPositiveButton(StringRes.submit) { _, _ ->
                FeedbackUtil.sendContentFeedback(2, this, input.text.toString())
            }
            .setNegativeButton(StringRes.cancel, null).show()
    }
}

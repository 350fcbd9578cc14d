/*
 * Plays one piece of content as a video. onCreate wires the buttons and asks for the content
 * details. showContent then fills the page, starts playback unless the plan limit is reached, and
 * launches a coroutine. The extra details say which course the video belongs to and whether the
 * lock notice shows. Time watched runs from playback or resume until onPause, which posts the
 * seconds to be saved. params() builds the token and content-id map that each request starts from.
 * The companion's static methods are the targets that shared listener classes pick by their kind
 * number.
 */
package com.valmerix.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.VideoTimelineAdapter
import com.valmerix.adapterk.ActionClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.ContentViewModel
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.model.VideoParts
import com.valmerix.databinding.ActivityContentDisplayBinding
import com.valmerix.databinding.ChallengeDialogBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * The video screen of a course's content (extras conId, contentType; baseCourseId when a course
 * opened it): the video from the backend with its timeline, the time watched saved on leaving, a
 * retry when the network drops, the notice of a paid course the user's plan does not cover, share
 * and a rating sheet.
 */
class ContentDisplayActivity : BaseActivity(), ItemClickCallback {
    /**
     * Holds the content details, the user cache, analytics and the details' course id; onCreate
     * attaches it to this activity before anything reads it.
     */
    lateinit var mContVModel: ContentViewModel
    lateinit var binding: ActivityContentDisplayBinding
    /**
     * The course id from the extra, otherwise taken from the extra details; goToPaymentScreen
     * prefers it over the details' course id.
     */
    var baseCourseID: String? = null
    /**
     * Set false when the player reports an error, and back to true when the content is refreshed.
     */
    var lastNetworkState = true
    var timeCallCount = 0
    /**
     * 0 when the extra is missing.
     */
    var conId = 0L
    /**
     * When playback began to be counted; 0 means nothing is being counted. onPause turns the span
     * into seconds and resets it, so a second pause adds nothing.
     */
    private var watchingSince = 0L
    /**
     * 1 for poor, 2 for average, 3 for any other choice; it starts at 3, so a submit without
     * touching the group sends 3.
     */
    private var selectedRating = 3
    /**
     * The parts of the current video; modelClicked marks one of them bold, and the timeline
     * adapter shows this same list.
     */
    private var timeline = ArrayList<VideoParts>()
    /**
     * Main-thread handler; onPause posts the time save through it instead of running it at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContVModel = ViewModelProvider(this)[ContentViewModel::class.java]
        mContVModel.attach(this)
        binding = ActivityContentDisplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        conId = intent.getLongExtra("conId", 0L)
        baseCourseID = intent.getStringExtra("baseCourseId")
        val page = binding.videoPage
        binding.tvRetry.setOnClickListener { refreshContent(this) }
        // The locked view opens the plans, while the unlocked view reloads, for a plan that now
        // covers the course.
        binding.limitReachedLayout.lockedView.setOnClickListener { goToPaymentScreen("Video Page Locked") }
        binding.limitReachedLayout.unlockedView.setOnClickListener { refreshContent(this) }
        page.llShareWithFriends.setOnClickListener { share() }
        page.tvRate.setOnClickListener { showRatingSheet() }
        page.llUnlockAll.setOnClickListener { goToPaymentScreen("Video Page Unlock all") }
        page.rvVideoTimeline.layoutManager = LinearLayoutManager(this)
        // Returning true tells VideoView the error is handled, so it shows no error dialog of its
        // own.
        binding.videoView.setOnErrorListener { _, _, _ ->
            // The player stops when the network drops: offer a retry once it is clear that it did.
            lastNetworkState = false
            lifecycleScope.launch { NetworkRetryCoroutine(this@ContentDisplayActivity) }
            true
        }
        loadContent()
    }

    /**
     * A new builder on each call, so callers can add their own keys (timeSpent, Id, rating)
     * without touching other requests.
     */
    private fun params(): CommonParams.Builder {
        val builder = CommonParams.Builder()
        builder.add(mContVModel.userCacheManager.token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(conId.toString(), "conId")
        return builder
    }

    private fun loadContent() {
        val params = CommonParams(params())
        RestClient.getApiService().getContentDetails(params.map)
            .enqueue(object : ResponseResolver<ContentDetails?>(this, true, true, "GetContentDetails", params.toString()) {
                override fun success(details: ContentDetails?) {
                    // A null body leaves the screen as it is.
                    if (details != null) showContent(details)
                }
            })
    }

    private fun showContent(details: ContentDetails) {
        mContVModel.contentDetails.value = details
        mContVModel.directCourseId = details.courseId
        binding.tvContentTitle.text = details.title
        val page = binding.videoPage
        page.tvTextUserName.text = details.author
        page.tvTextViews.text = "${details.views} views"
        page.tvTextRating.text = details.rating
        // A null timeline becomes an empty list, which hides the timeline card.
        timeline = details.timeline ?: ArrayList()
        page.cvTimeLine.visibility = if (timeline.isEmpty()) View.GONE else View.VISIBLE
        val adapter = VideoTimelineAdapter(this, timeline, this)
        // The visible count equals the list size, so every part shows.
        adapter.visibleCount = timeline.size
        page.rvVideoTimeline.adapter = adapter
        CommonUtil.trackContentOpen(this, "ContentDisplayActivity", details.type)
        // A limited video is never loaded, and watchingSince stays 0, so no time is counted for
        // it.
        if (!details.limitReached) {
            binding.videoView.setVideoURI(Uri.parse(details.url))
            binding.videoView.start()
            watchingSince = System.currentTimeMillis()
        }
        lifecycleScope.launch(block = ContentDetailsCoroutine(this))
    }

    /** The course this video belongs to and the user's plan; a paid course the plan does not cover shows its notice. */
    suspend fun getContenExtatDetails() {
        val params = CommonParams(params())
        // The blocking execute() runs on the IO dispatcher; an exception or a null body ends the
        // method with nothing changed.
        val extra = withContext(Dispatchers.IO) {
            runCatching { RestClient.getApiService().getContentExtraDetails(params.map).execute().body() }.getOrNull()
        } ?: return
        // The extra's course id is used only when no baseCourseId extra came.
        if (baseCourseID == null) baseCourseID = extra.baseCouId
        val details = mContVModel.contentDetails.value ?: return
        // A limited video shows the lock notice; otherwise the extra details are kept on the
        // details object, where showLimitReachedScreen later reads subCouName.
        if (details.limitReached) {
            ShowLimitReachedCoroutine(this, extra).run()
        } else {
            details.extraDetails = extra
        }
    }

    fun showLimitReachedScreen(details: ContentDetails) {
        binding.videoView.stopPlayback()
        binding.limitReachedLayout.root.visibility = View.VISIBLE
        val course = details.extraDetails?.subCouName
        // With a course name of "Algebra", for example, the text is the locked message plus ":
        // Algebra"; a null or empty name leaves the message alone.
        binding.limitReachedLayout.lockInfoView.text =
            if (TextUtils.isEmpty(course)) getString(StringRes.content_locked) else getString(StringRes.content_locked) + ": " + course
        binding.limitReachedLayout.unlockedView.setText(StringRes.plan_covers_course)
    }

    /**
     * A retry is offered only while the device has no connection.
     */
    fun shouldShowRetry(): Boolean = !CommonUtil.isNetworkConnected(this)

    fun showRetryVideoPlay() {
        binding.videoView.pause()
        binding.llRetryVideo.visibility = View.VISIBLE
    }

    fun hideRetryVideo() {
        binding.llRetryVideo.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        val details = mContVModel.contentDetails.value
        // The clock restarts on return only for a playable video and only when no span is open, so
        // the start set in showContent is kept.
        if (details != null && !details.limitReached && watchingSince == 0L) watchingSince = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        if (watchingSince > 0L) {
            // 95,400 ms watched, for example, gives 95 seconds; the remainder is dropped.
            val seconds = (System.currentTimeMillis() - watchingSince) / 1000
            watchingSince = 0L
            handler.post(TimeSaveRunnable(this, seconds))
        }
    }

    /** Adds the seconds watched to the user's time on this video at the backend. */
    fun apiCallToSaveTimeSpent(timeSpent: Long) {
        val builder = params()
        // timeSpent is sent as text next to the token and conId; the empty success handler ignores
        // the answer.
        builder.add(timeSpent.toString(), "timeSpent")
        val params = CommonParams(builder)
        RestClient.getApiService().saveTimeSpent(params.map)
            .enqueue(object : ResponseResolver<JsonObject?>(this, "SaveTimeSpent", params.toString()) {
                override fun success(response: JsonObject?) {}
            })
    }

    override fun onItemClick(position: Int, view: View) = modelClicked(position)

    /** A part of the timeline: the video goes to its start. */
    override fun onTimelineClick(model: VideoParts) {
        // startTime is in seconds and seekTo takes milliseconds, so a part starting at 90 seeks to
        // 90,000.
        binding.videoView.seekTo(model.startTime * 1000)
    }

    /** The part at position becomes the highlighted one. */
    override fun modelClicked(position: Int) {
        // Afterwards only the part at position is bold; a position outside the list leaves none
        // bold.
        timeline.forEachIndexed { index, part -> part.isBold = index == position }
        binding.videoPage.rvVideoTimeline.adapter?.notifyDataSetChanged()
    }

    private fun share() {
        val builder = params()
        // The share link asks for this content by Id with type 0, besides the usual conId.
        builder.add(conId.toString(), "Id")
        builder.add(0, "type")
        val params = CommonParams(builder)
        RestClient.getApiService().createWebUrl(params.map)
            .enqueue(object : ResponseResolver<CreateWebUrlResponse?>(this, false, true, "CreateWebUrl", params.toString()) {
                override fun success(response: CreateWebUrlResponse?) {
                    val url = response?.getUrl()
                    // A missing or empty URL shows a toast and shares nothing.
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(this@ContentDisplayActivity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
                        return
                    }
                    mContVModel.deepLinkCal = url
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(StringRes.check_out_content, "video", url))
                    startActivity(Intent.createChooser(send, getString(StringRes.share)))
                }
            })
    }

    private fun goToPaymentScreen(source: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val bundle = Bundle()
        bundle.putString("catId", prefs.getString("catId", "0"))
        bundle.putString("catName", prefs.getString("catName", "0"))
        // The course id falls back from baseCourseID to the details' course id and then to "0".
        bundle.putString("courseId", baseCourseID ?: mContVModel.directCourseId ?: "0")
        bundle.putString("source", source)
        startActivity(Intent(this, PaymentBaseActivity::class.java).putExtras(bundle))
    }

    private fun showRatingSheet() {
        // The ref gives the click listeners a holder of the sheet, so they can dismiss it after it
        // is built.
        val sheet = Ref.ObjectRef<BottomSheetDialog>()
        val feedback = FeedbackDialogBinding.inflate(layoutInflater)
        sheet.element = BottomSheetDialog(this).apply { setContentView(feedback.root) }
        feedback.rgRating.setOnCheckedChangeListener { _, checked ->
            selectedRating = when (checked) {
                ViewIds.rbPoor -> 1
                ViewIds.rbAverage -> 2
                else -> 3
            }
            // Choosing poor replaces the rating sheet at once with a sheet for written feedback.
            if (checked == ViewIds.rbPoor) {
                sheet.element.dismiss()
                val input = ChallengeDialogBinding.inflateFeedbackInput(layoutInflater)
                val dialog = BottomSheetDialog(this).apply { setContentView(input.root) }
                (input.tvFeedbackShare as View).setOnClickListener(ActionClickListener(1, this, input))
                input.tvFeedbackCancel.setOnClickListener(ChoiceClickListener(dialog, 0))
                dialog.show()
            }
        }
        feedback.tvSubmit.setOnClickListener(BottomSheetClickListener(sheet, feedback, this, 0))
        sheet.element.show()
    }

    /** Asks for the right to post notifications where the system needs it (Android 13 on). */
    fun checkNotificationPermission() {
        // The check runs only from API 33, where POST_NOTIFICATIONS exists; the request code is 0.
        if (android.os.Build.VERSION.SDK_INT >= 33 && androidx.core.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    companion object {
        /** A row of the video's timeline (CourseClickListener kind 1): that part becomes the highlighted one. */
        @JvmStatic
        fun handleItemClick(activity: ContentDisplayActivity, view: View?, position: Int) = activity.modelClicked(position)

        /** The options button (ClickDispatcher kind 3): the options sheet (report a problem, or cancel). */
        @JvmStatic
        fun onOptionClick(activity: ContentDisplayActivity, view: View) {
            val options = com.valmerix.databinding.ContentDisplayOptionsBinding.inflate(activity.layoutInflater)
            val sheet = Ref.ObjectRef<BottomSheetDialog>()
            sheet.element = BottomSheetDialog(activity).apply { setContentView(options.root) }
            options.tvReport.setOnClickListener(com.valmerix.Course.CourseClickHandler(6, sheet, options))
            options.tvCancel.setOnClickListener(com.valmerix.Course.CourseClickHandler(6, sheet, options))
            sheet.element.show()
        }

        /** A choice of the options sheet (CourseClickHandler kind 6): the sheet closes; "report" opens the rating sheet. */
        @JvmStatic
        fun onOptionsClick(sheet: Ref.ObjectRef<*>, options: com.valmerix.databinding.ContentDisplayOptionsBinding, view: View) {
            val dialog = sheet.element as BottomSheetDialog
            dialog.dismiss()
            // A dialog made with the activity as its context has that activity as owner; the safe
            // call skips a null owner.
            if (view === options.tvReport) (dialog.ownerActivity as ContentDisplayActivity?)?.showRatingSheet()
        }

        /** The upgrade sheet's button (CourseClickHandler kind 5): the sheet closes and the plans open. */
        @JvmStatic
        fun onUpgradeSheetClick(activity: ContentDisplayActivity, sheet: BottomSheetDialog, view: View) {
            sheet.dismiss()
            activity.goToPaymentScreen("Video Upgrade Sheet")
        }

        /** A view that acts once (ActionClickListener kind 1): it plays the animation, if any, and takes no more taps. */
        @JvmStatic
        fun disableView(activity: ContentDisplayActivity, animation: android.view.animation.Animation?, view: View?) {
            if (view == null) return
            // The animation starts before the view is disabled, so it still plays; the disabled
            // view then ignores taps.
            if (animation != null) view.startAnimation(animation)
            view.isEnabled = false
        }

        /** The timeline's header (MultiActionClickListener kind 1): the list of the video's parts shows or hides. */
        @JvmStatic
        fun onSlideTypeClicked(activity: ContentDisplayActivity, view: View?) {
            val parts = activity.binding.videoPage.rvVideoTimeline
            // Each tap flips the parts list between shown and hidden.
            parts.visibility = if (parts.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /** The video's retry (ClickActionListener kind 1). */
        @JvmStatic
        fun handleViewClick(activity: ContentDisplayActivity, view: View?) = refreshContent(activity)

        /** A dialog's close (ClickActionListener kind 2), the dialog held in ref. */
        @JvmStatic
        fun handleRefClick(ref: Ref.ObjectRef<*>, view: View?) = (ref.element as android.app.Dialog).dismiss()

        /** Loads the video again (after a retry, or once the user's plan covers it). */
        @JvmStatic
        fun refreshContent(activity: ContentDisplayActivity) {
            // Both overlays hide before the reload, so the new answer decides again whether the
            // lock notice shows.
            activity.binding.llRetryVideo.visibility = View.GONE
            activity.binding.limitReachedLayout.root.visibility = View.GONE
            activity.lastNetworkState = true
            activity.loadContent()
        }

        /** The rating sheet's submit: the chosen rating and comment go to the backend. */
        @JvmStatic
        fun onFeedbackSubmitClick(activity: ContentDisplayActivity, binding: FeedbackDialogBinding, sheet: Ref.ObjectRef<*>, v: View) {
            val builder = activity.params()
            // The rating last chosen, for example 2 for average.
            builder.add(activity.selectedRating, "rating")
            // The comment is trimmed; an empty comment is still sent.
            builder.add(binding.etComment.text.toString().trim(), "comment")
            val params = CommonParams(builder)
            RestClient.getApiService().rateContent(params.map)
                .enqueue(object : ResponseResolver<JsonObject?>(activity, false, true, "RateContent", params.toString()) {
                    override fun success(response: JsonObject?) {}
                })
            activity.mContVModel.firebaseAnalytics.logEvent("VideoScr_rating_submit", null)
            // The toast and the dismissal happen at once, without waiting for the rating request
            // to answer.
            Toast.makeText(activity, StringRes.feedback_submitted, Toast.LENGTH_SHORT).show()
            (sheet.element as BottomSheetDialog).dismiss()
        }

        /** A sheet's closing option. */
        @JvmStatic
        fun onBottomSheetOptionClick(dialog: BottomSheetDialog, v: View) {
            dialog.dismiss()
        }

        /** Writes a picture as PNG. */
        @JvmStatic
        fun saveBitmap(file: File, bitmap: Bitmap) {
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

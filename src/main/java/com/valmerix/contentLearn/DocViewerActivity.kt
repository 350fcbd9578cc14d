/*
 * Shows one course document fetched from the backend and lets the user share, save, unlock and
 * rate it. onCreate binds the nested layouts and wires the buttons to the shared click listeners
 * with numeric action codes. loadContent then asks the backend for the content by conId, and
 * showDocument stores the result in ContentViewModel, where downloadDocument and goToPaymentScreen
 * later read it. A locked document shows the notice and the unlock popup instead of its body. A
 * PDF is decoded from Base64 into the cache and opened at pageNo; any other type goes into the web
 * view as HTML. Every request starts from params(), so each one carries the token and conId.
 */
package com.valmerix.contentLearn

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.BaseActivity
import com.valmerix.activity.BottomSheetClickListener
import com.valmerix.activity.ChoiceClickListener
import com.valmerix.adapterk.ActionClickListener
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.databinding.ActivityDocViewerBinding
import com.valmerix.databinding.ChallengeDialogBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.PdfViewBinding
import com.valmerix.databinding.ToolbarMotionBinding
import com.valmerix.databinding.VideoPageBinding
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The document screen: a course's text ("t") or PDF ("p") content (extras conId, contentType,
 * pageNo) from the backend, with share, download (for a plan that covers the course), the unlock
 * popup of a paid course's document, and a rating sheet.
 */
class DocViewerActivity : BaseActivity() {
    /**
     * Holds the preferences, analytics, user cache and fetched details. It is created and attached
     * in onCreate before any request, because params() reads its user cache.
     */
    lateinit var mContVModel: ContentViewModel
    /**
     * Set in onCreate. showSubscriptionDialog dereferences it with !!, so it must not be called
     * before onCreate.
     */
    var binding: ActivityDocViewerBinding? = null
    /**
     * The document layout inside the scrollable content. applyTextSize does nothing while it is
     * null, and showDocument requires it.
     */
    var docBinding: PdfViewBinding? = null
    private lateinit var toolbar: ToolbarMotionBinding
    private lateinit var options: VideoPageBinding
    /**
     * Built on first use by getOptionsDialog and reused after that. The storage-permission row's
     * visibility is therefore fixed when the sheet is first built.
     */
    private var optionsDialog: BottomSheetDialog? = null
    /**
     * Read from the conId extra, or 0 when the extra is absent; it is sent as-is with every
     * request.
     */
    var conId = 0L
    /**
     * The one-based page the PDF opens at. It is the pageNo extra parsed as an integer, falling
     * back to DEFAULT_PAGE when missing or not a number, e.g. "abc" gives 1.
     */
    private var page = DEFAULT_PAGE

    /** The rating chosen in the rating sheet: 1 poor, 2 average, 3 excellent. */
    var selectedRating = 3

    /** The text document's size in percent (100 by default) and its step on the size dialog's bar. */
    var textZoom = 100
    var textSizeProgress = 1

    /** Asks for the right to post notifications. */
    val notificationPermissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) {}

    /** Shows the text document at textZoom percent. */
    fun applyTextSize() {
        // textZoom is a percentage of the web view's default text size, so 150 draws text half
        // again larger. The PDF view is unaffected.
        docBinding?.docWebView?.settings?.textZoom = textZoom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity. attach then gives it the application context's preferences,
        // analytics and user cache.
        mContVModel = ViewModelProvider(this)[ContentViewModel::class.java]
        mContVModel.attach(this)
        val binding = ActivityDocViewerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val content = binding.scrollableContent
        // The document, toolbar and options layouts are included views inside scrollableContent.
        // Each is bound from its root, found by id, rather than through the outer binding.
        val doc = PdfViewBinding.bind(content.findViewById(ViewIds.contentScrollable))
        docBinding = doc
        toolbar = ToolbarMotionBinding.bind(content.findViewById(ViewIds.header))
        options = VideoPageBinding.bind(content.findViewById(ViewIds.otherOption))
        conId = intent.getLongExtra("conId", 0L)
        page = intent.getStringExtra("pageNo")?.toIntOrNull() ?: DEFAULT_PAGE

        toolbar.backButton.setOnClickListener { finish() }
        toolbar.menu.setOnClickListener { getOptionsDialog().show() }
        // The same codes recur across this class. ShareDownloadClickListener gets 0 on share
        // buttons and 1 on download buttons. UnlockClickListener gets 1 on unlock buttons, 2 on
        // not-now and 0 on the storage-permission row.
        doc.shareButton.setOnClickListener(ShareDownloadClickListener(this, 0))
        doc.downloadButton.setOnClickListener(ShareDownloadClickListener(this, 1))
        doc.limitBinding.learnMoreCard.setOnClickListener(UnlockClickListener(this, 1))
        options.llShareWithFriends.setOnClickListener(ShareDownloadClickListener(this, 0))
        options.llDownload.setOnClickListener(ShareDownloadClickListener(this, 1))
        options.llUnlockAll.setOnClickListener(UnlockClickListener(this, 1))
        options.tvRate.setOnClickListener { showRatingSheet() }
        // The !! requires the activity layout to include the unlock popup.
        val popup = binding.contentUnlock!!.unlockPopup
        popup.tvUnlock.setOnClickListener(UnlockClickListener(this, 1))
        popup.tvNotNow.setOnClickListener(UnlockClickListener(this, 2))
        // Runs on each onCreate, so a recreated activity fetches the content again.
        loadContent()
    }

    /**
     * The base parameters of every request: token, API key and conId. Each caller adds its own
     * fields before wrapping them in CommonParams.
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
                    // A null body leaves the screen as it was.
                    if (details != null) showDocument(details)
                }
            })
    }

    private fun showDocument(details: ContentDetails) {
        val doc = docBinding!!
        // Stored before the lock check, so downloadDocument and goToPaymentScreen can read the
        // details even when the document is locked.
        mContVModel.contentDetails.value = details
        mContVModel.directCourseId = details.courseId
        // Whether the user's plan covers this course; a missing courseId is checked as an empty
        // string.
        mContVModel.isActiveSubscriptionOfCourseID.value =
            CommonUtil.hasActiveSubscription(mContVModel.userCacheManager, details.courseId ?: "")
        toolbar.tvContentTitle.text = details.title
        toolbar.tvDocChapter.text = details.chapterName
        CommonUtil.trackContentOpen(this, "DocViewerActivity", details.type)
        if (details.limitReached) {
            // A paid course's document the user has not bought: the notice instead of the document.
            doc.docWebView.visibility = View.GONE
            doc.limitBinding.rootView.visibility = View.VISIBLE
            doc.limitBinding.limitText.setText(StringRes.content_locked)
            (doc.limitBinding.limitMessageText as TextView).setText(StringRes.content_locked_message)
            // Opens the unlock popup at once with the same locked message, and skips loading any
            // document body.
            showSubscriptionDialog(StringRes.content_locked_message)
            return
        }
        if ("p".equals(details.type, true)) {
            // The PDF arrives Base64-encoded in data and is written to a cache file named by
            // conId, which the PDF view loads. Opening the same conId again overwrites the file.
            val file = File(cacheDir, "document_$conId.pdf")
            file.writeBytes(Base64.decode(details.data ?: "", Base64.DEFAULT))
            doc.docWebView.visibility = View.GONE
            doc.pdfView.visibility = View.VISIBLE
            // defaultPage is zero-based while pageNo is one-based, so pageNo 3 opens index 2. The
            // page card shows current + 1 over the count, e.g. index 2 of 10 reads "3 / 10".
            doc.pdfView.fromFile(file)
                .defaultPage(page - 1)
                .onPageChange { current, count ->
                    doc.pageNoCard.visibility = View.VISIBLE
                    doc.pageNumberText.text = "${current + 1} / $count"
                }
                .onError { Toast.makeText(this, StringRes.document_not_opened, Toast.LENGTH_LONG).show() }
                .load()
        } else {
            // Any type other than "p", including "t", is loaded as UTF-8 HTML with no base URL; a
            // null data becomes an empty page.
            doc.docWebView.loadDataWithBaseURL(null, details.data ?: "", "text/html", "UTF-8", null)
        }
    }

    /** The options sheet: share, download and, where saving needs it, the storage permission. */
    fun getOptionsDialog(): BottomSheetDialog {
        optionsDialog?.let { return it }
        val view = layoutInflater.inflate(LayoutIds.doc_options_sheet, null)
        view.findViewById<View>(ViewIds.tvShareDoc).setOnClickListener(ShareDownloadClickListener(this, 0))
        view.findViewById<View>(ViewIds.tvDownloadDoc).setOnClickListener(ShareDownloadClickListener(this, 1))
        val permission = view.findViewById<View>(ViewIds.tvStoragePermission)
        permission.visibility = if (needsStoragePermission()) View.VISIBLE else View.GONE
        permission.setOnClickListener(UnlockClickListener(this, 0))
        return BottomSheetDialog(this).apply { setContentView(view) }.also { optionsDialog = it }
    }

    /**
     * True only below Android 10 (Q) while WRITE_EXTERNAL_STORAGE is not granted; from Q on it is
     * always false.
     */
    private fun needsStoragePermission() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

    fun requestStoragePermission() {
        // The result comes back tagged with STORAGE_REQUEST (101).
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)
    }

    /** Asks the backend for a share link of this document (linkType says where it was asked from) and shares it. */
    fun createShareLink(type: Int, linkType: Int) {
        // Starts from the base parameters, so conId is sent twice, under "conId" and "Id".
        val builder = params()
        builder.add(conId.toString(), "Id")
        builder.add(type, "type")
        builder.add(linkType, "linkType")
        val params = CommonParams(builder)
        RestClient.getApiService().createWebUrl(params.map)
            .enqueue(object : ResponseResolver<CreateWebUrlResponse?>(this, false, true, "CreateWebUrl", params.toString()) {
                override fun success(response: CreateWebUrlResponse?) {
                    val url = response?.getUrl()
                    // An empty or missing url shows a generic error and shares nothing.
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(this@DocViewerActivity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Keeps the link in the view model as the document's share link.
                    mContVModel.deepLinkCal = url
                    shareLink(type, url!!)
                }
            })
    }

    fun shareLink(type: Int, url: String) {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(StringRes.check_out_content, "document", url))
        startActivity(Intent.createChooser(share, getString(StringRes.share)))
    }

    /** Saves the document (PDF, or the text as HTML) to the app's downloads folder. */
    fun downloadDocument() {
        // There is nothing to save until showDocument has stored the details.
        val details = mContVModel.contentDetails.value ?: return
        // Without the needed permission, the options sheet opens instead; its permission row asks
        // for that permission.
        if (needsStoragePermission()) {
            getOptionsDialog().show()
            return
        }
        val pdf = "p".equals(details.type, true)
        // Characters other than letters, digits, space, dot, underscore and hyphen become
        // underscores, e.g. "Unit 1: Cells" gives "Unit 1_ Cells.pdf". A missing title falls back
        // to "document" plus conId.
        val name = (details.title ?: "document $conId").replace(Regex("[^A-Za-z0-9 ._-]"), "_") + if (pdf) ".pdf" else ".html"
        // The app-specific downloads folder; a file of the same name is overwritten.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)
        // A PDF is decoded from Base64 before writing; text is written as its raw HTML bytes.
        file.writeBytes(if (pdf) Base64.decode(details.data ?: "", Base64.DEFAULT) else (details.data ?: "").toByteArray())
        mContVModel.firebaseAnalytics.logEvent("DocScr_download_done", null)
        Toast.makeText(this, getString(StringRes.document_saved, file.name), Toast.LENGTH_LONG).show()
    }

    /** The unlock popup, telling why a plan is needed. */
    fun showSubscriptionDialog(message: Int = StringRes.download_for_members) {
        // Both bindings are asserted non-null, so this must run after onCreate.
        val popup = binding!!.contentUnlock!!.unlockPopup
        popup.tvUnlockMessage.setText(message)
        popup.rootLayout.visibility = View.VISIBLE
    }

    /** Opens the plans for this document's course; source names where from. */
    fun goToPaymentScreen(source: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val bundle = Bundle()
        // The category id and name come from the default preferences, each defaulting to the
        // string "0". courseId is "0" when no details are loaded.
        bundle.putString("catId", prefs.getString("catId", "0"))
        bundle.putString("catName", prefs.getString("catName", "0"))
        bundle.putString("courseId", mContVModel.contentDetails.value?.courseId ?: "0")
        bundle.putString("source", source)
        startActivity(Intent(this, PaymentBaseActivity::class.java).putExtras(bundle))
    }

    private fun showRatingSheet() {
        // A holder for the sheet, shared with BottomSheetClickListener and read by the radio
        // listener to close it.
        val sheet = Ref.ObjectRef<BottomSheetDialog>()
        val feedback = FeedbackDialogBinding.inflate(layoutInflater)
        sheet.element = BottomSheetDialog(this).apply { setContentView(feedback.root) }
        // Each change records the rating, e.g. rbAverage sets 2 and leaves the sheet open. Picking
        // poor closes this sheet at once and opens the written-feedback sheet instead.
        feedback.rgRating.setOnCheckedChangeListener { _, checked ->
            selectedRating = when (checked) {
                ViewIds.rbPoor -> 1
                ViewIds.rbAverage -> 2
                else -> 3
            }
            if (checked == ViewIds.rbPoor) {
                sheet.element.dismiss()
                showWrittenFeedback()
            }
        }
        feedback.tvSubmit.setOnClickListener(BottomSheetClickListener(this, feedback, sheet))
        sheet.element.show()
    }

    private fun showWrittenFeedback() {
        val input = ChallengeDialogBinding.inflateFeedbackInput(layoutInflater)
        val dialog = BottomSheetDialog(this).apply { setContentView(input.root) }
        (input.tvFeedbackShare as View).setOnClickListener(ActionClickListener(0, this, input))
        input.tvFeedbackCancel.setOnClickListener(ChoiceClickListener(dialog, 2))
        dialog.show()
    }

    /** Sends the chosen rating with comment; the comment box is cleared, and the screen closes when leaving asked for the rating. */
    fun apiCallForRating(etComment: EditText, comment: String, fromBackPress: Boolean) {
        // Sends the rating and comment on top of the base parameters; the response body is
        // ignored.
        val builder = params()
        builder.add(selectedRating, "rating")
        builder.add(comment, "comment")
        val params = CommonParams(builder)
        RestClient.getApiService().rateContent(params.map)
            .enqueue(object : ResponseResolver<JsonObject?>(this, false, true, "RateContent", params.toString()) {
                override fun success(response: JsonObject?) {}
            })
        // The box is cleared, and the screen may close, right after sending, without waiting for
        // the reply.
        etComment.setText("")
        if (fromBackPress) finish()
    }

    companion object {
        /**
         * The one-based first page, used when pageNo is absent or not a number.
         */
        const val DEFAULT_PAGE = 1
        private const val STORAGE_REQUEST = 101
    }
}

/*
 * Screen that shows a class group's invite link and lets the user copy it or share it through the
 * system chooser. onCreate binds the layout and reads the link, class id and name from the
 * launching intent. When no link was passed, it requests one from the server; a one-shot observer
 * on the view model's response then either fills in the link text or shows a blocking error dialog
 * for status 400. onClick routes the copy, share, invite and link-text views, and analytics events
 * record the screen view, link copies and invite button presses.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.databinding.DialogClass400ErrorDialogBinding
import com.valmerix.databinding.InviteLinkActivityBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.datamodels.ApiResponse2
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.viewbinding.ViewBindings

class InviteLinkActivity : AppCompatActivity(),
    View.OnClickListener {

    /**
     * Comes from the intent extra, or from the server response when that extra is empty;
     * shareInviteLink and the link view both read it.
     */
    var classInviteLink: String? = null
    lateinit var binding: InviteLinkActivityBinding
    lateinit var viewModel: InviteLinkViewModel
    /**
     * Read only from the intent; used in the share text and the toolbar title.
     */
    var className: String? = null
    lateinit var analytics: FirebaseAnalytics


    /**
     * Back always sets RESULT_OK before finishing, so the caller sees OK on this exit path.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The ids are checked without else, but a view has a single id, so at most one branch runs per
     * click. shareLink, invite and tvInviteLink all share the link, and only invite also logs an
     * event.
     */
    override fun onClick(v: View) {
        if (v.id == ViewIds.copyLink){
            analytics.logEvent("gp_inviteScr_link_copy", null)
            // Copies the text the link view currently shows, so the clipboard matches what the
            // user sees.
            val textView = binding.tvInviteLink.text.toString()
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("message", "$textView")
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Copied $textView", Toast.LENGTH_SHORT).show()
        }
        if (v.id == ViewIds.shareLink){
            shareInviteLink()
        }
        if (v.id == ViewIds.invite){
            analytics.logEvent("gp_inviteScr_btn_click", null)
            shareInviteLink()
        }
        if (v.id == ViewIds.tvInviteLink){
            shareInviteLink()
        }
    }

    fun shareInviteLink() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        // The text is join_text, the class name, group_name_follow_link and the link, each joined
        // by single spaces; for example, with a name of Maths it reads join_text Maths
        // group_name_follow_link <link>.
        val text = "" + getString(StringRes.join_text) + " $className " + "" + getString(StringRes.group_name_follow_link) + " $classInviteLink"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        // createChooser makes the app picker appear every time, titled with the invite_friends
        // string.
        startActivity(Intent.createChooser(sharingIntent, getString(StringRes.invite_friends)))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(LayoutIds.activity_invite_link, null, false)
        // Bind the views by hand; the id of the first missing view is reported
        var missingId = ViewIds.addPeopleText
        // The block returns null at the first absent view, leaving missingId set to that view's
        // id. addPeopleText, ll_Or, llinviteButton, mScroll and shareLinkText must exist even
        // though they are not kept in the binding.
        val inflatedBinding = run bind@{
            if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? == null) return@bind null
            missingId = ViewIds.copyLink
            val copyLink = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = ViewIds.invite
            val invite = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@bind null
            missingId = ViewIds.ivUserImage
            val ivUserImage = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = ViewIds.ll_inviteLink
            val inviteLinkLayout = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind null
            missingId = ViewIds.ll_Or
            if (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? == null) return@bind null
            missingId = ViewIds.llinviteButton
            if (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? == null) return@bind null
            missingId = ViewIds.mScroll
            if (ViewBindings.findChildViewById<View>(view, missingId) as ScrollView? == null) return@bind null
            missingId = ViewIds.seperator
            val seperator: View = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            missingId = ViewIds.shareLink
            val shareLink = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = ViewIds.shareLinkText
            if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? == null) return@bind null
            missingId = ViewIds.toolbar
            val toolbarView: View = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            val toolbar = ToolbarBinding.bind(toolbarView)
            missingId = ViewIds.tvInviteLink
            val tvInviteLink = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            InviteLinkActivityBinding(
                view as RelativeLayout, copyLink, invite, ivUserImage, inviteLinkLayout,
                seperator, shareLink, toolbar, tvInviteLink
            )
        }
        // A missing view aborts onCreate with an exception that carries the full resource name of
        // the id that failed.
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        CommonUtil.prepareActivity(this)
        setContentView(binding.root)
        analytics = FirebaseAnalytics.getInstance(this)
        viewModel = ViewModelProvider(this).get(InviteLinkViewModel::class.java)
        analytics.logEvent("gp_inviteScr_view", null)
        if (intent != null) {
            classInviteLink = intent.getStringExtra("classInviteLink")
            // -1 stands for an absent classId extra, and that value is still sent in the request
            // unchanged.
            val classId = intent.getIntExtra("classId", -1)
            className = intent.getStringExtra("className")
            // The server request happens only when the intent carried a null or empty link;
            // otherwise the passed link is shown directly at the end of onCreate.
            if (TextUtils.isEmpty(classInviteLink)) {
                // The cache manager is created here because its token is part of the request
                // parameters.
                viewModel.userCacheManager = UserCacheManager(this)
                val builder = androidx.activity.b.f("apiKey", "YOUR_API_KEY")
                builder.add(viewModel.userCacheManager!!.token, "token")
                builder.add(classId, "classId")
                val params = CommonParams(builder)
                classId.toString()
                viewModel.userCacheManager!!.token
                // The call is enqueued asynchronously, so onCreate continues and shows an empty
                // link until the observer below updates it.
                RestClient.service()
                    .getClassGroupInvitationLink(params.toMap())
                    .enqueue(InviteLinkCallback(viewModel, this, params.toString()))
                viewModel.response.observe(this, object : Observer<Any?> {
                    override fun onChanged(o: Any?) {
                        val apiResponse = o as ApiResponse2
                        // Only status 400 counts as an error; any other status is treated as
                        // success, and its inviteLink replaces the current link.
                        if (apiResponse.statusCode() == 400) {
                            val errorMessage = apiResponse.errorMessage()
                            // Error dialog that can only be closed with its button
                            val dialog = Dialog(this@InviteLinkActivity)
                            dialog.setCancelable(false)
                            val dialogBinding = DialogClass400ErrorDialogBinding.inflate(layoutInflater)
                            dialog.setContentView(dialogBinding.rootView as RelativeLayout)
                            (dialogBinding.tvTitle as TextView).setText(StringRes.snap)
                            (dialogBinding.tvHeader as TextView).text = errorMessage
                            (dialogBinding.tvAccept as TextView).setOnClickListener(ErrorDialogDismissListener(dialog))
                            // Color value 0 is fully transparent, so only the dialog layout's own
                            // background is visible.
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                            dialog.show()
                        } else {
                            classInviteLink = apiResponse.inviteLink()
                            binding.tvInviteLink.text = classInviteLink
                        }
                        // Removing itself makes this a one-shot observer, so later values posted
                        // to response are ignored.
                        viewModel.response.removeObserver(this)
                    }
                })
            }
        }
        binding.toolbar.backButton.visibility = View.VISIBLE
        binding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }
        // The toolbar's notificationCount view is used as the title, for example "Maths Group" for
        // a class named Maths.
        binding.toolbar.notificationCount.text = "$className Group"
        binding.inviteLinkLayout.setOnClickListener(this)
        binding.copyLink.setOnClickListener(this)
        binding.shareLink.setOnClickListener(this)
        binding.tvInviteLink.text = classInviteLink
        binding.invite.setOnClickListener(this)
        binding.tvInviteLink.setOnClickListener(this)
    }
}

/*
 * Shows a list of categories loaded from the chat group list request and, when one is tapped,
 * sends the pending question in one of three ways chosen by the askType extra: a forum post, a
 * content discussion or a saved demand. onCreate binds the layout, reads the launch extras, wires
 * the list's click handler and only then enqueues the category request. The adapter and the click
 * handler share one categories list, so a tapped position maps straight to a category. A nonzero
 * classId reveals extra controls that post the question privately, and setClickableHtml turns HTML
 * links into spans that open the link and then close the activity.
 */
package com.valmerix.activity

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import com.valmerix.StringRes
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.CouponUnlockedSheetBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.datamodels.Category2
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.UserCacheManager
import java.util.ArrayList
import retrofit2.Call
import androidx.viewbinding.ViewBindings

class ForumActivity2 : BaseActivity() {
	var forumActivity: ForumActivity2? = null
	/**
	 * Picks the tap action: 1 posts to the forum, 2 discusses content, 3 saves a demand; any other
	 * value, including the default 0, only records the tapped category id.
	 */
	var askType = 0
	/**
	 * Stays 0 when the extra is absent, which keeps the private-post controls hidden.
	 */
	var classId = 0
	var contentId: Long = 0
	var demandType = 0
	var questionText: String? = null
	var courseId = ""
	var selectedCategoryId: String? = null
	var dialog: AlertDialog? = null
	/**
	 * The same list instance is given to the adapter, so the click handler's positions and the
	 * rows on screen refer to the same entries.
	 */
	lateinit var categories: ArrayList<Category2>
	lateinit var binding: CouponUnlockedSheetBinding
	lateinit var adapter: CategoryListAdapter
	lateinit var loadingDialog: CommonDialog
	lateinit var userCacheManager: UserCacheManager
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		forumActivity = this
		CommonUtil.prepareActivity(this)
		val rootView = layoutInflater.inflate(LayoutIds.activity_forum2, null, false)
		// Bind the layout's views by hand, failing on the first one that is missing
		val llOr = ViewBindings.findChildViewById<View>(rootView, ViewIds.llOr) as LinearLayout?
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.llOr))
		val lvCategory = ViewBindings.findChildViewById<View>(rootView, ViewIds.lvCategory) as ListView?
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.lvCategory))
		val toolbarView = ViewBindings.findChildViewById<View>(rootView, ViewIds.toolbar)
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.toolbar))
		val toolbar = ToolbarBinding.bind(toolbarView)
		val tvAskOnly = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvAskOnly) as TextView?
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.tvAskOnly))
		val tvCategoryHeader = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvCategoryHeader) as TextView?
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.tvCategoryHeader))
		// The layout's root must be a ScrollView, otherwise this cast throws before anything is
		// shown.
		val scrollView = rootView as ScrollView
		binding = CouponUnlockedSheetBinding(scrollView, llOr, lvCategory, toolbar, tvAskOnly, tvCategoryHeader)
		setContentView(scrollView)
		userCacheManager = UserCacheManager(this)
		loadingDialog = CommonDialog(this)
		androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
		categories = ArrayList()
		// Each extra falls back to its given default when missing; with no extras bundle at all
		// the field initialisers stay, so questionText remains null rather than an empty string.
		if (intent.extras != null) {
			courseId = intent.extras!!.getString("courseId", "")
			demandType = intent.extras!!.getInt("DemandType", 0)
			contentId = intent.extras!!.getLong("conId", 0)
			askType = intent.extras!!.getInt("caseAskQ", 0)
			questionText = intent.extras!!.getString("question_string", "")
			classId = intent.extras!!.getInt("classId", 0)
		}
		(binding.tvCouponCode as ToolbarBinding).backButton.visibility = View.VISIBLE
		(binding.tvCouponCode as ToolbarBinding).backButton.setOnClickListener { finish() }
		(binding.tvCouponCode as ToolbarBinding).notificationCount.setText(StringRes.ask_a_doubt)
		adapter = CategoryListAdapter(this, categories)
		// The list is still empty at this point, because categories are requested only at the end
		// of onCreate.
		with<ListView, Unit>(binding.ivBGCoupon as ListView) {
			this.adapter = this@ForumActivity2.adapter
			DimensionUtil.adjustListViewHeight(this)
			onItemClickListener =
				AdapterView.OnItemClickListener { parent, view, position, id ->
					selectedCategoryId = categories[position].getCategoryId()
					val tags = categories[position].getCategoryName()
					when (askType) {
						// The tapped category's name is sent as the tags and its id as the forum
						// category.
						1 -> postForum(questionText, tags, selectedCategoryId)
						2 -> {
							val builder2 = CommonParams.Builder()
							androidx.activity.result.d.r(userCacheManager, builder2, "token", "apiKey", "YOUR_API_KEY")
							builder2.add(contentId, "ContentId")
							val params2 = androidx.concurrent.futures.a.f(builder2, "QuestionText", questionText, builder2)
							// forumActivity was assigned at the top of onCreate, so the non-null
							// assertion holds here.
							RestClient.getApi().discussContent(params2.toMap()).enqueue(DiscussContentCallback(this@ForumActivity2, forumActivity!!, params2.toString()))
						}
						3 -> {
							val builder = CommonParams.Builder()
							androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
							builder.add(questionText, "Topic")
							// A demand always goes out with an empty description and a fixed
							// suggested content id of "0"; only topic, demand type and course id
							// vary.
							builder.add("", "Description")
							builder.add(demandType, "DemandType")
							builder.add(courseId, "SuggestedCourseId")
							builder.add("0", "SuggestedContentId")
							val params = CommonParams(builder)
							RestClient.getApi().saveDemand(params.toMap()).enqueue(SaveDemandCallback(this@ForumActivity2, forumActivity!!, params.toString()))
						}
					}
				}
		}
		// With a class id, the question can skip the list and be posted with the tags "Private"
		// and category "141" instead of a tapped category.
		if (classId != 0) {
			(binding.tvUpgradeNow as TextView).visibility = View.VISIBLE
			(binding.rootView as LinearLayout).visibility = View.VISIBLE
			(binding.tvApply as TextView).visibility = View.VISIBLE
			(binding.tvApply as TextView).setOnClickListener { postForum(questionText, "Private", "141") }
		}
		// This request carries only the token and apiKey, and it is enqueued last so the adapter
		// and listeners are already in place when its callback runs.
		val builder = CommonParams.Builder()
		builder.add(userCacheManager.getToken(), "token")
		builder.add("YOUR_API_KEY", "apiKey")
		val params = CommonParams(builder)
		val chatGroupList: Call<ArrayList<Category2>> = RestClient.getApi().getChatGroupList(params.toMap())
		chatGroupList.enqueue(ChatGroupListCallback(this, this, params.toString(), params))
	}

	/**
	 * Replaces each URLSpan with a ClickableSpan at the same start, end and flags, so a tap opens
	 * the link through CommonUtil.openUri, finishes the activity and dismisses the stored dialog
	 * if one exists. LinkMovementMethod is needed for the spans to receive taps at all.
	 */
	fun setClickableHtml(view: TextView, text: String) {
		val sequence = Html.fromHtml(text)
		val strBuilder = SpannableStringBuilder(sequence)
		val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
		// The URLSpan array was fetched before the loop, so removing spans while iterating does
		// not disturb it.
		for (span in urls) {
			val start = strBuilder.getSpanStart(span)
			val end = strBuilder.getSpanEnd(span)
			val flags = strBuilder.getSpanFlags(span)
			val clickable: ClickableSpan = object : ClickableSpan() {
				override fun onClick(view: View) {
					CommonUtil.openUri(Uri.parse(span.url), this@ForumActivity2, "")
					finish()
					dialog?.dismiss()
				}
			}
			strBuilder.setSpan(clickable, start, end, flags)
			strBuilder.removeSpan(span)
		}
		view.text = strBuilder
		view.movementMethod = LinkMovementMethod.getInstance()
	}

	override fun onDestroy() {
		Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
		Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
		ProgressDialogHelper.dismiss()
		// The stored dialog is dismissed before super.onDestroy so it does not outlive the
		// activity's window.
		if (dialog != null) dialog!!.dismiss()
		super.onDestroy()
	}

	/**
	 * forumType is always "1"; question, tags and categoryId are added exactly as given, including
	 * null values.
	 */
	fun postForum(question: String?, tags: String?, categoryId: String?) {
		val builder = CommonParams.Builder()
		androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
		builder.add(question, "Post")
		builder.add(tags, "Tags")
		builder.add("1", "forumType")
		builder.add(categoryId, "ChatForumCategoryId")
		val params = CommonParams(builder)
		android.support.v4.media.a.f(params).saveForumPost(params.toMap()).enqueue(SaveForumPostCallback(this, this, params.toString()))
	}

	/**
	 * getCount reports 0 for a null list, so ListView never asks getItem or getView for a
	 * position, which keeps their non-null assertions from being reached in that case.
	 */
	class CategoryListAdapter(val activity: Activity, val categories: ArrayList<Category2>?) :
		BaseAdapter() {
		override fun getCount(): Int {
			return categories?.size ?: 0
		}

		override fun getItem(position: Int): Any? {
			return categories!![position]
		}

		override fun getItemId(position: Int): Long {
			return position.toLong()
		}

		override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
			var convertView = convertView
			val category = categories!![position]
			// Recycled rows are reused; a new row is inflated only when ListView has none to
			// offer.
			if (convertView == null) {
				val inflater = LayoutInflater.from(activity)
				convertView = inflater.inflate(LayoutIds.item_view_category_list, null)
			}
			val txtOptions = convertView!!.findViewById<TextView>(ViewIds.tvOption)
			// Trimming with it <= ' ' strips leading and trailing spaces and control characters,
			// so "  Maths\n" shows as "Maths".
			txtOptions.text = category.getCategoryName().trim { it <= ' ' }
			return convertView
		}
	}
}

/*
 * Runs the FAQ screen. Questions and answers sit in two parallel lists indexed by group, which the
 * inner expandable adapter reads directly. The request is sent from onCreate, and its answer goes
 * to FaqDataResolver, which is built with this activity. A group whose question is null is the
 * support row: tapping it opens the contact-support sheet instead of expanding. The sheet's submit
 * callback changes nothing here.
 */
package com.valmerix.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.datamodels.FaqItem
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.fragments.ContactSupportBottomSheet
import com.valmerix.util.UserCacheManager

/**
 * The FAQ: its questions (getFaqData, by FaqDataResolver), each opening its answer, and a closing
 * row (the blank item the resolver adds) that opens the contact-support sheet.
 */
class FAQActivity : AppCompatActivity(), ContactSupportBottomSheet.BottomSheetListener {
    @JvmField val faqList = ArrayList<FaqItem>()
    /**
     * This list runs parallel to answerList, so index i of both is one FAQ entry. A null question
     * marks the support row.
     */
    @JvmField val questionList = ArrayList<String?>()
    @JvmField val answerList = ArrayList<String?>()
    lateinit var noDataView: View
    lateinit var faqContent: ExpandableListView
    @JvmField val faqAdapter = FaqAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_faq)
        noDataView = findViewById(ViewIds.noDataView)
        faqContent = findViewById(ViewIds.faqContent)
        faqContent.setAdapter(faqAdapter)
        faqContent.setOnGroupClickListener { _, _, group, _ ->
            if (questionList[group] == null) {
                ContactSupportBottomSheet().show(supportFragmentManager, "contact_support")
                true
            } else {
                false
            }
        }
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(UserCacheManager(this).getToken(), "token")
        val params = CommonParams(builder)
        RestClient.getApiService().getFaqData(params.toMap())
            .enqueue(FaqDataResolver(this, this, params.toString(), "1", params))
    }

    /** The sheet tells its own answer (ApiCallback); the FAQ stays as it is. */
    override fun onSubmitClicked() {
    }

    /** The questions as groups, each with its answer as the one child; the closing row has none. */
    inner class FaqAdapter : BaseExpandableListAdapter() {
        override fun getGroupCount() = questionList.size
        /**
         * A null answer gives zero children, so that group has nothing to expand.
         */
        override fun getChildrenCount(group: Int) = if (answerList[group] == null) 0 else 1
        override fun getGroup(group: Int) = questionList[group]
        override fun getChild(group: Int, child: Int) = answerList[group]
        override fun getGroupId(group: Int) = group.toLong()
        override fun getChildId(group: Int, child: Int) = child.toLong()
        override fun hasStableIds() = false
        override fun isChildSelectable(group: Int, child: Int) = false

        override fun getGroupView(group: Int, expanded: Boolean, convertView: View?, parent: ViewGroup): View {
            // convertView is reused when given. Otherwise the platform's one-line expandable item
            // is inflated; its root is a TextView. A null question shows the still-need-help
            // string.
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
            (view as TextView).text = questionList[group] ?: getString(StringRes.still_need_help)
            return view
        }

        override fun getChildView(group: Int, child: Int, last: Boolean, convertView: View?, parent: ViewGroup): View {
            // The child row reuses convertView or inflates a plain one-line TextView holding the
            // group's answer.
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            (view as TextView).text = answerList[group]
            return view
        }
    }
}

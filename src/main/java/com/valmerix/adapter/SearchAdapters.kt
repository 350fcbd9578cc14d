package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.StringRes
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.StudyPackage
import com.valmerix.datamodels.Test
import com.valmerix.fragment.openContent
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.AnalyticsUtil

// The search screens' lists (SearchCourseFragment, SearchTestFragment, SearchContentFragment).

/** A row of a title and a line under it (android.R.layout.simple_list_item_2). */
class TwoLineHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {
    val title: TextView = itemView.findViewById(android.R.id.text1)
    val detail: TextView = itemView.findViewById(android.R.id.text2)
}

/** Courses by title and category; a tap goes to listener with the course's position. */
open class CourseListAdapter2(val activity: Activity?, val listener: ItemClickCallback, val courses: ArrayList<Course>?) :
    RecyclerView.Adapter<TwoLineHolder>() {
    override fun getItemCount() = courses?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        holder.title.text = courses!![position].title
        holder.detail.text = courses[position].catName
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, it) }
    }
}

/** The courses a search found; a tap opens the course's page. */
class CourseListAdapter3(activity: Activity?, courses: ArrayList<Course>?) : CourseListAdapter2(activity,
    ItemClickCallback { position, view -> AnalyticsUtil.openCourse(view.context, courses!![position].courseId) }, courses)

/** Courses related to a search; a tap goes to listener. */
class RelatedCourseAdapter(activity: Activity?, courses: ArrayList<Course>?, listener: ItemClickCallback) :
    CourseListAdapter2(activity, listener, courses)

/** Tests with their number of questions and attempts; a tap goes to listener with the test's position. */
class TestAdapter(val activity: Activity?, val tests: ArrayList<Test>?, val listener: ItemClickCallback) :
    RecyclerView.Adapter<TwoLineHolder>() {
    override fun getItemCount() = tests?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val test = tests!![position]
        holder.title.text = test.title
        holder.detail.text = holder.itemView.context.getString(StringRes.search_test_detail, test.questionCount, test.attempts)
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, it) }
    }
}

typealias SearchTestAdapter = TestAdapter

/** Documents and videos with their chapter; a tap opens the content. */
class ContentAdapter(val activity: Activity?, val contents: ArrayList<Content>?) : RecyclerView.Adapter<TwoLineHolder>() {
    override fun getItemCount() = contents?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val content = contents!![position]
        holder.title.text = content.title
        holder.detail.text = content.subtitle
        holder.itemView.setOnClickListener { openContent(activity!!, content.contentId, content.type) }
    }
}

/**
 * Exam categories with a package, or bundles sold together (title and price on their colour); the
 * first visibleCount (also named displayCount, maxItems, maxItemCount, expandedCount) show; isLoaded tells that
 * the items are in (some callers make the adapter before they are); a tap goes to listener.
 */
class BundleAdapter(val activity: Activity, var items: ArrayList<out Any?>, val listener: ItemClickCallback) :
    RecyclerView.Adapter<TwoLineHolder>() {
    var visibleCount = 0
    var isLoaded = false
    var displayCount by this::visibleCount
    var maxItems by this::visibleCount
    var maxItemCount by this::visibleCount
    var expandedCount by this::visibleCount
    var source: String? = null

    override fun getItemCount() = minOf(visibleCount, items.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val item = items[position] as BundleItem
        holder.title.text = item.title ?: item.catName
        holder.detail.text = holder.itemView.context.getString(StringRes.package_price, item.price)
        holder.detail.visibility = if (item.price == 0) View.GONE else View.VISIBLE
        if (item.color != 0) holder.itemView.setBackgroundResource(item.color) else holder.itemView.setBackgroundResource(0)
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, it) }
    }

    fun refresh() = notifyDataSetChanged()
}

/**
 * Study packages with their price, after a header row (isHeader); singleItem shows the first
 * row only. showEmptyState: the header says there is none. A tap on a package opens its plans
 * (the payment screen) with source.
 */
class StudyPackageAdapter(val source: String, val activity: Activity?, val packages: ArrayList<StudyPackage>, var singleItem: Boolean) :
    RecyclerView.Adapter<TwoLineHolder>() {
    var showEmptyState = false

    override fun getItemCount() = if (singleItem) minOf(1, packages.size) else packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val item = packages[position]
        if (item.isHeader) {
            holder.title.text = item.displayName
            holder.detail.text = if (showEmptyState) holder.itemView.context.getString(StringRes.no_study_packages) else ""
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.title.text = item.displayName
        holder.detail.text = holder.itemView.context.getString(StringRes.package_price, item.price)
        holder.itemView.setOnClickListener { view ->
            view.context.startActivity(Intent(view.context, PaymentBaseActivity::class.java)
                .putExtra("bundleId", item.bundleId).putExtra("catName", item.catName).putExtra("source", source))
        }
    }
}

/** The course search's category sheet: the categories (none when not given), the shown one ticked. */
class CategoryFilterAdapter(categories: ArrayList<Category>?, selectedPosition: Int, listener: ItemClickCallback) :
    CategoryAdapter(categories ?: ArrayList(), selectedPosition, listener)

/** A tap on a row of the search's content list goes to the adapter's listener with the row's position. */
class ViewHolderClickListener(val adapter: ContentSearchAdapter, val holder: ContentSearchAdapter.ContentViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) = adapter.listener.onItemClick(holder.bindingAdapterPosition, v)
}

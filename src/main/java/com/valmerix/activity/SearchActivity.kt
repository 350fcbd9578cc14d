/*
 * OnCreate sets up the category grid and the course results list, then asks for the top categories
 * on an IO thread and receives them on the main thread. Rows hand their taps to
 * SearchTopCategoryClickListener and SearchCategoryClickListener, each of which is given its
 * adapter (whose outer field reaches this activity) and the row's item. Every request starts from
 * params(), which carries the user's token and an apiKey. The grid reads categories and the
 * results list reads searchResults, so changing those lists and then notifying the adapter redraws
 * the screen.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.CategoryGroupsResponse
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Browsing exams by category: the entrance exams on top (getExploreScreenCategories, group 0); one
 * opens its categories in a grid (getDividedSubCategoriesList, with "All" (-1) first), a category
 * becomes a tab strip and lists its courses (getExploreCourseSubcategoryCourseList_Pagination),
 * each opening its page. With the extra "selection_mode" a top category tapped is handed back
 * (catId, catName) instead.
 */
class SearchActivity : BaseActivity() {
    /**
     * Assigned in onCreate.
     */
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Read from the intent once, in onCreate.
     */
    @JvmField var selectionMode = false
    /**
     * Handed back as catName by selectCategory.
     */
    @JvmField var categoryName: String? = null
    /**
     * The list the grid shows; openCategory refills it with the same elements as allCategories.
     */
    @JvmField val categories = ArrayList<Category>()
    /**
     * Rebuilt by every openCategory: "All" (id "-1") first, then the server's categories.
     */
    @JvmField val allCategories = ArrayList<Category>()
    /**
     * TextAdapter reads this list through lambdas on every count and bind, so clearing it, filling
     * it and notifying is enough to refresh the results.
     */
    @JvmField val searchResults = ArrayList<Course>()
    @JvmField var searchResultsAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var categoryRecyclerView: RecyclerView? = null
    @JvmField var resultsLayout: View? = null
    /**
     * Created once in onCreate and bound to categoryRecyclerView. Later calls only notify it.
     */
    @JvmField var categoryTabAdapter: CategoryAdapter? = null
    /**
     * Null until getExploreScreenCategories answers. OpenCategory and selectCategory dereference
     * it with !!, so they need that answer first.
     */
    @JvmField var topCategoryAdapter: TopCategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_search)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        selectionMode = intent.getBooleanExtra("selection_mode", false)
        resultsLayout = findViewById(ViewIds.llResults)
        categoryRecyclerView = findViewById(ViewIds.rvCategories)
        // A two-column grid. OpenCategory sets this again each time it fills the grid.
        categoryRecyclerView!!.layoutManager = GridLayoutManager(this, 2)
        categoryTabAdapter = CategoryAdapter()
        categoryRecyclerView!!.adapter = categoryTabAdapter
        val results = findViewById<RecyclerView>(ViewIds.rvResults)
        results.layoutManager = LinearLayoutManager(this)
        // The three lambdas are the row count, the row text (a course title) and the tap, which
        // opens the course at that row through AnalyticsUtil.openCourse by its courseId.
        searchResultsAdapter = TextAdapter({ searchResults.size }, { searchResults[it].title }) {
            AnalyticsUtil.openCourse(this, searchResults[it].courseId)
        }
        results.adapter = searchResultsAdapter
        val top = findViewById<RecyclerView>(ViewIds.rvTopCategories)
        top.layoutManager = LinearLayoutManager(this)
        RestClient.getRxApi().getExploreScreenCategories(CommonParams(params()).map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryGroupsResponse> {
                override fun onSubscribe(d: Disposable) {}
                // Only the first group is used; with no group, the top list is empty. Its rows are
                // marked as entrance exams.
                override fun onNext(response: CategoryGroupsResponse) {
                    topCategoryAdapter = TopCategoryAdapter(response.groups.firstOrNull()?.categories ?: ArrayList(), true)
                    top.adapter = topCategoryAdapter
                }
                // On an error the top list gets no adapter, so no top category can be tapped.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * A new builder on every call, so the keys one request adds never carry into the next.
     */
    private fun params(): CommonParams.Builder {
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(this).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        return builder
    }

    /** A top category: its categories in the grid, "All" first. */
    fun openCategory(position: Int, id: String?, name: String?) {
        // The whole list is redrawn so that the row marked before loses its mark.
        topCategoryAdapter!!.selectedPosition = position
        topCategoryAdapter!!.notifyDataSetChanged()
        val builder = params()
        // A null id is sent as an empty string, and countryCode is always sent empty.
        builder.add(id ?: "", "MainCategoryId")
        builder.add("", "countryCode")
        RestClient.getApi().getDividedSubCategoriesList(CommonParams(builder).map).enqueue(object :
            ResponseResolver<ArrayList<Category>>(this, "DividedSubCategories", name ?: "") {
            override fun success(found: ArrayList<Category>) {
                allCategories.clear()
                // For example, five categories from the server make six cells in the grid, with
                // "All" at index 0.
                allCategories.add(Category().apply { this.id = "-1"; this.name = "All" })
                allCategories.addAll(found)
                categories.clear()
                categories.addAll(allCategories)
                // The grid layout is restored whatever layout manager the list was given since
                // onCreate.
                categoryRecyclerView!!.layoutManager = GridLayoutManager(this@SearchActivity, 2)
                categoryTabAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /** The first page of a category's courses in the results. */
    fun loadCategory(id: String?) {
        val builder = params()
        builder.add(id, "CategoryId")
        // Only page 0 is requested. Each call replaces the results and does not append to them.
        builder.add(0, "pageNumber")
        RestClient.getRxApi().getExploreCourseSubcategoryCourseList_Pagination(CommonParams(builder).map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CourseResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(page: CourseResponse) {
                    searchResults.clear()
                    searchResults.addAll(page.courses)
                    searchResultsAdapter!!.notifyDataSetChanged()
                }
                // Clearing on error keeps the previous category's courses from staying on screen
                // under the new choice.
                override fun onError(e: Throwable) {
                    searchResults.clear()
                    searchResultsAdapter!!.notifyDataSetChanged()
                    Toast.makeText(this@SearchActivity, "Could not load courses", Toast.LENGTH_SHORT).show()
                }
                override fun onComplete() {}
            })
    }

    /** Rows of one text each; a tap calls onTap with the row. */
    class TextAdapter(val count: () -> Int, val text: (Int) -> String?, val onTap: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}
        /**
         * A new click listener is set on every bind, capturing the position bound at that moment.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = text(position)
            holder.itemView.setOnClickListener { onTap(position) }
        }
    }

    /** The categories of the top category picked: a grid, or a tab strip with the one picked marked. */
    inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        /**
         * The click listener receives only this adapter; this field lets it reach the activity.
         */
        @JvmField val outer = this@SearchActivity
        /**
         * -1 means no row is marked; a row's isSelected is true only at this position.
         */
        @JvmField var selectedPosition = -1

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = categories.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as TextView).text = categories[position].name
            holder.itemView.isSelected = position == selectedPosition
            // Each bind gives the listener this adapter, the category at that row and the holder.
            holder.itemView.setOnClickListener(SearchCategoryClickListener(this, categories[position], holder))
        }
    }

    /** The top categories; isEntranceExams: they are the entrance exams, whose name heads what they open. */
    inner class TopCategoryAdapter(val items: ArrayList<Category>, @JvmField val isEntranceExams: Boolean) :
        RecyclerView.Adapter<TopCategoryAdapter.ViewHolder>() {
        @JvmField val outer = this@SearchActivity
        /**
         * -1 until openCategory or selectCategory marks a row.
         */
        @JvmField var selectedPosition = -1

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].name
            holder.itemView.isSelected = position == selectedPosition
            // Each bind gives the listener this adapter, the holder and the top category at that
            // row.
            holder.itemView.setOnClickListener(SearchTopCategoryClickListener(this, holder, items[position]))
        }
    }

    companion object {
        /** Selection mode: the top category tapped is marked and handed back. */
        @JvmStatic
        fun selectCategory(activity: SearchActivity, id: String?, position: Int) {
            // The new mark is not redrawn, since the screen finishes right after.
            activity.topCategoryAdapter!!.selectedPosition = position
            // The catName handed back comes from categoryName, not from the tapped row's item.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("catId", id).putExtra("catName", activity.categoryName))
            activity.finish()
        }
    }
}

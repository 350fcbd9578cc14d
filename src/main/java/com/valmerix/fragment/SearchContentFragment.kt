/*
 * Shows content search results with a category filter, a docs/videos toggle and a sort menu, plus
 * a list of enrolled courses. onCreateView builds the binding only once, so the adapters,
 * listeners and first search set up in that block survive view recreation; the enrolled-courses
 * part is redone each time. searchContent2 sends the query, sourceUrl and catName to the API and
 * passes the reply to SearchResponseObserver; the retry link and the category sheet call it again.
 * The toggle and sort handlers rewrite filteredContents, the list given to ContentAdapter, from
 * allContents, docContents and videoContents, then call notifyDataSetChanged.
 */
package com.valmerix.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.adapter.CategoryAdapter
import com.valmerix.adapter.ContentAdapter
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.databinding.FilterCategoryBinding
import com.valmerix.databinding.FragmentSearchContentBinding
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Collections

class SearchContentFragment : Fragment(), CompoundButton.OnCheckedChangeListener {

    var categories: ArrayList<Category>? = null
    var catName: String? = ""
    var analytics: FirebaseAnalytics? = null
    /**
     * docContents, videoContents and allContents are the lists the filter and sort handlers copy
     * from; filteredContents holds what the result list shows.
     */
    var docContents: ArrayList<Content>? = null
    var videoContents: ArrayList<Content>? = null
    var allContents: ArrayList<Content>? = null
    var filteredContents: ArrayList<Content>? = null

    var searchQuery: String? = null
    var sourceUrl: String? = null

    var contentAdapter: ContentAdapter? = null
    var courseAdapter: CourseListAdapter2? = null
    var courses: ArrayList<Course>? = null

    var binding: FragmentSearchContentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the view is created again, the old binding is reused and the first search is not
        // repeated.
        if(binding == null) {
            binding = FragmentSearchContentBinding.inflate(inflater)
            filteredContents = arrayListOf<Content>()
            allContents = arrayListOf<Content>()
            docContents = arrayListOf()
            videoContents = arrayListOf()
            // The stored category is shown on the filter label and sent as catName in the search.
            // A stored "0", or none, means no category, so the search starts unfiltered.
            catName = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("catName", "0")
            if (catName.equals("0", ignoreCase = true)) catName = ""
            // analytics and categories are set only here, when arguments exist; the later
            // analytics!! and categories!! calls rely on that.
            arguments?.let {
                sourceUrl = it.getString("sourceUrl","")
                searchQuery = it.getString("query", "")
                analytics = FirebaseAnalytics.getInstance(requireActivity())
                categories = it.getParcelableArrayList("categoryFilterList")
            }
            binding!!.tvCategoryFilter.text = if (catName.isNullOrEmpty()) "All" else catName
            // The empty placeholder's explore link opens the full course list as a new task and
            // then finishes the host activity, so back does not return to this search.
            binding!!.placeholderNoCourseIncluded.exploreCourseTextView.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("default_selection", false)
                bundle.putBoolean("show_all_courses", true)
                bundle.putBoolean("show_category_courses", true)
                startActivity(
                    Intent(activity, JoinNewCourseActivity::class.java).putExtras(bundle).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
                if (activity != null) {
                    requireActivity().finish()
                }
            }
            // Both toggles share onCheckedChanged, which tells them apart by view id.
            binding!!.rbDocs.setOnCheckedChangeListener(this)
            binding!!.rbVideo.setOnCheckedChangeListener(this)
            binding!!.rvSubCourses.isNestedScrollingEnabled = false
            binding!!.rvSubCourses.layoutManager = LinearLayoutManager(activity)
            contentAdapter = ContentAdapter(activity, filteredContents)
            binding!!.rvSubCourses.adapter = contentAdapter

            // Retry reuses the stored searchQuery together with whatever catName is current.
            binding!!.placeholderNoCourseIncluded.tryAgainTextView.setOnClickListener {
                searchContent2(searchQuery)
            }
            searchContent2(searchQuery)
        }
        // Runs on every onCreateView, so courses and courseAdapter are rebuilt and a new observer
        // is tied to the current viewLifecycleOwner. The item click lambda given to the adapter
        // does nothing.
        courses = arrayListOf()
        binding!!.rvEnrolledCourses.isNestedScrollingEnabled = false
        binding!!.rvEnrolledCourses.setHasFixedSize(false)
        binding!!.rvEnrolledCourses.layoutManager = LinearLayoutManager(activity)
        courseAdapter = CourseListAdapter2(activity, { course, pos -> }, courses)
        binding!!.rvEnrolledCourses.adapter = courseAdapter

        // The ViewModel is scoped to this fragment. fetchData starts the enrolled_courses load,
        // and EnrolledCoursesObserver receives each subjects update.
        val viewModel = ViewModelProvider(this)[DiscussTabViewModel::class.java]
        viewModel.fetchData("enrolled_courses")
        viewModel.subjects.observe(viewLifecycleOwner, EnrolledCoursesObserver(this, viewModel))
        binding!!.tvCategoryFilter.setOnClickListener {
            // Position of the currently shown category, -1 when it is not in the list
            var i = 0
            for (c in categories!!) {
                if (c.catName == binding!!.tvCategoryFilter.getText().toString()) break
                i++
            }
            // With categories A, B, C and the label showing B, the loop stops at 1. With the label
            // "All", which is not in the list, i reaches 3 and becomes -1 before being passed to
            // CategoryAdapter.
            if (i == categories!!.size) i = -1

            val sheetDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme2)
            val filterCategoryBinding = FilterCategoryBinding.inflate(layoutInflater)

            sheetDialog.setContentView(filterCategoryBinding.root)
            // Besides tvCancel, the sheet closes on the back key or on a touch outside it.
            sheetDialog.setCancelable(true)
            sheetDialog.setCanceledOnTouchOutside(true)

            val behavior = sheetDialog.behavior
            behavior.state = 3

            // Picking a category sets the label and catName, runs a new search with the stored
            // query, and closes the sheet.
            val catAdapter = CategoryAdapter(categories, i) { category ->
                binding!!.tvCategoryFilter.setText(category.catName)
                catName = category.catName
                searchContent2(searchQuery)
                sheetDialog.dismiss()
            }

            filterCategoryBinding.tvCancel.setOnClickListener(BottomSheetCancelListener(this, sheetDialog))
            // Opening the sheet unchecks both toggles. Each one that was checked fires
            // onCheckedChanged, which ends with filteredContents reset to allContents.
            binding!!.rbDocs.setChecked(false)
            binding!!.rbVideo.setChecked(false)
            filterCategoryBinding.rvCategories.setNestedScrollingEnabled(false)
            filterCategoryBinding.rvCategories.layoutManager = LinearLayoutManager(activity)
            filterCategoryBinding.rvCategories.adapter = catAdapter
            sheetDialog.show()
        }
        // The sort button opens a popup whose choice reorders filteredContents in place.
        binding!!.rvSort.setOnClickListener(SortButtonListener(this))
        return binding!!.root
    }

    /**
     * Opens the sort popup anchored on the filter view, and does nothing while the fragment has no
     * activity.
     */
    class SortButtonListener(fragm: SearchContentFragment) : View.OnClickListener {
        val fragment: SearchContentFragment

        init {
            fragment = fragm
        }
        override fun onClick(view: View) {
            if (fragment.activity != null) {
                val popupMenu = PopupMenu(
                    fragment.requireActivity(),
                    fragment.binding!!.filter,
                    Gravity.CENTER_HORIZONTAL,
                    0,
                    R.style.MyPopupMenu
                )
                val inflater = popupMenu.menuInflater
                inflater.inflate(R.menu.menu_sortby_search_content, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(SortMenuItemListener(this))
                popupMenu.show()
            }
        }
        /**
         * Reaches the fragment's lists and adapter through the outer listener's fragment field.
         */
        class SortMenuItemListener(owner: SortButtonListener) :
            PopupMenu.OnMenuItemClickListener {
            val owner: SortButtonListener

            init {
                this.owner = owner
            }

            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                val id = menuItem.itemId
                if (id == R.id.action_most_viewed) {
                    owner.fragment.analytics!!
                        .logEvent("searchScr_content_sort_viewed", null)
                    // Most viewed sorts with AttemptsComparator(0) and then reverses, so items end
                    // in the comparator's order turned around. A null or empty list is left alone,
                    // but the adapter is still notified.
                    if (owner.fragment.filteredContents != null && owner.fragment.filteredContents!!.size != 0) {
                        Collections.sort(
                            owner.fragment.filteredContents!!,
                            AttemptsComparator(0)
                        )
                        Collections.reverse(owner.fragment.filteredContents)
                    }
                    owner.fragment.contentAdapter!!.notifyDataSetChanged()
                    return true
                } else if (id == R.id.action_relevance) {
                    owner.fragment.analytics!!
                        .logEvent("searchScr_content_sort_relevance", null)

                    // Relevance rebuilds filteredContents from the source lists, which brings back
                    // their order. In the single-toggle branches the list was just cleared, so
                    // containsAll is false for any non-empty source and that source is copied in
                    // whole.
                    owner.fragment.filteredContents!!.clear()
                    // With neither toggle checked, the list becomes allContents.
                    if (!owner.fragment.binding!!.rbVideo.isChecked && !owner.fragment.binding!!.rbDocs.isChecked) {
                        owner.fragment.filteredContents!!.addAll(owner.fragment.allContents!!)
                    } else {
                        if (owner.fragment.binding!!.rbVideo.isChecked && !owner.fragment.filteredContents!!.containsAll(
                                owner.fragment.videoContents!!
                            ) && !owner.fragment.binding!!.rbDocs.isChecked
                        ) {
                            owner.fragment.filteredContents!!.addAll(owner.fragment.videoContents!!)
                        } else if (owner.fragment.binding!!.rbDocs!!.isChecked && !owner.fragment.filteredContents!!.containsAll(
                                owner.fragment.docContents!!
                            ) && !owner.fragment.binding!!.rbVideo.isChecked
                        ) {
                            owner.fragment.filteredContents!!.addAll(owner.fragment.docContents!!)
                        } else if (owner.fragment.binding!!.rbDocs.isChecked && owner.fragment.binding!!.rbVideo.isChecked) {
                            if (!owner.fragment.filteredContents!!.containsAll(
                                    owner.fragment.docContents!!
                                )
                            ) owner.fragment.filteredContents!!.addAll(owner.fragment.docContents!!)
                            if (owner.fragment.filteredContents!!.containsAll(owner.fragment.videoContents!!)) owner.fragment.filteredContents!!
                                .addAll(owner.fragment.videoContents!!)
                        }
                    }
                    // With neither button checked, the list ends as a copy of allContents in
                    // that list's order.
                    if (!owner.fragment.binding!!.rbVideo.isChecked && !owner.fragment.binding!!.rbDocs.isChecked) {
                        owner.fragment.filteredContents!!.clear()
                        owner.fragment.filteredContents!!.addAll(owner.fragment.allContents!!)
                    }
                    owner.fragment.contentAdapter!!.notifyDataSetChanged()
                    return true
                }
                return onMenuItemClick(menuItem)
            }
        }
    }

    /**
     * Starts the shimmer, shows a quote, and hides the toggle row, the placeholder and the result
     * list. None of these views is restored in this method.
     */
    fun searchContent2(query: String?) {
        binding!!.shimmerFrameLayout.startShimmer()
        binding!!.tvQuotes.text = CommonUtil.getQuote(activity)
        binding!!.llCheckBox.visibility = View.GONE
        binding!!.placeholderNoCourseIncluded.containerLayout.visibility = View.GONE
        binding!!.shimmerFrameLayout.visibility = View.VISIBLE
        binding!!.rvSubCourses.visibility = View.GONE
        // The request carries the API key, the user's cached token, the query, sourceUrl and the
        // current catName.
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(UserCacheManager.getInstance(activity).token, "token")
        builder.add(query, "query")
        builder.add(sourceUrl, "sourceUrl")
        builder.add(catName, "catName")
        val params = CommonParams(builder)
        // SearchErrorHandler sees any error first; onErrorResumeNext then swaps it for an empty
        // stream, so the subscriber never receives the error. The call runs on the io scheduler,
        // and results reach SearchResponseObserver, which also gets the query, on the main thread.
        RestClient.getApiService().searchContent(params.map).doOnError(SearchErrorHandler(this)).onErrorResumeNext {
            Observable.empty()
        }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                SearchResponseObserver(
                    this,
                    query
                )
            )
    }

    /**
     * Does nothing unless the fragment is attached. Checking one toggle unchecks the other through
     * setChecked(false), which calls this method again for that button. Unchecking removes that
     * button's items and falls back to allContents when the other toggle is also off.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isAdded && activity != null) {
            if (compoundButton.id == R.id.rbDocs) {
                analytics!!.logEvent("SearchScr_docvideo_filter_doc_click", null)
                if (isChecked) {
                    // Checking Docs turns the list into docContents. Right after clear,
                    // containsAll is true only when docContents is empty, and then nothing is
                    // added.
                    filteredContents!!.clear()
                    if (!filteredContents!!.containsAll(docContents!!)) filteredContents!!.addAll(
                        docContents!!
                    )
                    // If Video was checked, this reruns the method for rbVideo. That call finds
                    // Docs checked, so it does not reset the list to allContents.
                    binding!!.rbVideo.setChecked(false)
                    binding!!.rbDocs.setTypeface(null, Typeface.BOLD)
                    binding!!.rbDocs.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.colorPrimary
                        )
                    )
                } else {
                    binding!!.rbDocs.setTypeface(null, Typeface.NORMAL)
                    binding!!.rbDocs.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.gray_dark
                        )
                    )
                    // removeAll runs only when every doc item is present. If Video is also off,
                    // the list then goes back to allContents, so with both toggles off every
                    // result shows.
                    if (filteredContents!!.containsAll(docContents!!)) filteredContents!!.removeAll(
                        docContents!!
                    )
                    if (!binding!!.rbVideo!!.isChecked) {
                        filteredContents!!.clear()
                        filteredContents!!.addAll(allContents!!)
                    }
                }
            }
            if (compoundButton.id == R.id.rbVideo) {
                analytics!!.logEvent("SearchScr_docvideo_filter_video_click", null)
                if (isChecked) {
                    filteredContents!!.clear()
                    if (!filteredContents!!.containsAll(videoContents!!)) filteredContents!!.addAll(
                        videoContents!!
                    )
                    // If Docs is still checked, its items are added here. But
                    // rbDocs.setChecked(false) just below reruns this method for rbDocs, which
                    // removes them again because all are present, leaving the video items.
                    if (binding!!.rbDocs!!.isChecked && !filteredContents!!.containsAll(
                            docContents!!
                        )
                    ) filteredContents!!.addAll(docContents!!)
                    binding!!.rbDocs.setChecked(false)
                    binding!!.rbVideo.setTypeface(null, Typeface.BOLD)
                    binding!!.rbVideo.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.colorPrimary
                        )
                    )
                } else {
                    binding!!.rbVideo.setTypeface(null, Typeface.NORMAL)
                    binding!!.rbVideo.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.gray_dark
                        )
                    )
                    // This mirrors the Docs case: video items are removed only when all are
                    // present, and the list returns to allContents when Docs is off too.
                    if (filteredContents!!.containsAll(videoContents!!)) filteredContents!!.removeAll(
                        videoContents!!
                    )
                    if (!binding!!.rbDocs!!.isChecked) {
                        filteredContents!!.clear()
                        filteredContents!!.addAll(allContents!!)
                    }
                }
            }
            // Runs once per call. A nested call started by setChecked notifies first, before this
            // one.
            contentAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Only calls the superclass; nothing is reloaded on resume.
     */
    override fun onResume() {
        super.onResume()
    }
}

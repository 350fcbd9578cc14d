package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.Course.CourseClickListener
import com.valmerix.databinding.FragmentPagedListBinding

/**
 * A list that loads page after page (fragment_paged_list): when the scroller reaches its end
 * (CourseClickListener), the next page is asked for with [loadMore], which the list's screen gives.
 */
abstract class PagedListFragment : Fragment() {
    var binding: FragmentPagedListBinding? = null
    var itemList: ArrayList<Any>? = ArrayList()
    var isLoading = false
    var hasMoreData = true

    /** Asks for the next page; the screen adds its items to itemList, clears isLoading and hides progressLoadMore. */
    abstract fun loadMore()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPagedListBinding.inflate(inflater)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.nestedScrollView.setOnScrollChangeListener(CourseClickListener(this, 0))
        return binding.root
    }
}

/*
 * Lists a chapter's documents from unfilteredList in a vertical list, and wires the "not viewed"
 * button to ClickDispatcher with filterKind. Subclasses pass 13 so that the same layout serves
 * videos.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.Course.ClickDispatcher
import com.valmerix.adapter.TestListAdapter4
import com.valmerix.databinding.FragmentContentFilterBinding
import com.valmerix.datamodels.ContentItem2

/**
 * A chapter's documents (unfilteredList, which the screen showing it fills), with the "not viewed"
 * filter (ClickDispatcher kind 10; filterKind 13 for the videos' [VideoFragment]).
 */
open class DocumentFragment(private val filterKind: Int = 10) : Fragment() {
    lateinit var binding: FragmentContentFilterBinding
    lateinit var adapter: TestListAdapter4
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Whoever shows this fragment fills this list; the adapter is given it in onCreateView.
     */
    var unfilteredList = ArrayList<ContentItem2>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContentFilterBinding.inflate(inflater, container)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        adapter = TestListAdapter4(requireActivity(), null, unfilteredList, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // filterKind picks the ClickDispatcher action: 10 by default, 13 from VideoFragment.
        binding.notViewed.setOnClickListener(ClickDispatcher(this, filterKind))
        return binding.root
    }
}

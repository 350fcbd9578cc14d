package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.activity.DispatchClickListener
import com.valmerix.adapter.TestListAdapter4
import com.valmerix.databinding.FragmentTestBinding
import com.valmerix.datamodels.ContentItem2

/**
 * A sub-course's tests (testList, filled by the page that shows it), with the Attempted filter
 * (DispatchClickListener kind 10): one tap shows the attempted tests only, another all of them.
 */
class TestFragment : Fragment() {
    lateinit var binding: FragmentTestBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics
    val testList = ArrayList<ContentItem2>()
    lateinit var testAdapter: TestListAdapter4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTestBinding.inflate(inflater, container)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        testAdapter = TestListAdapter4(requireActivity(), null, testList, false)
        binding.rvTests.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTests.adapter = testAdapter
        binding.tvAttempted.setOnClickListener(DispatchClickListener(this, 10))
        return binding.root
    }
}

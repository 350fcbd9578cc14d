/*
 * Shows the fragment's class test list in a dialog each time the view model delivers it. onChanged
 * stores the list on the fragment and shows a toast when it is null or empty. Otherwise it
 * replaces any open dialog with a new one holding a RecyclerView of options, and the fragment
 * receives the option events. The observer removes itself after every delivery, so each request
 * needs a newly registered observer.
 */
package com.valmerix.leaderboardgroupchat

import android.view.View
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.adapter.RadioOptionAdapter
import com.valmerix.datamodels.ClassTest2
import androidx.viewbinding.ViewBindings

class ClassTestListObserver(val fragment: LeaderboardFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // The list is stored before the activity check, so the fragment keeps the last delivered
        // value even when it is detached or the list is empty.
        fragment.testList = o as ArrayList<ClassTest2>?
        if (fragment.activity != null) {
            if (fragment.testList == null || fragment.testList!!.size == 0) {
                Toast.makeText(fragment.activity, "No Data Found", Toast.LENGTH_SHORT).show()
            } else {
                // Dismissing the old dialog first keeps at most one list dialog open when a second
                // delivery arrives.
                if (fragment.dialog != null) fragment.dialog!!.dismiss()
                fragment.dialog = Dialog(fragment.activity!!)
                val view = fragment.layoutInflater.inflate(LayoutIds.dialog_class_test_list, null, false)
                // missingId ends as lvOptions' id if the RecyclerView is absent, and otherwise as
                // tvHeader's id, so the exception names the view that was not found.
                var missingId = ViewIds.lvOptions
                val lvOptions = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                if (lvOptions != null) {
                    missingId = ViewIds.tvHeader
                }
                if (lvOptions == null || ViewBindings.findChildViewById<View>(view, missingId) as TextView? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                fragment.dialog!!.setContentView(view as LinearLayout)
                android.support.v4.media.a.j(0, fragment.dialog!!.window)
                fragment.dialog!!.setCancelable(true)
                val testListAdapter = RadioOptionAdapter()
                testListAdapter.options = fragment.testList
                testListAdapter.listener = fragment
                lvOptions.layoutManager = LinearLayoutManager(fragment.activity)
                lvOptions.adapter = testListAdapter
                fragment.dialog!!.show()
            }
        }
        // This runs on every path, including when the fragment has no activity, so no later value
        // reaches this observer.
        fragment.viewModel.testListData.removeObserver(this)
    }
}

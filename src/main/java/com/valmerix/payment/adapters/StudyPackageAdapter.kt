/*
 * Binds one row per study package, with holders that look up their name view once. Each bind sets
 * the row's text and a new click listener built from the adapter, the holder and categoryId.
 */
package com.valmerix.payment.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.StudyPackage

/** The study packages of category categoryId, each by its shown name; a tap opens the payment screen for it. */
class StudyPackageAdapter(@JvmField val activity: Activity, @JvmField val packages: List<StudyPackage>, private val categoryId: String) :
    RecyclerView.Adapter<StudyPackageAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(ViewIds.tvPackageName)
    }

    override fun getItemCount() = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_study_package, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val studyPackage = packages[position]
        // A null or empty displayName falls back to name: displayName "" with name "Gold" shows
        // "Gold".
        holder.name.text = studyPackage.displayName?.takeIf { it.isNotEmpty() } ?: studyPackage.name
        holder.itemView.setOnClickListener(StudyPackageClickListener(this, holder, categoryId))
    }
}

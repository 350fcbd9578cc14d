/*
 * Shows a list of strings as bullet lines, with one inflated ItemViewInsightsBinding row per
 * entry. The list is kept by reference, so changes to it appear only after the caller notifies the
 * adapter.
 */
package com.valmerix.adapterk

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.ItemViewInsightsBinding
import java.util.ArrayList

class BulletListAdapter(
    val items: ArrayList<String>
) : RecyclerView.Adapter<BulletListAdapter.BulletViewHolder>() {

    init {
        Log.d("TAG", "99999:INIT ")
    }
    class BulletViewHolder(val binding: ItemViewInsightsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        val item = items[position]
        (holder.binding.contentView as TextView).text = "•   $item"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletViewHolder {
        return BulletViewHolder(ItemViewInsightsBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}

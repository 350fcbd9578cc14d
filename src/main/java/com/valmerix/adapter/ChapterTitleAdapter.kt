/*
 * Lists chapter titles with the number of tests in each, drawing the row at highlightedIndex in a
 * bold font loaded from the app's assets. The row count comes from the size of testsByChapter,
 * while each title comes from chapterTitles at the same position and is also the key into the map,
 * so chapterTitles needs at least as many entries as the map has keys. Clicks go to a
 * ChapterTitleClickListener built with this adapter and the row's position.
 */
package com.valmerix.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ItemChapterTitleBinding
import com.valmerix.datamodels.Test

class ChapterTitleAdapter(
    val testsByChapter: HashMap<String?, ArrayList<Test?>>,
    val chapterTitles: ArrayList<String?>, context: Context?,
    val highlightedIndex: Int, val listener: ItemClickCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val typeface: Typeface?


    class ChapterTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ItemChapterTitleBinding
    }

    override fun getItemCount(): Int {
        return testsByChapter.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so together with
     * setIsRecyclable(false) a holder is not reused for another position; that is why the bold
     * typeface set in onBindViewHolder is never reset to the default.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChapterTitleViewHolder
        holder.binding.tvTitle.setText(chapterTitles.get(position))
        // The count text is set only when the title has a list in the map; otherwise the view
        // keeps the text the layout gives it.
        if (testsByChapter.get(chapterTitles.get(position)) != null) {
            holder.binding.tvContentCount.setText(
                "" + testsByChapter.get(chapterTitles.get(position))!!.size
            )
        }
        if (position == highlightedIndex) {
            holder.binding.tvContentCount.setTypeface(typeface)
            holder.binding.tvTitle.setTypeface(typeface)
        }
        holder.binding.root.setOnClickListener(
            ChapterTitleClickListener(this, position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_chapter_title, parent, false
        )
        val rootLayout = view as LinearLayout
        // Holds the id of the view that is checked, so a missing one can be reported
        var missingViewId = ViewIds.tvContentCount
        val tvContentCount = view.findViewById<TextView>(missingViewId)
        if (tvContentCount != null) {
            missingViewId = ViewIds.tvTitle
            val tvTitle = view.findViewById<TextView>(missingViewId)
            if (tvTitle != null) {
                val binding = ItemChapterTitleBinding(rootLayout, rootLayout, tvContentCount, tvTitle, 1)
                val holder = ChapterTitleViewHolder(rootLayout)
                holder.binding = binding
                holder.setIsRecyclable(false)
                return holder
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }

    init {
        // context must be non-null here, or the !! throws NullPointerException while the adapter
        // is being constructed.
        typeface = Typeface.createFromAsset(context!!.assets, "fonts/lato_bold.ttf")
    }
}

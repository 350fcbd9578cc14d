/*
 * Feeds an ExpandableListView with groups of categories. Each group row shows the group title, and
 * each child row shows a category name. A tap on a child gives listener the category's name, its
 * index within its group and its id. The subCategory argument is always "".
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.valmerix.LayoutIds
import com.valmerix.datamodels.CategoryGroup

/** Groups of categories (title over its categories); a tap on a category reports it. */
class ExpandableCategoryAdapter(
    val groups: ArrayList<CategoryGroup>,
    val context: Context,
    val listener: ExploreCategoryAdapter.CategoryClickListener
) : BaseExpandableListAdapter() {
    override fun getGroupCount() = groups.size
    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].categories.size
    override fun getGroup(groupPosition: Int) = groups[groupPosition]
    override fun getChild(groupPosition: Int, childPosition: Int) = groups[groupPosition].categories[childPosition]
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
    /**
     * The id is the index within its group, so two groups can share child ids, and hasStableIds is
     * false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
    override fun hasStableIds() = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as it is, so the lines after it must reset everything a row
        // shows.
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = groups[groupPosition].title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(LayoutIds.item_join_option, parent, false)
        val category = groups[groupPosition].categories[childPosition]
        (view as TextView).text = category.name
        // The listener is set again on each bind, so a recycled view reports its new category.
        // Only the child index is passed, not the group index, so the listener cannot tell which
        // group was tapped from the position alone.
        view.setOnClickListener { listener.onCategoryClick(category.name, childPosition, category.id, "") }
        return view
    }
}

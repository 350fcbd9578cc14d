/*
 * Handles a tap on a category in the search screen's category list. Any shown search results are
 * cleared first. A regular category switches the list to a horizontal row, scrolls to it, loads
 * its content through loadCategory and marks it in the tab adapter. The "-1" entry switches to a
 * two-column grid and refills the list from allCategories. The holder field holds the adapter, and
 * outer is the search activity whose state is changed.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.datamodels.Category;

public final class SearchCategoryClickListener implements View.OnClickListener {
    public final SearchActivity.CategoryAdapter.ViewHolder viewHolder;
    public final SearchActivity.CategoryAdapter holder;
    public final Category category;

    public SearchCategoryClickListener(SearchActivity.CategoryAdapter adapter, Category category, SearchActivity.CategoryAdapter.ViewHolder categoryViewHolder) {
        this.holder = adapter;
        this.category = category;
        this.viewHolder = categoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Taken before the layout manager changes, which recycles the holder.
        int position = this.viewHolder.getBindingAdapterPosition();
        // The results are cleared and redrawn only when there are any, which avoids a needless
        // full refresh.
        if (this.holder.outer.searchResults.size() != 0) {
            this.holder.outer.searchResults.clear();
            this.holder.outer.searchResultsAdapter.notifyDataSetChanged();
        }
        // An id of "-1" shows all categories in a grid.
        if (!this.category.getId().equalsIgnoreCase("-1")) {
            // The name comes from categories.get(position) rather than from the category field.
            this.holder.outer.categoryName = this.holder.outer.categories.get(position).getName();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.holder.outer);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.holder.outer.categoryRecyclerView.setLayoutManager(linearLayoutManager);
            // The scroll is requested after the new layout manager is set, so it applies to the
            // horizontal row.
            this.holder.outer.categoryRecyclerView.scrollToPosition(position);
            this.holder.outer.loadCategory(this.category.getId());
            // The tab selection follows the position that was used for the scroll.
            this.holder.outer.categoryTabAdapter.selectedPosition = position;
            this.holder.outer.categoryTabAdapter.notifyDataSetChanged();
            return;
        }
        // 2 is the grid's column count.
        this.holder.outer.categoryRecyclerView.setLayoutManager(new GridLayoutManager(this.holder.outer, 2));
        // Clearing before addAll leaves the list holding exactly the entries of allCategories,
        // with no duplicates.
        this.holder.outer.categories.clear();
        this.holder.outer.categories.addAll(this.holder.outer.allCategories);
        // The category adapter itself is refreshed here, not the tab adapter.
        this.holder.notifyDataSetChanged();
    }
}

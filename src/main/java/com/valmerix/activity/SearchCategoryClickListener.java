package com.valmerix.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.datamodels.Category;

/**
 * Handles a tap on a category in SearchActivity. The special id "-1" resets to the full category
 * list.
 */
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
        // Earlier search results are cleared before the switch, and the adapter is refreshed only
        // when there was something to clear.
        if (this.holder.outer.searchResults.size() != 0) {
            this.holder.outer.searchResults.clear();
            this.holder.outer.searchResultsAdapter.f();
        }
        // An id of "-1" shows all categories in a grid.
        if (!this.category.getId().equalsIgnoreCase("-1")) {
            // The name is taken from categories at the holder's current position rather than from
            // this.category, so the two must stay in step.
            this.holder.outer.categoryName = this.holder.outer.categories.get(this.viewHolder.d()).getName();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            linearLayoutManager.h1(0);
            this.holder.outer.categoryRecyclerView.setLayoutManager(linearLayoutManager);
            this.holder.outer.categoryRecyclerView.h0(this.viewHolder.d());
            this.holder.outer.loadCategory(this.category.getId());
            // The tab selection follows the same holder position that was used for the scroll and
            // the load.
            this.holder.outer.categoryTabAdapter.selectedPosition = this.viewHolder.d();
            this.holder.outer.categoryTabAdapter.f();
            return;
        }
        this.holder.outer.categoryRecyclerView.setLayoutManager(new GridLayoutManager(2));
        // categories is refilled from allCategories before the adapter refresh, so the grid shows
        // every category.
        this.holder.outer.categories.clear();
        this.holder.outer.categories.addAll(this.holder.outer.allCategories);
        this.holder.f();
    }
}

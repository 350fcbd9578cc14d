/*
 * Handles a tap on a top category in search. For the entrance-exams adapter it sets the activity's
 * categoryName to "Entrance Exams", then shows the results layout. Results are cleared when the
 * tapped position differs from the current selection. It logs a click event with the category
 * name, then calls selectCategory in selection mode and openCategory otherwise.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.Category;

public final class SearchTopCategoryClickListener implements View.OnClickListener {
    public final SearchActivity.TopCategoryAdapter holder;
    public final Category category;
    public final SearchActivity.TopCategoryAdapter.ViewHolder viewHolder;

    public SearchTopCategoryClickListener(SearchActivity.TopCategoryAdapter adapter, SearchActivity.TopCategoryAdapter.ViewHolder categoryViewHolder, Category category) {
        this.holder = adapter;
        this.viewHolder = categoryViewHolder;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.isEntranceExams) {
            // In other adapters categoryName keeps its earlier value.
            this.holder.outer.categoryName = "Entrance Exams";
        }
        this.holder.outer.resultsLayout.setVisibility(View.VISIBLE);
        // Tapping the already selected position keeps the current results on screen.
        if (this.viewHolder.getBindingAdapterPosition() != this.holder.outer.topCategoryAdapter.selectedPosition) {
            this.holder.outer.searchResults.clear();
            this.holder.outer.searchResultsAdapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Cat_Name", this.category.getName());
        this.holder.outer.firebaseAnalytics.logEvent("SearchScr_category_click", bundle);
        // In selection mode the method returns after selectCategory, so openCategory is not
        // called.
        if (this.holder.outer.selectionMode) {
            SearchActivity.selectCategory(this.holder.outer, this.category.getId(), this.viewHolder.getBindingAdapterPosition());
            return;
        }
        this.holder.outer.openCategory(this.viewHolder.getBindingAdapterPosition(), this.category.getId(), this.category.getName());
    }
}

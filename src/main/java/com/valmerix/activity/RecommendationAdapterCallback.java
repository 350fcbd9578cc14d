package com.valmerix.activity;

import android.app.Activity;
import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.callback.ItemClickListener;
import com.valmerix.contentLearn.model.VideoParts;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.fragment.RecommendationsResolver;
import com.valmerix.util.AnalyticsUtil;
import com.valmerix.util.NavigationUtil;

import java.util.List;

/**
 * A tap on a recommended row. Kind 1: a revision course of the saved list (data: the courses,
 * target: MySavedListActivity) opens the course. Kind 3: a recommended test (target: the
 * RecommendationsResolver, data: its RecommendationsResponse) opens the test.
 */
public final class RecommendationAdapterCallback implements ItemClickCallback, ItemClickListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public RecommendationAdapterCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (kind == 1) {
            Course course = ((List<Course>) first).get(position);
            AnalyticsUtil.openCourse((Activity) second, course.getCourseId());
        } else if (kind == 3) {
            RecommendationsResolver resolver = (RecommendationsResolver) first;
            Content test = ((RecommendationsResponse) second).getTests().get(position);
            NavigationUtil.openTest(resolver.fragment.fragmentActivity, test.getContentId(), null, null);
        }
    }

    @Override
    public void onTimelineClick(VideoParts model) {
    }

    @Override
    public void modelClicked(int position) {
    }
}

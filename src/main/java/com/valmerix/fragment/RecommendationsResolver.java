package com.valmerix.fragment;

import android.app.Activity;

import com.valmerix.activity.RecommendationAdapterCallback;
import com.valmerix.adapter.TestListAdapter;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class RecommendationsResolver extends ResponseResolver<RecommendationsResponse> {
  public final RecommendedTestFragment fragment;

  public RecommendationsResolver(RecommendedTestFragment fragment, Activity activity, String str) {
    super(activity, "Recommendations_Old", str);
    this.fragment = fragment;
  }

  @Override
  public final void failure(APIError apiError) {
    // A failure only hides the progress bar and leaves the layouts as they were.
    this.fragment.binding.progressBar.setVisibility(8);
  }

  @Override
  public void success(RecommendationsResponse recommendationsResponse) {
    // A null or empty test list hides the whole recommendations section and returns early.
    if (recommendationsResponse.getTests() == null || recommendationsResponse.getTests().size() == 0) {
      this.fragment.binding.recommendationsLayout.setVisibility(8);
      return;
    }
    this.fragment.binding.progressBar.setVisibility(8);
    this.fragment.binding.headerLayout.setVisibility(0);
    this.fragment.binding.recommendationsLayout.setVisibility(0);
    androidx.compose.foundation.S.p(1, this.fragment.binding.recyclerView);
    // Each success builds a new adapter on the response's test list, replacing any previous one.
    this.fragment.binding.recyclerView.setAdapter(new TestListAdapter(this.fragment.fragmentActivity, recommendationsResponse.getTests(), new RecommendationAdapterCallback(3, this, recommendationsResponse)));
  }
}

/*
 * Handles recommendation responses for one of two fragments, chosen by the constructor: exactly
 * one of fragment and docFragment is non-null, and each callback checks docFragment first. For the
 * doc fragment, the response is cached as JSON with the current date and shown if the fragment is
 * still added. For the test fragment, the tests are listed in a recycler view, or the section is
 * hidden when there are none.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;

import com.valmerix.activity.RecommendationAdapterCallback;
import com.valmerix.adapter.TestListAdapter;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AnalyticsUtil2;

public final class RecommendationsResolver extends ResponseResolver<RecommendationsResponse> {
  public final RecommendedTestFragment fragment;
  public final RecommendedDocFragment docFragment;

  public RecommendationsResolver(RecommendedTestFragment fragment, Activity activity, String str) {
    super(activity, "Recommendations_Old", str);
    this.fragment = fragment;
    this.docFragment = null;
  }

  /** The recommendations of the recommended content: kept with their date, then shown. */
  public RecommendationsResolver(RecommendedDocFragment docFragment, Activity activity, String str) {
    super(activity, "Recommendations", str);
    this.fragment = null;
    this.docFragment = docFragment;
  }

  @Override
  public final void failure(APIError apiError) {
    // Failures are ignored for the doc fragment; the test fragment only hides its progress bar.
    if (this.docFragment != null) {
      return;
    }
    this.fragment.binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void success(RecommendationsResponse recommendationsResponse) {
    if (this.docFragment != null) {
      // Both keys are written before the null check, so a null response is cached too, together
      // with the current date.
      this.docFragment.getPreferences().edit().putString("RECOMMENDED_API_RESPONSE", new Gson().toJson(recommendationsResponse)).apply();
      this.docFragment.getPreferences().edit().putString("RECOMENDATION_API_DATE", AnalyticsUtil2.INSTANCE.getCurrentDate()).apply();
      if (recommendationsResponse != null && this.docFragment.isAdded()) {
        this.docFragment.showRecommendations(recommendationsResponse);
      }
      return;
    }
    // An empty or missing test list hides the whole section, and the progress bar is left as it
    // is.
    if (recommendationsResponse.getTests() == null || recommendationsResponse.getTests().size() == 0) {
      this.fragment.binding.recommendationsLayout.setVisibility(View.GONE);
      return;
    }
    this.fragment.binding.progressBar.setVisibility(View.GONE);
    this.fragment.binding.headerLayout.setVisibility(View.VISIBLE);
    this.fragment.binding.recommendationsLayout.setVisibility(View.VISIBLE);
    androidx.compose.foundation.S.p(1, this.fragment.binding.recyclerView);
    // The adapter gets the fragment's activity, the tests, and a callback built from this resolver
    // and the full response.
    this.fragment.binding.recyclerView.setAdapter(new TestListAdapter(this.fragment.fragmentActivity, recommendationsResponse.getTests(), new RecommendationAdapterCallback(3, this, recommendationsResponse)));
  }
}

package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.ApiResponse;
import com.valmerix.retrofit2.ResponseResolver;

/** The answer to a question's review mark: the mark already shows on the page, so nothing is left to do. */
public final class MarkForReviewCallback extends ResponseResolver<ApiResponse> {
    public MarkForReviewCallback(Activity activity, String apiName, String params) {
        super(activity, apiName, params);
    }

    @Override
    public final void success(ApiResponse response) {
    }
}

/*
 * Receives the server's reply to a question report sent by ReportSubmitClickListener. A status
 * code of 200 ends handling without any UI. Any other code opens a CommonDialog showing the
 * response title, or the error string when the title is empty, plus the response message. Its okay
 * button is wired to ReportDialogConfirmListener.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.ApiResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ReportQuestionCallback extends ResponseResolver<ApiResponse> {
    public final ReportSubmitClickListener submitListener;

    /**
     * str is the text of the request parameters, handed to ResponseResolver along with the
     * "Test_ReportQuestion" tag.
     */
    public ReportQuestionCallback(ReportSubmitClickListener listener, Activity activity, String str) {
        super(activity, false, true, "Test_ReportQuestion", str);
        this.submitListener=listener;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public void success(ApiResponse response) {
        if (response.getStatusCode() == 200) return;
        String title = TextUtils.isEmpty(response.getTitle()) ? 
                submitListener.listener.adapter.activity.getString(StringRes.error) : 
                response.getTitle();
        new CommonDialog(submitListener.listener.adapter.activity).showDialog(
                title,
                response.getMessage(),
                submitListener.listener.adapter.activity.getString(StringRes.okay),
                false,
                new ReportDialogConfirmListener(this)
        );
    }
}

/*
 * On a tap, logs an analytics event, then sends the user's token, the quiz id and the question's
 * id through discussQuestion. When the call succeeds, the backend's message is shown as a long
 * toast; other outcomes are left to ResponseResolver.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.Toast;

import com.valmerix.datamodels.ApiResponse;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;

/** Opens the question for discussion in the forum (discussQuestion) and tells what the backend says. */
public final class DiscussClickListener implements View.OnClickListener {
    public final QuizPagerAdapter adapter;
    public final Question question;

    public DiscussClickListener(QuizPagerAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public final void onClick(View view) {
        adapter.analytics.logEvent("TestScr_discuss_click", null);
        // Each add takes the value first and its key second.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(adapter.userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(adapter.quizId, "QuizId");
        builder.add(question.getQuestionId(), "QuestionId");
        CommonParams params = builder.build();
        // The call is queued and runs off the click, so the tap returns at once and the toast
        // comes later.
        RestClient.getApiService().discussQuestion(params.getMap()).enqueue(
                new ResponseResolver<ApiResponse>(adapter.activity, true, true, "DiscussQuestion", params.toString()) {
                    @Override
                    public void success(ApiResponse response) {
                        Toast.makeText(adapter.activity, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}

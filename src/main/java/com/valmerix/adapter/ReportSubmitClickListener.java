/*
 * Checks and sends a quiz-question report from the bottom-sheet form. The typed explanation must
 * be longer than ten characters; otherwise a toast asks for more and nothing else happens. Checked
 * boxes become issue tags, and the explanation gets a context suffix. The sheet is then closed and
 * the user thanked before the request goes out through RestClient, with ReportQuestionCallback
 * handling the reply.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.ReportQuizQuestionDialogBinding;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class ReportSubmitClickListener implements View.OnClickListener {
    public final ReportQuestionClickListener listener;
    public final ReportQuizQuestionDialogBinding binding;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ReportSubmitClickListener(ReportQuestionClickListener listener, ReportQuizQuestionDialogBinding binding, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.listener = listener;
        this.binding = binding;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        String obj = androidx.concurrent.futures.a.g((EditText) binding.getEtUserInput());
        // Exactly ten characters also fails: "wrong stuff" (11) passes, "bad answer" (10) is
        // rejected.
        if (TextUtils.isEmpty(obj) || obj.length() <= 10) {
            Toast.makeText(listener.adapter.activity, "Please give some more explanation", Toast.LENGTH_SHORT).show();
            return;
        }
        String str = "";
        if (((CheckBox) binding.getCbWrongQues()).isChecked()) {
            str = " Wrong Question ; ";
        }
        // The same checkbox is tagged as a technical issue on untimed pages and as a wrong answer
        // on timed ones.
        if (((CheckBox) binding.getCbWrongAns()).isChecked()) {
            if (!listener.adapter.timed) {
                str = str.concat(" Technical issue ; ");
            } else {
                str = str.concat(" Wrong Answer ; ");
            }
        }
        if (((CheckBox) binding.getCbNoSol()).isChecked()) {
            str = androidx.privacysandbox.ads.adservices.java.internal.a.i(str, " No solution / insufficient explanation ; ");
        }
        if (((CheckBox) binding.getCbOtherIssues()).isChecked()) {
            str = androidx.privacysandbox.ads.adservices.java.internal.a.i(str, " Other issues ; ");
        }
        // The suffix depends on suppressToast: either ":: PracticeRevise " followed by
        // optionsText, or ":: " followed by ACTIVITY_LABEL.
        String str2 = listener.adapter.suppressToast
                ? android.support.v4.media.session.h.e(obj, ":: PracticeRevise ").append(listener.adapter.optionsText).toString()
                : android.support.v4.media.session.h.e(obj, ":: ").append(AppConstants.ACTIVITY_LABEL).toString();
        // Dismissal and the thank-you toast come before the request is queued, so the user sees
        // them even if the call later fails.
        dialog.dismiss();
        Toast.makeText(listener.adapter.activity,"Thank you for reporting. \nOur experts will review it.", Toast.LENGTH_LONG).show();
        CommonParams.Builder builder = new CommonParams.Builder();
        QuizPagerAdapter quizAPIHandler = listener.adapter;
        androidx.activity.result.d.r(quizAPIHandler.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY");
        // CommonParams.Builder.add takes the value first and the key second. The question id comes
        // from the adapter's list at the questionIndex stored on the ReportQuestionClickListener.
        builder.add(quizAPIHandler.questions.get(listener.questionIndex).getQuestionId(), "QuestionId");
        // Joins the tags and the suffixed explanation, for example " Wrong Question ; " then " : "
        // then the explanation text.
        builder.add(str + " : " + str2, "ErrorMessage");
        CommonParams buildParams = androidx.concurrent.futures.a.f(builder, "source", "App Test_Screen", builder);
        buildParams.getMap().toString();
        // The call runs asynchronously. The callback gets the activity for its dialog and the
        // parameter string for ResponseResolver.
        RestClient.getApiServiceWithTimeout(45).reportQuestion(buildParams.getMap()).enqueue(
                new ReportQuestionCallback(
                        this,
                        quizAPIHandler.activity,
                        buildParams.toString()
                )
        );
    }
}

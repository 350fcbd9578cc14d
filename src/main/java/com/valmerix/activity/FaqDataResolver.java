/*
 * Handles the FAQ data response. On success it refills the activity's faqList and rebuilds the
 * questionList and answerList that run parallel to it, then shows the content and refreshes the
 * adapter. On failure it opens ErrorActivity with the error code and message, screen and API
 * names, the request params as JSON and FAQActivity as the destination, then finishes the FAQ
 * screen.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.datamodels.FaqItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class FaqDataResolver extends ResponseResolver<ArrayList<FaqItem>> {
    public final FAQActivity activity;
    public final String addNewItem;
    public final CommonParams params;

    /**
     * The first activity is the one whose fields get updated; the second goes only to the
     * superclass.
     */
    public FaqDataResolver(FAQActivity faqActivity, FAQActivity hostActivity, String requestParams, String addNewItemFlag, CommonParams commonParams) {
        super(hostActivity, true, false, "Faq_Data", requestParams);
        this.activity = faqActivity;
        this.addNewItem = addNewItemFlag;
        this.params = commonParams;
    }

    @Override
    public void success(ArrayList<FaqItem> faqItems) {
        // An empty response only shows the no-data view; the lists from an earlier load stay as
        // they were.
        if (faqItems.size() == 0) {
            this.activity.noDataView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.noDataView.setVisibility(View.GONE);
        // All three lists are cleared together, so index i of questionList and answerList keeps
        // matching index i of faqList.
        this.activity.faqList.clear();
        this.activity.questionList.clear();
        this.activity.answerList.clear();
        this.activity.faqList.addAll(faqItems);
        // "1" appends an empty trailing item.
        if (this.addNewItem.equalsIgnoreCase("1")) {
            this.activity.faqList.add(new FaqItem());
        }
        // The loop walks faqList after the optional empty item has been added. For example, 3
        // returned items with the flag "1" give 4 entries in each of the three lists.
        Iterator iterator = this.activity.faqList.iterator();
        while (iterator.hasNext()) {
            FaqItem faqItem = (FaqItem) iterator.next();
            this.activity.questionList.add(faqItem.getQuestion());
            this.activity.answerList.add(faqItem.getAnswer());
        }
        this.activity.faqContent.setVisibility(View.VISIBLE);
        this.activity.faqAdapter.notifyDataSetChanged();
    }

    @Override
    public final void failure(APIError error) {
        FAQActivity faqActivity = this.activity;
        // The params map is turned into a JSON string so it can travel as a single String extra.
        faqActivity.startActivity(new Intent(faqActivity, ErrorActivity.class).putExtra("error_code", error.getErrorCode()).putExtra("error_message", error.getErrorMessage()).putExtra("screen_name", "FAQActivity").putExtra("api_name", "FAQ_Data").putExtra("PARAMS", new JSONObject(this.params.toMap()).toString()).putExtra("destination_class", FAQActivity.class.getName()));
        // Finishing after the error screen starts takes the FAQ screen off the back stack.
        this.activity.finish();
    }
}

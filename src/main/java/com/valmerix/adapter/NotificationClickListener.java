/*
 * Opens a notification's content when its row is tapped. The item is looked up by the holder's
 * position at tap time, and nothing happens if the row has no position or the item's content id is
 * not positive. The contentType given when the listener was made picks the screen: "t" or "p", in
 * any case, opens DocViewerActivity, and every other value opens ContentDisplayActivity. The
 * content id, the type and "Notification" as the click source are passed as extras.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.NotificationItem;

/**
 * A tap on a notification opens the content it is about: a document ("t", "p") in
 * DocViewerActivity, anything else in ContentDisplayActivity. One about no content opens nothing.
 */
public final class NotificationClickListener implements View.OnClickListener {
    private final NotificationAdapter adapter;
    private final RecyclerView.ViewHolder holder;
    private final String contentType;

    public NotificationClickListener(NotificationAdapter adapter, RecyclerView.ViewHolder holder, String contentType) {
        this.adapter = adapter;
        this.holder = holder;
        this.contentType = contentType;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION is returned while the row is not bound to a position, for example while it
        // is being removed.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        NotificationItem item = adapter.notifications.get(position);
        if (item.getContentId() <= 0) {
            return;
        }
        // equalsIgnoreCase lets "T" and "P" count as documents as well.
        boolean document = contentType.equalsIgnoreCase("t") || contentType.equalsIgnoreCase("p");
        Intent intent = new Intent(adapter.activity, document ? DocViewerActivity.class : ContentDisplayActivity.class);
        intent.putExtra("conId", item.getContentId());
        intent.putExtra("contentType", contentType);
        intent.putExtra("click_src", "Notification");
        adapter.activity.startActivity(intent);
    }
}

package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * A page of a user's timeline (getUserTimeline): the entries, newest first, and the date to ask
 * the next (older) page from (sent back as EndDate); empty when no older entry is left.
 */
public class FeedResponse {
    private ArrayList<FeedItem> feedList;
    private String date;

    public ArrayList<FeedItem> getFeedList() {
        return feedList;
    }

    public String getDate() {
        return date;
    }
}

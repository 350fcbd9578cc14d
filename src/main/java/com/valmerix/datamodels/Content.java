package com.valmerix.datamodels;

import java.io.Serializable;

/** A document or video of a chapter; price is empty or "0" when it is free. */
public class Content implements Serializable {
    private String contentId;
    private String title;
    private String type;
    private String price;
    private String chapterId;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getChapterId() {
        return chapterId;
    }
}

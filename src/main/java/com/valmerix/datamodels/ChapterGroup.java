package com.valmerix.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/** A chapter of a subject with its documents and videos. */
public class ChapterGroup implements Serializable {
    private String chapterId;
    private String title;
    private ArrayList<Content> contents = new ArrayList<>();

    /** Picked for an own test (TestCourseActivity); not sent by the backend. */
    private transient boolean selected;

    /** Same as {@link #getChapterId()}. */
    public String getId() {
        return chapterId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }
}

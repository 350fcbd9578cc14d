package com.valmerix.datamodels;

/** A test of a course as the discussion filter lists it; a locked one is part of a paid plan. */
public class DiscussionTest {
    public String filterId;
    public String title;
    public boolean isLocked;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.valmerix.datamodels;

/** A test the discussions of a course can be filtered by; a locked one is part of a plan not bought. */
public class DiscussionTest {
    private String filterId;
    private String testName;
    private boolean isLocked;
    private boolean selected;

    public String getFilterId() {
        return filterId;
    }

    public String getTestName() {
        return testName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /** Whether the filter list shows this test as the one picked. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.valmerix.datamodels.checklist;

/** A step of the getting-started checklist; a skipped step stays in the list, marked. */
public class CourseItem {
    private boolean skipped;

    public void markSkipped() {
        skipped = true;
    }

    public boolean isSkipped() {
        return skipped;
    }
}

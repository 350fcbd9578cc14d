package com.valmerix.datamodels;

/** A batch (a course's class group) the user belongs to. */
public class BatchDetail {
    private long courseId;

    public long getCourseId() {
        return courseId;
    }
}

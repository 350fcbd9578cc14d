package com.valmerix.datamodels;

/** One course on the user's record, by its id. */
public class CourseEntry {
    private Long courseId;

    public CourseEntry(Long courseId) {
        this.courseId = courseId;
    }

    public Long getCourseId() {
        return courseId;
    }

    /** Same as {@link #getCourseId()}, under the search screens' name. */
    public Long getId() {
        return courseId;
    }
}

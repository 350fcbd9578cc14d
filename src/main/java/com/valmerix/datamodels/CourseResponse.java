package com.valmerix.datamodels;

import java.util.ArrayList;

/** One page of courses, and whether another page follows. */
public class CourseResponse {
    private ArrayList<Course> courses = new ArrayList<>();
    private boolean hasMore;

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public boolean hasMore() {
        return hasMore;
    }
}

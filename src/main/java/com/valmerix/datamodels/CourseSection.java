package com.valmerix.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/** A category a course is listed in, with its sub-categories (children). */
public class CourseSection implements Serializable {
    private String id;
    private String name;
    private ArrayList<CourseSection> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CourseSection> getChildren() {
        return children;
    }
}

package com.valmerix.datamodels;

/** An exam category with a package to buy, as the search lists it; courseId may be null. */
public class BundleItem {
    private String catId;
    private String catName;
    private String courseId;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCourseId() {
        return courseId;
    }
}

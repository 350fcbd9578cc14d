package com.valmerix.datamodels;

/** An exam category with a package to buy, as the search lists it; courseId may be null. */
public class BundleItem {
    private String catId;
    private String catName;
    private String courseId;
    private String catImage;

    public BundleItem() {
    }

    /** A category as another user's profile lists it (no package). */
    public BundleItem(String catId, String catName, String catImage) {
        this.catId = catId;
        this.catName = catName;
        this.catImage = catImage;
    }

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

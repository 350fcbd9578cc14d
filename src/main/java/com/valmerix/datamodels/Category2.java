package com.valmerix.datamodels;

/** A forum category (a study group) a question can be posted under. */
public class Category2 {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}

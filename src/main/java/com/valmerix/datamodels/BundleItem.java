package com.valmerix.datamodels;

/**
 * An exam category with a package to buy, as the search lists it; courseId may be null. A bundle
 * sold together with others (the store's and my purchases' buy-together lists) has its id, title
 * and price, and the colour the list gives its row.
 */
public class BundleItem {
    private String catId;
    private String catName;
    private String courseId;
    private String id;
    private String title;
    private int price;
    private int color;
    private String image;
    private String type;

    public BundleItem() {
    }

    /** A category as another user's profile lists it (no package). */
    public BundleItem(String catId, String catName, String image) {
        this.catId = catId;
        this.catName = catName;
        this.image = image;
    }

    /** An exam category the user is enrolled in, as my purchases lists it. */
    public BundleItem(String catName, String catId, String image, String type) {
        this.catName = catName;
        this.catId = catId;
        this.image = image;
        this.type = type;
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

    public String getId() {
        return id;
    }

    /** The bundle's id (the payment screen's bundleId). */
    public String getBundleId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The bundle's picture. */
    public String getImageUrl() {
        return image;
    }

    /** The bundle's price, 0 where none is given. */
    public int getPrice() {
        return price;
    }

    /** The colour resource of the bundle's row, 0 for none. */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

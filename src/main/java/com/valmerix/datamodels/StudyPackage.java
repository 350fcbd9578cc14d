package com.valmerix.datamodels;

/**
 * A study package (a category's premium bundle) as the backend lists it (getStudyPackages); the
 * search's list starts with a header row made with the three setHeader methods.
 */
public class StudyPackage {
    private String bundleId;
    private String displayName;
    private String catName;
    private int price;
    private boolean header;

    public String getBundleId() {
        return bundleId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCatName() {
        return catName;
    }

    public int getPrice() {
        return price;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeaderType() {
        header = true;
    }

    public void setHeaderTitle() {
        displayName = "Study packages";
    }

    /** The header row has no image of its own (its row shows none). */
    public void setHeaderImage() {
    }
}

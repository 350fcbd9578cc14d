package com.valmerix.datamodels;

/**
 * A study package (a category's premium bundle) as the backend lists it (getStudyPackages); the
 * search's list starts with a header row made with the three setHeader methods.
 */
public class StudyPackage {
    public StudyPackage() {
    }

    /** A package under its name and the name it is shown by. */
    public StudyPackage(int bundleId, String name, String displayName) {
        this.bundleId = bundleId;
        this.name = name;
        this.displayName = displayName;
    }

    private int bundleId;
    private String name;
    private String displayName;
    private String catName;
    private int price;
    private boolean header;

    public int getBundleId() {
        return bundleId;
    }

    public String getName() {
        return name;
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

    // The store's own card, ahead of the packages (StoreFragment).
    public void setStoreHeader() {
        header = true;
    }

    public void setStoreDetails() {
        displayName = "Explore all study packages";
    }

    /** The store card has no image of its own. */
    public void setStoreImage() {
    }

    /** The header row has no image of its own (its row shows none). */
    public void setHeaderImage() {
    }
}

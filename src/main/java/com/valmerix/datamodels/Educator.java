package com.valmerix.datamodels;

/** An educator of the store's top educators: name, experience and picture; a tap opens the profile. */
public class Educator implements java.io.Serializable {
    private String userId;
    private String name;
    private String experience;
    private String imageUrl;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getExperience() {
        return experience;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

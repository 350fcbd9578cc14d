package com.valmerix.datamodels;

/** The answer to a new profile picture (addProfileImage): its address and its path at the backend. */
public class ProfileImageResponse {
    private String imageUrl;
    private String imagePath;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }
}

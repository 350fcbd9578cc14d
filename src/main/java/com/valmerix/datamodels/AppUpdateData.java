package com.valmerix.datamodels;

/** Where a newer version of the app is: its store listing, or an APK to download in the app. */
public class AppUpdateData {
    private String playStoreVersionUrl;
    private String apkUrl;

    public AppUpdateData(String playStoreVersionUrl, String apkUrl) {
        this.playStoreVersionUrl = playStoreVersionUrl;
        this.apkUrl = apkUrl;
    }

    /** The update's address: a store listing (play.google.com) or another page. */
    public String getPlayStoreVersionUrl() {
        return playStoreVersionUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}

package com.valmerix.datamodels;

/** The web link the backend made for sharing an item (createWebUrl); empty when it made none. */
public class CreateWebUrlResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}

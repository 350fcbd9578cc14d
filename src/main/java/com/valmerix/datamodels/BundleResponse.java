package com.valmerix.datamodels;

import java.util.ArrayList;

/** The bundles sold together with a category's (getBuyTogethrContent, getDataBuyTogethrContent). */
public class BundleResponse {
    private ArrayList<BundleItem> data;

    public ArrayList<BundleItem> getData() {
        return data;
    }
}

package com.valmerix;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.valmerix";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {}
}

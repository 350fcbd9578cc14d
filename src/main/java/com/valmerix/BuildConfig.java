package com.valmerix;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.valmerix";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    /** The backend the app talks to: the stand-in server on this machine (see README). */
    public static final String API_BASE_URL = "http://127.0.0.1:8089/";

    private BuildConfig() {}
}

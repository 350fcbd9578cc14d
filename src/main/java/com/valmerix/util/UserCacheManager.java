package com.valmerix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmerix.datamodels.UserData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The signed-in user, kept as JSON under "prefs_user_data" in the preferences file
 * "com.valmerix.satuser_data"; nothing saved there means no one is signed in.
 */
public class UserCacheManager {
    private final SharedPreferences prefs;

    public UserCacheManager(Context context) {
        prefs = context.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE);
    }

    /** The signed-in user's token, or "" when no one is signed in. */
    public String getToken() {
        String json = prefs.getString("prefs_user_data", "");
        if (json == null || json.isEmpty()) {
            return "";
        }
        JsonElement user = JsonParser.parseString(json);
        JsonElement token = user.isJsonObject() ? ((JsonObject) user).get("token") : null;
        return token == null || token.isJsonNull() ? "" : token.getAsString();
    }

    /** Whether someone is signed in: a user with a token is saved. */
    public boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    /** The saved user, or null when no one is signed in. */
    public UserData getUserData() {
        String json = prefs.getString("prefs_user_data", "");
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, UserData.class);
    }

    /** Saves userData as the signed-in user, in place of the one saved before. */
    public void i(UserData userData) {
        prefs.edit().putString("prefs_user_data", new Gson().toJson(userData)).apply();
    }

    /** A field of the signed-in user as text, or "" when no one is signed in or it is absent. */
    private String field(String name) {
        String json = prefs.getString("prefs_user_data", "");
        if (json == null || json.isEmpty()) {
            return "";
        }
        JsonElement user = JsonParser.parseString(json);
        JsonElement value = user.isJsonObject() ? ((JsonObject) user).get(name) : null;
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The signed-in user's id, or "" when no one is signed in. */
    public String getUserId() {
        return field("id");
    }

    /** The signed-in user's name, or "". */
    public String getName() {
        return field("name");
    }

    /** Whether the signed-in user is marked active (studies regularly). */
    public boolean isActiveUser() {
        return Boolean.parseBoolean(field("isActive"));
    }

    /** Whether the signed-in user came in as a guest, without an account of their own. */
    public boolean isGuestUser() {
        return Boolean.parseBoolean(field("isGuest"));
    }

    /** Whether the signed-in user's subscription is active (the backend says so at sign-in). */
    public boolean isSubscribed() {
        UserData userData = getUserData();
        return userData != null && userData.hasSubscription();
    }

    /** The signed-in user as kept (the plans' retry reads it so). */
    public UserData getCachedUser() {
        return getUserData();
    }

    /** Same as {@link #isSubscribed()}, under the store's name. */
    public boolean isPremium() {
        return isSubscribed();
    }

    /** Keeps the signed-in user (its JSON, token inside); from now on someone is signed in. */
    public void setUserData(String json) {
        prefs.edit().putString("prefs_user_data", json).apply();
    }

    public static UserCacheManager getInstance(Context context) {
        return new UserCacheManager(context);
    }

    /** Same as {@link #getInstance}. */
    public static UserCacheManager get(Context context) {
        return getInstance(context);
    }

    /** Whether the signed-in user belongs to any batch. */
    public boolean hasBatches() {
        UserData user = getUserData();
        return user != null && !user.getBatchDetails().isEmpty();
    }

    /** Same as {@link #getUserId()}. */
    public String getuserId() {
        return getUserId();
    }

    /** Same as {@link #getName()}. */
    public String getUserName() {
        return getName();
    }

    /** Same as {@link #getUserData()}. */
    public UserData getUser() {
        return getUserData();
    }

    /** Same as {@link #getUserData()}. */
    public UserData getUserProfile() {
        return getUserData();
    }

    /** The signed-in user's picture (an address), if any. */
    public String getProfileImage() {
        UserData user = getUserData();
        return user == null ? null : user.getProfileImage();
    }
}

package com.valmerix.util;

import android.content.Context;
import android.content.SharedPreferences;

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

    /** Keeps the signed-in user (its JSON, token inside); from now on someone is signed in. */
    public void setUserData(String json) {
        prefs.edit().putString("prefs_user_data", json).apply();
    }
}

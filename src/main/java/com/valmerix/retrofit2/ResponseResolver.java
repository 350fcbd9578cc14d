package com.valmerix.retrofit2;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A backend call's callback that hands on either the answer's body (success) or why there is
 * none (failure): a non-2xx status with the backend's "message", an empty body, or no answer.
 * name names the call, tag holds its request parameters as text, for reports.
 */
public abstract class ResponseResolver<T> implements Callback<T> {
    protected final Activity activity;
    protected final String name;
    protected final String tag;

    public ResponseResolver(Activity activity, String name, String tag) {
        this.activity = activity;
        this.name = name;
        this.tag = tag;
    }

    public abstract void success(T body);

    public abstract void failure(APIError apiError);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            success(response.body());
        } else {
            failure(new APIError(response.code(), messageOf(response), false));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(new APIError(0, String.valueOf(t.getMessage()), true));
    }

    private static String messageOf(Response<?> response) {
        try {
            String text = response.errorBody() == null ? "" : response.errorBody().string();
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            return body.get("message").getAsString();
        } catch (Exception e) {
            return response.message();
        }
    }
}

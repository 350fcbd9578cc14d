package com.valmerix.retrofit2;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback of a backend request made for a screen: a 2xx answer goes to {@link #success},
 * anything else to {@link #failure}, which subclasses take under that name or as
 * {@link #onError}. Neither runs once the screen is gone.
 * apiName and params name the request in the log.
 */
public abstract class ResponseResolver<T> implements Callback<T> {
    private final Activity activity;
    private final String apiName;
    private final String params;

    public ResponseResolver(Activity activity, String apiName, String params) {
        this.activity = activity;
        this.apiName = apiName;
        this.params = params;
    }

    public abstract void success(T t);

    public void failure(APIError error) {
        onError(error);
    }

    public void onError(APIError error) {
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            deliver(() -> success(body));
        } else {
            APIError error = new APIError(response.code(), messageFor(response));
            deliver(() -> failure(error));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        APIError error = new APIError(0, String.valueOf(t.getMessage()));
        deliver(() -> failure(error));
    }

    /** The backend's {"message": ...} of a refused request, or its HTTP status line. */
    private static String messageFor(Response<?> response) {
        try (okhttp3.ResponseBody body = response.errorBody()) {
            JsonObject json = JsonParser.parseString(body == null ? "" : body.string()).getAsJsonObject();
            return json.get("message").getAsString();
        } catch (Exception e) {
            return response.code() + " " + response.message();
        }
    }

    // RestClient delivers callbacks on the main thread; a resolver made without a screen always
    // gets its result.
    private void deliver(Runnable result) {
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            android.util.Log.d("ResponseResolver", apiName + ": answer dropped, screen gone (" + params + ")");
            return;
        }
        result.run();
    }
}

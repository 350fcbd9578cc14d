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
    private final boolean showLoader;
    private final boolean showError;

    public ResponseResolver(Activity activity, String apiName, String params) {
        this(activity, false, false, apiName, params);
    }

    public ResponseResolver(Activity activity, String params) {
        this(activity, false, false, "", params);
    }

    /**
     * showLoader: the shared progress dialog shows until the answer comes. showError: a failure
     * is also told to the user in a toast.
     */
    /** As the five-argument form, showing errors. */
    public ResponseResolver(Activity activity, boolean showLoader, String apiName, String params) {
        this(activity, showLoader, true, apiName, params);
    }

    public ResponseResolver(Activity activity, boolean showLoader, boolean showError, String apiName, String params) {
        this.activity = activity;
        this.apiName = apiName;
        this.params = params;
        this.showLoader = showLoader;
        this.showError = showError;
        if (showLoader && activity != null) {
            com.valmerix.customViews.CustomProgressDialog.show(activity, null);
        }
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
            deliver(() -> fail(error));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        APIError error = new APIError(0, String.valueOf(t.getMessage()));
        deliver(() -> fail(error));
    }

    private void fail(APIError error) {
        if (showError && activity != null) {
            android.widget.Toast.makeText(activity, com.valmerix.R.string.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show();
        }
        failure(error);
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

    /** A short text for an HTTP status, for an error shown without the backend's own message. */
    public static String messageFor(int code) {
        switch (code) {
            case 401:
            case 403:
                return "Please sign in again.";
            case 404:
                return "It was not found.";
            default:
                return "(error " + code + ")";
        }
    }

    // RestClient delivers callbacks on the main thread; a resolver made without a screen always
    // gets its result.
    private void deliver(Runnable result) {
        if (showLoader) {
            com.valmerix.customViews.CustomProgressDialog.hide();
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            android.util.Log.d("ResponseResolver", apiName + ": answer dropped, screen gone (" + params + ")");
            return;
        }
        result.run();
    }
}

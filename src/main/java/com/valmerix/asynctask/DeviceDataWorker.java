/*
 * Gathers device, OS, carrier and connection details into request parameters, makes one blocking
 * call to a device-check endpoint, and turns the outcome into a WorkManager result. An
 * unsuccessful HTTP response or a blocked device gives failure, and an IOException gives retry. On
 * success, a task is posted to the main thread that saves the returned UUID in the default shared
 * preferences.
 */
package com.valmerix.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.O;
import androidx.compose.foundation.V;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valmerix.datamodels.DeviceAllowedResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.Constants;
import com.valmerix.util.UserCacheManager;

import java.io.IOException;

import retrofit2.Response;

public class DeviceDataWorker extends Worker
{
    public DeviceDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams)
    {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork()
    {
        Context appContext = getApplicationContext();
        TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty string stands in when the telephony service is unavailable, so the carrier
        // parameter is still sent.
        String carrierName = (manager != null) ? manager.getNetworkOperatorName() : "";
        String connectionMode = CommonUtil.Companion.getConnectionMode(appContext);

        UserCacheManager mCacheManager = new UserCacheManager(appContext);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        CommonParams.Builder builder = new CommonParams.Builder();
        O.o(mCacheManager, builder, "token", "apiKey", "<API_KEY>");
        // Sends an empty string if no advertiser id has yet been stored under this preference key.
        builder.add(prefs.getString("AndroidAdvertiserId", ""), "androidId");
        builder.add(Build.VERSION.RELEASE, "androidVersion");
        builder.add("4.7.9_sat", "appVersion");
        builder.add(carrierName, "carrierName");
        builder.add(connectionMode, "connectionMode");
        builder.add(Build.BRAND, "brand");
        builder.add(Build.MODEL, "model");
        CommonParams commonParams = V.f(builder, "manufacturer", Build.MANUFACTURER, builder);

        try
        {
            // execute() runs synchronously on the worker's background thread, so doWork blocks
            // until a response arrives or an IOException is thrown.
            Response<DeviceAllowedResponse> response = RestClient.getApiService().checkDeviceUseAllowed(commonParams.toMap()).execute();
            // A non-2xx response ends the work as failure, so WorkManager will not retry it.
            if (response.isSuccessful())
            {
                DeviceAllowedResponse result = response.body();
                // A blocked device ends as failure before the UUID is stored.
                if(result.isBlocked()) {
                    return ListenableWorker.Result.failure();
                }
                // The UUID write is queued on the main looper, so success is returned before the
                // preference is actually saved.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new DeviceDataWorker.DeviceResponseTask(response, appContext));
                return ListenableWorker.Result.success();
            }
            return ListenableWorker.Result.failure();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Retry makes WorkManager reschedule the work under its backoff policy.
            return ListenableWorker.Result.retry();
        }
    }

    @Override
    public final void onStopped() {
    }
    
    /**
     * Carries the response and context to the main thread so the UUID can be stored there.
     */
    private record DeviceResponseTask(Response<DeviceAllowedResponse> response, Context context) implements Runnable {

        public void run()
        {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor ed = pref.edit();
            String uuid = response.body().getUUID();
            ed.putString(Constants.DEVICE_UUID, uuid);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            ed.apply();
        }
    }

}

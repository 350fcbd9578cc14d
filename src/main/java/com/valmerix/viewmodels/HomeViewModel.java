/*
 * Gives the home screen shared helpers built once from the Application in the constructor:
 * analytics, the default preferences and a UserCacheManager. The getters hand out those same
 * instances for the model's life. getUserData asks the cache manager again on every call, so it
 * reflects whatever was saved last.
 */
package com.valmerix.viewmodels;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.UserCacheManager;

/** What the home screen and its tabs share: the analytics, the app's preferences and the user. */
public class HomeViewModel extends AndroidViewModel {
    private final FirebaseAnalytics firebaseAnalytics;
    private final SharedPreferences defaultPreferences;
    private final UserCacheManager userCacheManager;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        // getInstance returns the app-wide analytics object, so this field shares it with every
        // other caller.
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        userCacheManager = new UserCacheManager(application);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public SharedPreferences getDefaultPreferences() {
        return defaultPreferences;
    }

    /** The signed-in user as last saved, or null. */
    public UserData getUserData() {
        return userCacheManager.getUserData();
    }
}

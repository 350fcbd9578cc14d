package com.valmerix.contentLearn;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.contentLearn.model.ContentDetails;
import com.valmerix.util.UserCacheManager;

/**
 * What the content screens (DocViewerActivity, activity.ContentDisplayActivity) keep beside their
 * views: preferences, analytics and the signed-in user (set by attach), the content shown, whether
 * the user's plan covers its course, the course it was opened from and its share link once made.
 */
public class ContentViewModel extends ViewModel {
    private SharedPreferences defaultPreferences;
    private FirebaseAnalytics firebaseAnalytics;
    private UserCacheManager userCacheManager;
    private String directCourseId;
    private String deepLinkCal;
    private final MutableLiveData<Boolean> isActiveSubscriptionOfCourseID = new MutableLiveData<>();
    private final MutableLiveData<ContentDetails> contentDetails = new MutableLiveData<>();

    /** Binds the model to the app the screen runs in. */
    public void attach(Context context) {
        Context app = context.getApplicationContext();
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        firebaseAnalytics = FirebaseAnalytics.getInstance(app);
        userCacheManager = new UserCacheManager(app);
    }

    public SharedPreferences getDefaultPreferences() {
        return defaultPreferences;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public UserCacheManager getUserCacheManager() {
        return userCacheManager;
    }

    public String getDirectCourseId() {
        return directCourseId;
    }

    public void setDirectCourseId(String directCourseId) {
        this.directCourseId = directCourseId;
    }

    public String getDeepLinkCal() {
        return deepLinkCal;
    }

    public void setDeepLinkCal(String deepLinkCal) {
        this.deepLinkCal = deepLinkCal;
    }

    public MutableLiveData<Boolean> getIsActiveSubscriptionOfCourseID() {
        return isActiveSubscriptionOfCourseID;
    }

    public MutableLiveData<ContentDetails> getContentDetails() {
        return contentDetails;
    }
}

package com.valmerix.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the course page keeps beside its screen: the course (getCourseDetails, fetched when the
 * model is made; null in courseDetailsResponsePojo when that fails), the user's study plan (its end
 * date in courseScheduleLiveData), the state of a rating sent (ratingStatus 1 after five stars),
 * and the preferences and analytics its handlers use.
 */
public class CourseDetailsViewModel extends ViewModel {
    private final String courseId;
    private final SharedPreferences defaultPreferences;
    private final SharedPreferences sharedPreferences;
    private final FirebaseAnalytics firebaseAnalytics;
    private final UserCacheManager userCacheManager;
    private final MutableLiveData<CourseDetailsObject> courseDetailsResponsePojo = new MutableLiveData<>();
    private final MutableLiveData<Integer> ratingStatus = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> infinityLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> subscribedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> courseScheduleLiveData = new MutableLiveData<>();
    private int plannerDays;

    public CourseDetailsViewModel(Context context, String courseId) {
        Context app = context.getApplicationContext();
        this.courseId = courseId;
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        sharedPreferences = app.getSharedPreferences("course_planner", Context.MODE_PRIVATE);
        firebaseAnalytics = FirebaseAnalytics.getInstance(app);
        userCacheManager = new UserCacheManager(app);
        load();
    }

    /** Fetches the course again; the answer (or null) goes to courseDetailsResponsePojo. */
    public void load() {
        CommonParams params = new CommonParams.Builder()
                .add(userCacheManager.getToken(), "token")
                .add("YOUR_API_KEY", "apiKey")
                .add(courseId, "courseId")
                .build();
        RestClient.getApiService().getCourseDetails(params.getMap()).enqueue(new Callback<CourseDetailsObject>() {
            @Override
            public void onResponse(Call<CourseDetailsObject> call, Response<CourseDetailsObject> response) {
                CourseDetailsObject details = response.isSuccessful() ? response.body() : null;
                if (details != null) {
                    infinityLiveData.setValue(!details.hasAccess());
                    subscribedLiveData.setValue(details.hasAccess());
                    courseScheduleLiveData.setValue(details.getPlanEndDate());
                }
                courseDetailsResponsePojo.setValue(details);
            }

            @Override
            public void onFailure(Call<CourseDetailsObject> call, Throwable t) {
                courseDetailsResponsePojo.setValue(null);
            }
        });
    }

    /**
     * Sends the study plan (params: courseId, days) and waits for its answer; the plan's end date,
     * or null when it was refused, goes to courseScheduleLiveData. Runs off the main thread.
     */
    public void updateStudyPlan(Map<String, String> params) {
        String endDate = null;
        try {
            Response<JsonObject> response = RestClient.getApiService().updateStudyPlan(params).execute();
            if (response.isSuccessful() && response.body() != null && response.body().has("endDate")) {
                endDate = response.body().get("endDate").getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        courseScheduleLiveData.postValue(endDate);
    }

    /** The address of the user's certificate of this course (params: courseId), or null; off the main thread. */
    public String fetchCertificateUrl(Map<String, String> params) {
        try {
            Response<JsonObject> response = RestClient.getApiService().getCourseCertificate(params).execute();
            if (response.isSuccessful() && response.body() != null && response.body().has("url")) {
                return response.body().get("url").getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Forgets the plan length chosen in the planner. */
    public void clearPlannerData() {
        plannerDays = 0;
    }

    public int getPlannerDays() {
        return plannerDays;
    }

    public void setPlannerDays(int plannerDays) {
        this.plannerDays = plannerDays;
    }

    public String getCourseId() {
        return courseId;
    }

    /** The course as a series of tests: the id the planner keeps its schedule under. */
    /** Same as {@link #getCourseId}. */
    public String getCourseIdd() {
        return courseId;
    }

    /** Whether the user may use the course (true once its details say so). */
    public MutableLiveData<Boolean> getIsSubscribed() {
        return subscribedLiveData;
    }

    /** Same as {@link #getInfinityLiveData}: whether the course needs the all-access plan. */
    public MutableLiveData<Boolean> getIsInfinity() {
        return infinityLiveData;
    }

    public String getTestSeriesId() {
        return courseId;
    }

    public MutableLiveData<CourseDetailsObject> getCourseDetailsResponsePojo() {
        return courseDetailsResponsePojo;
    }

    public MutableLiveData<Integer> getRatingStatus() {
        return ratingStatus;
    }

    /** Whether the course is one the user's plan does not cover yet. */
    public MutableLiveData<Boolean> getInfinityLiveData() {
        return infinityLiveData;
    }

    public MutableLiveData<String> getCourseScheduleLiveData() {
        return courseScheduleLiveData;
    }

    public SharedPreferences getDefaultPreferences() {
        return defaultPreferences;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public UserCacheManager getUserCacheManager() {
        return userCacheManager;
    }
}

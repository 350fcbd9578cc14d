package com.valmerix.Course;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.datamodels.ContentItem2;

import java.util.HashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * What a chapter's page ({@link SubCourseActivity}) keeps: the course and chapter it shows, the
 * chapter's place and progress (for the recently viewed chapters), whether the user may take its
 * tests (isUnlocked), and the level tests made from its questions (testsByLevel, 1 easy to 3 hard,
 * and how many there are).
 */
public class SubCourseViewModel extends ViewModel {
    private String courseId;
    private String subCourseId;
    private String catName;
    private String subCourseTitle;
    private SharedPreferences defaultPreferences;
    private FirebaseAnalytics firebaseAnalytics;
    private final MutableLiveData<Boolean> isUnlocked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isInfinity = new MutableLiveData<>();
    private final MutableLiveData<String> chapterName = new MutableLiveData<>();
    private final MutableLiveData<Integer> chapterPosition = new MutableLiveData<>();
    private final MutableLiveData<Integer> chapterProgress = new MutableLiveData<>();
    private final HashMap<Integer, ContentItem2> testsByLevel = new HashMap<>();
    private final MutableStateFlow<Integer> testLevelCount = StateFlowKt.MutableStateFlow(0);

    /** Binds the model to the app and to the chapter subCourseId of courseId. */
    public void attach(Context context, String courseId, String subCourseId, String catName, String subCourseTitle) {
        this.courseId = courseId;
        this.subCourseId = subCourseId;
        this.catName = catName;
        this.subCourseTitle = subCourseTitle;
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    /** The key the chapter's own lists are kept under. */
    public String courseKey() {
        return courseId + "_" + subCourseId;
    }

    /** The prefix of the chapter's own preference keys (such as its practice-attempt count). */
    public String getTestKeyPrefix() {
        return courseKey();
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSubCourseId() {
        return subCourseId;
    }

    /** The chapter's own id, as a number. */
    public String getCourseIdd() {
        return subCourseId;
    }

    public String getCatName() {
        return catName;
    }

    public String getSubCourseTitle() {
        return subCourseTitle;
    }

    public void setSubCourseTitle(String subCourseTitle) {
        this.subCourseTitle = subCourseTitle;
    }

    public SharedPreferences getDefaultPreferences() {
        return defaultPreferences;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public MutableLiveData<Boolean> getIsUnlocked() {
        return isUnlocked;
    }

    public MutableLiveData<Boolean> getIsInfinity() {
        return isInfinity;
    }

    public MutableLiveData<String> getChapterName() {
        return chapterName;
    }

    public MutableLiveData<Integer> getChapterPosition() {
        return chapterPosition;
    }

    public MutableLiveData<Integer> getChapterProgress() {
        return chapterProgress;
    }

    public HashMap<Integer, ContentItem2> getTestsByLevel() {
        return testsByLevel;
    }

    public MutableStateFlow<Integer> getTestLevelCount() {
        return testLevelCount;
    }
}

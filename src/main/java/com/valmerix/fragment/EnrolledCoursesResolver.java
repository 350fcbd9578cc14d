/*
 * Handles the enrolled-courses response for the learn screen: on failure it stops the loading
 * shimmer and shows an error only if no courses are already listed. On success it caches the list,
 * picks the most frequent enrolled category and, when that category differs from the current one,
 * persists it, refreshes the category-dependent UI, starts follow-up API calls and may schedule
 * reminder alarms. All state is read from and written to the LearnFragment passed in, whose
 * binding, preferences, course list and category fields must already be set up. Success work runs
 * only while the fragment is added. It ends by showing the courses or, for an empty list, by
 * retrying or sending the user to join courses.
 */
package com.valmerix.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.Course.ClickActionListener2;
import com.valmerix.Course.MultiClickListener;
import com.valmerix.Course.MultiClickListener2;
import com.valmerix.DrawableRes;
import com.valmerix.StringRes;
import com.valmerix.activity.ButtonClickListener;
import com.valmerix.activity.CatCoursesSubscriber;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated;
import com.valmerix.databinding.MultiVariantDialogBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.sqlite.SatContract;
import com.valmerix.util.CommonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EnrolledCoursesResolver extends ResponseResolver<CourseDictionary> {
  /**
   * Fragment whose views, preferences, course list and category fields both callbacks read and
   * write directly.
   */
  public final LearnFragment learnFragment;

  public EnrolledCoursesResolver(LearnFragment learnFragment, FragmentActivity fragmentActivity, String str) {
    super(fragmentActivity, "Course_Enrolled", str);
    this.learnFragment = learnFragment;
  }

  @Override
  public final void failure(APIError apiError) {
    // Loading indicators are reset on every failure.
    this.learnFragment.binding.swipeRefreshLayout.setRefreshing(false);
    this.learnFragment.binding.loadingLayout.shimmerLayout.stopShimmer();
    this.learnFragment.binding.loadingLayout.shimmerLayout.setVisibility(View.GONE);
    // The error layout appears only when nothing is listed yet, so a failed pull-to-refresh keeps
    // the current courses on screen and just hides any old error. A network error shows the
    // no-internet layout. Any other error puts its message in the error text and hides that
    // layout.
    if (this.learnFragment.courses == null || this.learnFragment.courses.size() == 0) {
      this.learnFragment.binding.loadingLayout.errorLayout.setVisibility(View.VISIBLE);
      if (apiError.isNetworkError()) {
        this.learnFragment.binding.loadingLayout.noInternetLayout.setVisibility(View.VISIBLE);
      } else {
        this.learnFragment.binding.loadingLayout.errorText.setText(apiError.getMessage());
        this.learnFragment.binding.loadingLayout.noInternetLayout.setVisibility(View.GONE);
      }
      this.learnFragment.binding.coursesLayout.setVisibility(View.GONE);
    } else {
      this.learnFragment.binding.loadingLayout.errorLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void success(CourseDictionary courseDictionary) {
    // When the fragment is not added nothing runs at all, including the loading-indicator reset at
    // the end, so no views of a detached fragment are touched.
    if (this.learnFragment.isAdded()) {
      if (courseDictionary != null) {
        ArrayList course = courseDictionary.getEnrolledCourses();
        // The list is cached before the empty check, so a null or empty list also overwrites the
        // cached value.
        this.learnFragment.saveToCache("enrolled_courses", this.learnFragment.gson.toJson(course));
        if (course != null && course.size() != 0) {
          try {
            int count = Math.min(course.size(), 5);
            ArrayList missingCourseIds = new ArrayList();
            for (int i = 0; i < count; i++) {
              Cursor cursor = null;
              String courseId = ((Course) course.get(i)).getCourseId();
              Uri courseUri = Uri.withAppendedPath(SatContract.Courses.COURSES_URI, courseId);
              if (this.learnFragment.getActivity() != null) {
                cursor = this.learnFragment.getActivity().getContentResolver().query(courseUri, new String[]{"_id", "course_id"}, null, null, null);
              }
              if (cursor == null || cursor.getCount() == 0) {
                missingCourseIds.add(courseId);
              }
              if (cursor != null) {
                cursor.close();
              }
            }
            missingCourseIds.size();
          } catch (Exception unused) {
          }
          // The initial course notification is scheduled only for a user with no course views and
          // no test attempts, and only until the flag is set. The flag is written after scheduling
          // succeeds, so if scheduling throws, the next successful response tries again. The
          // second course is passed only when at least two are enrolled, otherwise null.
          if (this.learnFragment.courseViewCount <= 0 && this.learnFragment.testAttemptCount <= 0 && !this.learnFragment.preferences.getBoolean("initial_course_notification", false)) {
            try {
              LearnFragment.scheduleInitialCourseNotification(this.learnFragment, this.learnFragment.getActivity(), (Course) course.get(0), course.size() > 1 ? (Course) course.get(1) : null);
              SharedPreferences sharedPreferences = this.learnFragment.preferences;
              sharedPreferences.edit().putBoolean("initial_course_notification", true).apply();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // A missing primary bundle id leaves the previously stored value in place.
          if (courseDictionary.getPrimaryBundleId() != null) {
            this.learnFragment.preferences.edit().putString("bundleId_primary_cat", courseDictionary.getPrimaryBundleId()).apply();
          }
          // categoryCounts tallies courses per combined name-and-id key. Courses lacking either a
          // category id or a name are skipped, so they never influence the chosen category.
          HashMap categoryCounts = new HashMap();
          HashMap categoryIdCounts = new HashMap();
          Iterator it = course.iterator();
          while (it.hasNext()) {
            Course enrolledCourse = (Course) it.next();
            if (!TextUtils.isEmpty(enrolledCourse.getCatId()) && !TextUtils.isEmpty(enrolledCourse.getCatName())) {
              categoryCounts.put(enrolledCourse.getCategoryNameAndId(), Integer.valueOf((categoryCounts.get(enrolledCourse.getCategoryNameAndId()) == null ? 0 : ((Integer) categoryCounts.get(enrolledCourse.getCategoryNameAndId())).intValue()) + 1));
              categoryIdCounts.put(enrolledCourse.getCatId(), Integer.valueOf((categoryIdCounts.get(enrolledCourse.getCatId()) == null ? 0 : ((Integer) categoryIdCounts.get(enrolledCourse.getCatId())).intValue()) + 1));
            }
          }
          // The category strip is rebuilt from the server list every time. With two or more
          // entries an "All Courses" entry is inserted at index 0, the adapter is notified and the
          // strip is shown. With zero or one entry the strip is hidden and the adapter is not
          // notified.
          this.learnFragment.categoriesOfInterest.clear();
          this.learnFragment.categoriesOfInterest.addAll(courseDictionary.getCategoryList());
          if (this.learnFragment.categoriesOfInterest.size() > 1) {
            CourseDictionary.UserCategoriesOfInterest userCategoriesOfInterest = new CourseDictionary.UserCategoriesOfInterest();
            userCategoriesOfInterest.setCategoryName("All Courses");
            this.learnFragment.categoriesOfInterest.add(0, userCategoriesOfInterest);
            this.learnFragment.categoriesAdapter.notifyDataSetChanged();
            this.learnFragment.binding.categoriesLayout.setVisibility(View.VISIBLE);
          } else {
            this.learnFragment.binding.categoriesLayout.setVisibility(View.GONE);
          }
          // Pick the category the user is enrolled in most often
          Map.Entry entry = null;
          // Strict greater-than keeps the first entry seen on a tie, and HashMap iteration order
          // is unspecified, so the winner among equally frequent categories is arbitrary. Example:
          // counts {"Maths+5": 2, "Physics+7": 3} give "Physics+7".
          for (Object obj : categoryCounts.entrySet()) {
            if (entry == null || ((Integer) ((Map.Entry) obj).getValue()).compareTo((Integer) entry.getValue()) > 0) {
              entry = (Map.Entry) obj;
            }
          }
          String categoryName = "";
          String categoryId;
          // With no countable course the name and id stay empty, which the next check rejects, so
          // the fragment's category state is left unchanged.
          if (entry == null || entry.getKey() == null) {
            categoryId = "";
          } else {
            // The regex splits only at the last '+', so a name that itself contains '+' stays
            // whole. Example: "Class 9+10+24" gives name "Class 9+10" and id "24".
            String[] parts = ((String) entry.getKey()).split("\\+(?=[^+]*$)");
            categoryName = parts[0];
            categoryId = parts[1];
          }
          // This block runs only for a non-empty name and id, neither equal to "0", and only when
          // either one differs, ignoring case, from the fragment's current catName or catId. A
          // name-only change updates catName and runs the follow-up work below, but skips the
          // id-dependent part.
          if (!TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("0") && !TextUtils.isEmpty(categoryId) && !categoryId.equalsIgnoreCase("0") && (!this.learnFragment.catName.equalsIgnoreCase(categoryName) || !this.learnFragment.catId.equalsIgnoreCase(categoryId))) {
            this.learnFragment.catName = categoryName;
            if (!this.learnFragment.catId.equals(categoryId)) {
              this.learnFragment.catId = categoryId;
              // Ids 23 through 27 get the channel link and any other id clears it. Example: "25"
              // sets the link, while "22" and "28" clear it.
              if (Integer.parseInt(categoryId) <= 22 || Integer.parseInt(categoryId) >= 28) {
                this.learnFragment.youtubeChannelUrl = null;
              } else {
                this.learnFragment.youtubeChannelUrl = "https://channel.example/class6-10";
              }
              // The class banner shows for ids 18 through 27, or for any id when the view model
              // asks for it; otherwise it is hidden.
              if ((Integer.parseInt(categoryId) < 18 || Integer.parseInt(categoryId) > 27) && !this.learnFragment.viewModel.showClassBanner()) {
                ((RelativeLayout) this.learnFragment.binding.classBanner.bannerLayout).setVisibility(View.GONE);
              } else {
                ((RelativeLayout) this.learnFragment.binding.classBanner.bannerLayout).setVisibility(View.VISIBLE);
              }
              // Payment data is requested only while the "payu_date_fetched" flag is false. The
              // reply is delivered to PayUDataSubscriber on the main thread.
              if (!this.learnFragment.preferences.getBoolean("payu_date_fetched", false)) {
                CommonParams.Builder builder = new CommonParams.Builder();
                androidx.activity.result.d.r(this.learnFragment.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY");
                builder.add("0", "CourseId");
                builder.add("", "contentType");
                builder.add("", "ContentId");
                builder.add(this.learnFragment.catId, "CatId");
                androidx.compose.ui.graphics.colorspace.l.g(builder, "CatName", this.learnFragment.catName, 2, "PurchasedType");
                builder.add("", "ReferralCode");
                builder.add("Netbanking", "PaymentThrough");
                builder.add(0, "bundleid");
                RestClient.getApiService().getPayUBizData(new CommonParams(builder).getMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PayUDataSubscriber(this.learnFragment));
              }
              // Both preference objects must be present. The default-preferences interest category
              // is rewritten when the new id differs from it, or when no offline data is stored
              // yet. Any running offer countdown is cancelled, then the offer is reloaded if the
              // view model holds one.
              if (this.learnFragment.preferences != null && this.learnFragment.userData != null) {
                this.learnFragment.preferences.edit().putString("catId", this.learnFragment.catId).apply();
                String string = this.learnFragment.defaultPreferences.getString("category_of_interest", "");
                if ((!TextUtils.isEmpty(this.learnFragment.catId) && !this.learnFragment.catId.equals(string)) || TextUtils.isEmpty(this.learnFragment.defaultPreferences.getString("offline_data", ""))) {
                  this.learnFragment.defaultPreferences.edit().putString("category_of_interest", this.learnFragment.catId).apply();
                }
                if (this.learnFragment.countDownTimer != null) {
                  this.learnFragment.countDownTimer.cancel();
                }
                if (this.learnFragment.viewModel.getOffer() != null) {
                  this.learnFragment.loadOffer();
                }
              }
            }
            // The listener, when one is set, is told the new name even if only the name changed.
            if (this.learnFragment.categoryChangeListener != null) {
              this.learnFragment.categoryChangeListener.onCategoryChanged(this.learnFragment.catName);
            }
            // catId and catName are saved on every pass through this block, apart from the guarded
            // save above, so both keys follow the fragment fields.
            String selectedCatName = this.learnFragment.catName;
            this.learnFragment.preferences.edit().putString("catId", this.learnFragment.catId).apply();
            this.learnFragment.preferences.edit().putString("catName", selectedCatName).apply();
            CommonParams.Builder builder2 = new CommonParams.Builder();
            builder2.add(this.learnFragment.userCacheManager.getToken(), "token");
            builder2.add("YOUR_API_KEY", "apiKey");
            CommonParams commonParams = new CommonParams(builder2);
            commonParams.getMap().toString();
            // Category courses are fetched on the IO scheduler and delivered on the main thread to
            // CatCoursesSubscriber, which gets the fragment and the value 2.
            RestClient.getApiService().getCatCoursesForUser(commonParams.getMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CatCoursesSubscriber(this.learnFragment, 2));
            // The current id and name are copied into locals, so the click listeners below keep
            // the values from this response even if the fragment fields change later.
            String selectedCatId = this.learnFragment.catId;
            // Unless infinity content is hidden, its layout, banner and view are shown and the
            // subscribed layout is hidden. Otherwise all three infinity views are hidden.
            if (!this.learnFragment.hideInfinity) {
              this.learnFragment.binding.infinityLayout.root.setVisibility(View.VISIBLE);
              this.learnFragment.binding.subscribedLayout.setVisibility(View.GONE);
              this.learnFragment.binding.infinityBanner.setVisibility(View.VISIBLE);
              this.learnFragment.infinityView.setVisibility(View.VISIBLE);
              // With no category name, the new ad shows generic copy. Otherwise the stored message
              // index picks the variant: 2 or 5 show the old ad and any other value shows the new
              // one. In both cases a visibility event carrying the ad text is logged.
              if (TextUtils.isEmpty(selectedCatName)) {
                this.learnFragment.binding.infinityAd.root.setVisibility(View.VISIBLE);
                this.learnFragment.binding.infinityOldAd.root.setVisibility(View.GONE);
                this.learnFragment.binding.infinityAd.titleText.setText(StringRes.all_that_you_need_to_study);
                this.learnFragment.binding.infinityAd.subtitleText.setText(StringRes.all_tests_all_videos_all_notes);
              } else {
                int messageIndex = this.learnFragment.preferences.getInt("message_index", 0);
                if (messageIndex == 2 || messageIndex == 5) {
                  this.learnFragment.binding.infinityOldAd.root.setVisibility(View.VISIBLE);
                  this.learnFragment.binding.infinityAd.root.setVisibility(View.GONE);
                  Bundle bundle = new Bundle();
                  androidx.activity.b.l(this.learnFragment.binding.infinityOldAd.titleText, bundle, "Ad_Text_old");
                  this.learnFragment.firebaseAnalytics.logEvent("Learn_Tab_Infinity_old_Ad_Visible", bundle);
                } else {
                  this.learnFragment.binding.infinityOldAd.root.setVisibility(View.GONE);
                  this.learnFragment.binding.infinityAd.root.setVisibility(View.VISIBLE);
                  Bundle bundle = new Bundle();
                  androidx.activity.b.l(this.learnFragment.binding.infinityAd.titleText, bundle, "Ad_Text");
                  this.learnFragment.firebaseAnalytics.logEvent("Learn_Tab_Infinity_Ad_Visible", bundle);
                }
              }
              // All four entry points get listeners on every pass, even when the ad they belong to
              // is hidden. Each listener is built with the same captured id and name and a
              // different integer.
              this.learnFragment.binding.infinityAd.button.setOnClickListener(new ButtonClickListener(this.learnFragment, selectedCatId, selectedCatName, 3));
              this.learnFragment.binding.infinityOldAd.button.setOnClickListener(new ClickActionListener2(this.learnFragment, selectedCatId, selectedCatName, 2));
              this.learnFragment.binding.infinityBanner.setOnClickListener(new BottomSheetClickListener(this.learnFragment, selectedCatId, selectedCatName, 0));
              this.learnFragment.binding.infinityLayout.buyButton.setOnClickListener(new MultiClickListener(this.learnFragment, selectedCatId, selectedCatName, 1));
            } else {
              this.learnFragment.binding.infinityLayout.root.setVisibility(View.GONE);
              this.learnFragment.infinityView.setVisibility(View.GONE);
              this.learnFragment.binding.infinityBanner.setVisibility(View.GONE);
            }
            CommonUtil.Companion companion = CommonUtil.Companion;
            FragmentActivity activity = this.learnFragment.getActivity();
            MultiVariantDialogBinding multiVariantDialogBinding = this.learnFragment.binding.multiVariantBinding;
            companion.getClass();
            // The multi-variant dialog views are bound according to whether the user is
            // subscribed.
            companion.bindViews(activity, multiVariantDialogBinding.secondView, (TextView) multiVariantDialogBinding.fifthView, multiVariantDialogBinding.thirdView, (ImageView) multiVariantDialogBinding.firstView, this.learnFragment.isSubscribed);
            // The five promotional reminders are scheduled only for an unsubscribed user with no
            // stored "infinity_back_pressed" time, and only if they were not set before. The flag
            // is written only after all five are armed without an exception, so a failure lets a
            // later response try again. Each reminder uses its own broadcast request code, 373 to
            // 377, so the alarms stay separate and do not replace each other.
            if (this.learnFragment.preferences.getLong("infinity_back_pressed", 0L) == 0 && !this.learnFragment.isSubscribed && !this.learnFragment.preferences.getBoolean("infinity_notifications_set", false)) {
              try {
                if (!TextUtils.isEmpty(selectedCatName) && !selectedCatName.equalsIgnoreCase("0") && this.learnFragment.getActivity() != null) {
                  Calendar calendar = Calendar.getInstance();
                  AlarmManager alarmManager = (AlarmManager) this.learnFragment.getActivity().getSystemService("alarm");
                  // Every reminder carries this same payment-screen intent for
                  // MyNotificationPublisher, plus a title, a text naming the category, and a type
                  // id and name.
                  Intent intent = new Intent(this.learnFragment.getActivity(), SubscriptionPaymentActivity_Depricated.class);
                  Intent intent2 = new Intent(this.learnFragment.getActivity(), MyNotificationPublisher.class);
                  intent2.putExtra("intent", intent);
                  intent2.putExtra("title", "StudyPlus Premium Launch Offer");
                  intent2.putExtra("text", "All that you would need for your perfect score in " + selectedCatName + ", now available at one place. Get it all today with the launch offer");
                  intent2.putExtra("offlineNotificationTypeID", "3178");
                  intent2.putExtra("offlineNotificationName", "OLN_ValmeRix_Infinity_Launch_Offer");
                  PendingIntent pendingIntentBroadcast = PendingIntent.getBroadcast(this.learnFragment.getActivity(), 373, intent2, 201326592);
                  // Each alarm time is the current clock plus whole days, with hour of day,
                  // minute, second and millisecond then set, so it fires exactly on the hour.
                  // Example: called at 10:30, adding 86400000 ms moves it one day ahead, and the
                  // time becomes 14:00:00.000 on that day.
                  calendar.setTimeInMillis(System.currentTimeMillis() + 86400000);
                  calendar.set(11, 14);
                  calendar.set(12, 0);
                  calendar.set(13, 0);
                  calendar.set(14, 0);
                  // From API 31, the first alarm is armed only when exact alarms are permitted;
                  // otherwise the system screen for requesting that permission opens and this
                  // alarm is skipped. Cancelling first clears any alarm already pending for the
                  // same intent before it is set again.
                  if (Build.VERSION.SDK_INT >= 31) {
                    if (alarmManager == null || !alarmManager.canScheduleExactAlarms()) {
                      this.learnFragment.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                    } else {
                      alarmManager.cancel(pendingIntentBroadcast);
                      alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntentBroadcast);
                    }
                  } else if (alarmManager != null) {
                    alarmManager.cancel(pendingIntentBroadcast);
                    alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntentBroadcast);
                  }
                  Intent intent3 = new Intent(this.learnFragment.getActivity(), MyNotificationPublisher.class);
                  intent3.putExtra("intent", intent);
                  intent3.putExtra("title", "Score More in Less Time");
                  intent3.putExtra("text", "Choose StudyPlus Premium today as your Study Partner for " + selectedCatName + " and see yourself score more in less time!");
                  intent3.putExtra("offlineNotificationTypeID", "3180");
                  intent3.putExtra("offlineNotificationName", "OLN_Score_More_in_Less_Time");
                  PendingIntent pendingIntentBroadcast2 = PendingIntent.getBroadcast(this.learnFragment.getActivity(), 374, intent3, 201326592);
                  // The shared Calendar is reset from the current clock, so earlier set calls
                  // don't carry over. 172800000 ms is two days, and this alarm fires at 19:00.
                  calendar.setTimeInMillis(System.currentTimeMillis() + 172800000);
                  calendar.set(11, 19);
                  calendar.set(12, 0);
                  calendar.set(13, 0);
                  calendar.set(14, 0);
                  if (alarmManager != null) {
                    alarmManager.cancel(pendingIntentBroadcast2);
                    alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntentBroadcast2);
                  }
                  Intent intent4 = new Intent(this.learnFragment.getActivity(), MyNotificationPublisher.class);
                  intent4.putExtra("intent", intent);
                  intent4.putExtra("title", "For Your Perfect Score in ".concat(selectedCatName));
                  intent4.putExtra("text", "All exclusive content for making you reach perfection in " + selectedCatName + ". Tap here & unlock it all!");
                  intent4.putExtra("offlineNotificationTypeID", "3182");
                  intent4.putExtra("offlineNotificationName", "OLN_For_Your_Perfect_Score_in");
                  PendingIntent pendingIntentBroadcast3 = PendingIntent.getBroadcast(this.learnFragment.getActivity(), 375, intent4, 201326592);
                  // 259200000 ms is three days, and this alarm fires at 16:00.
                  calendar.setTimeInMillis(System.currentTimeMillis() + 259200000);
                  calendar.set(11, 16);
                  calendar.set(12, 0);
                  calendar.set(13, 0);
                  calendar.set(14, 0);
                  if (alarmManager != null) {
                    alarmManager.cancel(pendingIntentBroadcast3);
                    alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntentBroadcast3);
                  }
                  Intent intent5 = new Intent(this.learnFragment.getActivity(), MyNotificationPublisher.class);
                  intent5.putExtra("intent", intent);
                  intent5.putExtra("title", "All you need for " + selectedCatName + "!");
                  intent5.putExtra("text", "Learn, Practice, Test & Analyze for " + selectedCatName + " in the best way possible with StudyPlus Premium. Now Stay ahead in your prep with all you would need at one place!");
                  intent5.putExtra("offlineNotificationTypeID", "3184");
                  intent5.putExtra("offlineNotificationName", "OLN_All_you_need_for");
                  PendingIntent pendingIntentBroadcast4 = PendingIntent.getBroadcast(this.learnFragment.getActivity(), 376, intent5, 201326592);
                  // 432000000 ms is five days, and this alarm fires at 09:00.
                  calendar.setTimeInMillis(System.currentTimeMillis() + 432000000);
                  calendar.set(11, 9);
                  calendar.set(12, 0);
                  calendar.set(13, 0);
                  calendar.set(14, 0);
                  if (alarmManager != null) {
                    alarmManager.cancel(pendingIntentBroadcast4);
                    alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntentBroadcast4);
                  }
                  Intent intent6 = new Intent(this.learnFragment.getActivity(), MyNotificationPublisher.class);
                  intent6.putExtra("intent", intent);
                  intent6.putExtra("title", "Unlock 500+ Tests, Videos & Notes for ".concat(selectedCatName));
                  intent6.putExtra("text", "Amazing Notes, Tests and Videos that will help you do much better in " + selectedCatName + ". Unlock them all now with StudyPlus Premium!");
                  intent6.putExtra("offlineNotificationTypeID", "3186");
                  intent6.putExtra("offlineNotificationName", "OLN_Unlock_500+_Tests_Videos_Notes");
                  PendingIntent pendingIntentBroadcast5 = PendingIntent.getBroadcast(this.learnFragment.getActivity(), 377, intent6, 201326592);
                  // 604800000 ms is seven days, and this alarm fires at 11:00.
                  calendar.setTimeInMillis(System.currentTimeMillis() + 604800000);
                  calendar.set(11, 11);
                  calendar.set(12, 0);
                  calendar.set(13, 0);
                  calendar.set(14, 0);
                  if (alarmManager != null) {
                    alarmManager.cancel(pendingIntentBroadcast5);
                    alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntentBroadcast5);
                  }
                  SharedPreferences sharedPreferences2 = this.learnFragment.preferences;
                  sharedPreferences2.edit().putBoolean("infinity_notifications_set", true).apply();
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            switch (selectedCatName) {
              case "IIT JAM":
                break;
              case "JEE":
                break;
              case "CLAT":
                break;
              case "NEET":
                break;
              default:
                break;
            }
          }
          // The fragment's list is replaced entirely by the response, so dropped enrollments
          // disappear.
          this.learnFragment.courses.clear();
          this.learnFragment.courses.addAll(course);
          // Fewer than three courses shows a prompt with a join-more button.
          if (this.learnFragment.courses.size() < 3) {
            this.learnFragment.binding.lessCoursesLayout.setVisibility(View.VISIBLE);
            this.learnFragment.binding.lessCoursesImage.setImageResource(DrawableRes.ic_course_cleaning);
            this.learnFragment.binding.lessCoursesText.setText(StringRes.less_courses);
            this.learnFragment.binding.joinMoreCoursesButton.setText(StringRes.join_more_courses);
            this.learnFragment.binding.joinMoreCoursesButton.setOnClickListener(new MultiClickListener2(this, 6));
          }
          // Up to nine courses, the full-list layout is shown. Beyond nine, the view-more row
          // shows how many courses are past nine and an analytics event is logged. Example: 12
          // courses give "View 3 more".
          if (this.learnFragment.courses.size() <= 9) {
            this.learnFragment.courses.size();
            this.learnFragment.binding.allCoursesLayout.setVisibility(View.VISIBLE);
            this.learnFragment.binding.viewMoreLayout.setVisibility(View.GONE);
          } else {
            this.learnFragment.binding.allCoursesLayout.setVisibility(View.GONE);
            int remaining = this.learnFragment.courses.size() - 9;
            this.learnFragment.binding.viewMoreLayout.setVisibility(View.VISIBLE);
            this.learnFragment.binding.viewMoreText.setText("View " + remaining + " more");
            this.learnFragment.firebaseAnalytics.logEvent("LearnScr_view_all_courses_btn_visibl", null);
          }
          this.learnFragment.showCourses();
        } else {
        // A null or empty list hides the courses. emptyCoursesCount drives a two-step fallback: at
        // 1 it reloads and moves to 2, and at 2 it opens the join-course screen with the "show all
        // courses" default selection and resets to 1. Any other value does nothing here.
        this.learnFragment.binding.coursesLayout.setVisibility(View.GONE);
        if (this.learnFragment.emptyCoursesCount == 1) {
          this.learnFragment.reloadCourses();
          this.learnFragment.emptyCoursesCount++;
        } else if (this.learnFragment.emptyCoursesCount == 2) {
          Bundle bundle = androidx.activity.b.a("default_selection", "show_all_courses", false, false);
          bundle.putBoolean("isFromLeaveActivity", true);
          this.learnFragment.startActivity(new Intent(this.learnFragment.getActivity(), JoinNewCourseActivity.class).putExtras(bundle));
          this.learnFragment.emptyCoursesCount = 1;
        }
        }
      }
      // These resets run for every response that arrives while the fragment is added, including a
      // null dictionary.
      this.learnFragment.binding.swipeRefreshLayout.setRefreshing(false);
      this.learnFragment.binding.loadingLayout.shimmerLayout.stopShimmer();
      this.learnFragment.binding.loadingLayout.shimmerLayout.setVisibility(View.GONE);
      this.learnFragment.binding.loadingLayout.errorLayout.setVisibility(View.GONE);
    }
  }
}

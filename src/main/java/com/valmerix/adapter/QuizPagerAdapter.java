/*
 * Builds one ViewPager page per Question for a quiz screen. Each page shows the question, up to
 * five options or a text field, and a solution, as styled TextViews or, for HTML with images or
 * baseline-offset markup, in WebViews. instantiateItem inflates each page, restores a saved or
 * previous answer and, in timed mode, grades and reveals it at once; showAnsweredState does the
 * same reveal later for a page found through itemViews. Grading writes status, marks scored and
 * answeredQuestions membership back onto the shared Question objects and map. The static toast
 * helpers pick feedback from the streak counter and the share of correct answers, with one-shot
 * mark fields so most milestone messages appear only once.
 */
package com.valmerix.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableRes;
import com.valmerix.LayoutIds;
import com.valmerix.RawRes;
import com.valmerix.StringRes;
import com.valmerix.ViewIds;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Question;
import com.valmerix.opencalculator.MainActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ContentWebViewClient;
import com.valmerix.util.TapAwareLinearLayout;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * All pages share this adapter's mutable fields, so currentItemView and submitButton point at the
 * page most recently instantiated or revealed. Because ViewPager builds neighbouring pages ahead
 * of time, that page is not necessarily the visible one.
 */
public final class QuizPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Delays in milliseconds: the incorrect-toast runnable waits 400, the milestone runnables and
     * the solution scroll wait 600, and the plain correct-toast runnable waits 400 after that
     * toast is already on screen.
     */
    private static final int INCORRECT_DELAY_MS = 400;
    private static final int SCROLL_CORRECT_DELAY_MS = 600;
    private static final int CORRECT_TOAST_DELAY = 400;
    /**
     * HTML text that the reference dialog parses and shows as plain text; it is read when the tab
     * is tapped, so it must be set before then.
     */
    public String referenceData;
    /**
     * Root of the page last inflated by instantiateItem; every call overwrites it.
     */
    public View currentItemView;
    /**
     * Set to "0" by startCountDown when a page has no time limit.
     */
    public String timerValue;
    /**
     * These flags are read while each page is built, so a change affects only pages built
     * afterwards. For example, after notifyDataSetChanged every page is rebuilt, because
     * getItemPosition returns POSITION_NONE. allAnswered also lets the last page show the submit
     * card in timed mode.
     */
    public boolean showCalculator, showReferenceData = false, allAnswered = false;
    /**
     * Static and shared by every adapter instance. Each helper overwrites it with the newest
     * toast, so only the most recent one is reachable through this field.
     */
    public static Toast toast;
    /**
     * Submit view of the page last instantiated or revealed, replaced on each of those calls.
     */
    public TextView submitButton;
    public final ArrayList<Question> questions;
    /**
     * Questions keyed by question id. A question is added when a wrong answer is revealed with
     * feedback on, or when showAnsweredState runs. It is removed on a correct single-choice answer
     * while feedback is hidden. The map is the caller's instance, so these changes are seen
     * outside the adapter.
     */
    public final HashMap<String, Question> answeredQuestions;
    public final ItemClickCallback answerCallback;
    public final Activity activity;
    /**
     * Resolved once from resources. Green colours a correct reveal; red colours a wrong choice in
     * the timed reveal.
     */
    public final int greenColor;
    public final int redColor;
    public final Handler handler;
    public final UserCacheManager userCacheManager;
    /**
     * When set, untimed pages show the report-question link from the start.
     */
    public final boolean reportEnabled;
    /**
     * timed drives automatic grading of saved answers. hideFeedback suppresses both toast helpers
     * and shows the reattempt icon. practiceMode hides the marks labels and discuss and keeps the
     * submit card away. suppressToast skips only the plain correct toast.
     */
    public final boolean timed, hideFeedback, practiceMode, suppressToast;
    public final boolean unusedFlag;
    /**
     * Lato faces serve ordinary text. Roboto faces are picked for text containing <sub>; see
     * pickTypeface and pickSubscriptTypeface.
     */
    public final Typeface boldTypeface, blackTypeface, regularTypeface, robotoBlackTypeface, robotoBoldTypeface, robotoRegularTypeface;
    public final String quizId;
    public final FirebaseAnalytics analytics;
    /**
     * 1500 when the quiz is timed, otherwise 0.
     */
    public final int delayMillis;
    /**
     * Time of the last ACTION_DOWN on a question WebView. The touch listener uses it to tell a tap
     * from a press that lasts longer.
     */
    public long lastTouchTime;
    /**
     * Run of consecutive correct answers read by showStreakToast. onAnswerSelected sets it back to
     * 0.
     */
    public int consecutiveCorrect;
    /**
     * Constructor varargs as one string from Arrays.toString. For example, ("x", "y") gives "[x,
     * y]" and no arguments give "[]".
     */
    public final String optionsText;
    /**
     * Created once per adapter and played at a fifth of full volume on both channels.
     */
    public final MediaPlayer correctSound;
    /**
     * Page root by position, filled at the end of instantiateItem. SparseArray.append is a fast
     * path for increasing keys and falls back to a normal put when a smaller position arrives.
     */
    public final SparseArray<View> itemViews = new SparseArray<>();
    /**
     * One-shot guards for the milestone messages in showStreakToast. Each starts at 0 and is set
     * to its own non-zero value when its message is used, and the check compares against that same
     * value. So each guarded message appears at most once per adapter, since nothing in this class
     * resets them.
     */
    public Integer goodStartMark = 0, gettingBetterMark = 0, impressiveMark = 0, okayMark = 0, fireMark = 0, geniusMark = 0, growthMark = 0, masterMark = 0, hatTrickMark = 0, fiveInRowMark = 0, streakMark = 0;
    /**
     * Optional; every call site below checks it for null first.
     */
    public QuizEventListener eventListener;
    /**
     * Holds the timer most recently started by startCountDown.
     */
    public CountDownTimer countDownTimer;
    /**
     * Created only for single-choice pages, with that page's position. The field keeps the one
     * from the page instantiated last.
     */
    public NotifyPositionRunnable notifyRunnable;

    /**
     * Keeps the caller's question list and answered map by reference, so grading changes reach the
     * caller. It loads six typefaces from assets and two colours, prepares the correct-answer
     * sound, and stores the options only in their Arrays.toString form.
     */
    public QuizPagerAdapter(boolean suppressToast, Activity act, ArrayList<Question> objects, boolean timed,
                            String quizId2, boolean practiceMode, HashMap<String, Question> answeredQuestions,
                            boolean hideFeedback, boolean reportEnabled, ItemClickCallback fragmentToActivity, String... options) {
        this.activity = act;
        this.questions = objects;
        this.answeredQuestions = answeredQuestions;
        this.timed = timed;
        this.hideFeedback = hideFeedback;
        this.userCacheManager = new UserCacheManager(act);
        this.quizId = quizId2;
        this.analytics = FirebaseAnalytics.getInstance(act);
        this.boldTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lato_bold.ttf");
        this.blackTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lato_black.ttf");
        this.regularTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lato_regular.ttf");
        this.robotoBlackTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/roboto_black.ttf");
        this.robotoBoldTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/roboto_bold.ttf");
        this.robotoRegularTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/roboto_regular.ttf");
        this.greenColor = ContextCompat.getColor(act, ColorRes.green);
        this.redColor = ContextCompat.getColor(act, ColorRes.red);
        // Timed quizzes get 1500 ms here, untimed ones 0.
        this.delayMillis = timed ? 1500 : 0;
        this.handler = new Handler();
        this.practiceMode = practiceMode;
        this.unusedFlag = false;
        this.reportEnabled = reportEnabled;
        this.consecutiveCorrect = 0;
        this.correctSound = MediaPlayer.create(act, RawRes.correct_1);
        this.correctSound.setVolume(0.2f, 0.2f);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(act);
        this.answerCallback = fragmentToActivity;
        this.suppressToast = suppressToast;
        this.optionsText = Arrays.toString(options);
    }

    /**
     * Returns Roboto regular when s is non-empty and contains a <sub> tag, otherwise Lato regular;
     * null or empty s gives Lato. It is static with the adapter passed in, but reads only that
     * adapter's typefaces.
     */
    public static Typeface pickTypeface(QuizPagerAdapter adapter, String s) {
        return !TextUtils.isEmpty(s) && s.contains("<sub>") ? adapter.robotoRegularTypeface : adapter.regularTypeface;
    }

    /**
     * After a correct answer, picks a feedback message, stores it in item.correctText and either
     * builds a top-aligned milestone toast or shows a centred plain toast. Streak lengths in
     * consecutiveCorrect are tested first (3, 5, 8, above 8), then the percentage bands of
     * finalIndex, each band once. Milestone toasts are not shown here: a matching runnable is
     * posted for 600 ms later. Nothing happens at all when hideFeedback is set.
     */
    public static void showStreakToast(QuizPagerAdapter adapter, Question item) {
        if (!adapter.hideFeedback) {
            @LayoutRes int toastLayoutId = LayoutIds.toast_practise_test;
            View view3 = View.inflate(adapter.activity, toastLayoutId, null);
            toast = new Toast(adapter.activity);
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 20);
            // 0 is Toast.LENGTH_SHORT.
            toast.setDuration(0);
            toast.setView(view3);
            ImageView imageview_toast = view3.findViewById(ViewIds.ivInspirationToast);
            TextView inspirationText = view3.findViewById(ViewIds.tvHeadingInspirationToast);
            LinearLayout toastContainer = view3.findViewById(ViewIds.llCard);
            // Counts questions in status 5, the status the reveal path in instantiateItem assigns
            // to a correct answer.
            int correctCount = 0;
            for (Question question : adapter.questions) {
                if (question.getStatus() == 5) {
                    correctCount++;
                }
            }
            // 100 points per correct answer, so the division below gives a whole-number
            // percentage.
            int totalPoints = correctCount * 100;
            // Statuses 99, 5 and 55 count as attempted; 55 is the status the reveal path assigns
            // to a wrong answer.
            int attemptedCount = 0;
            for (Question question : adapter.questions) {
                if (question.getStatus() == 99 || question.getStatus() == 5 || question.getStatus() == 55) {
                    attemptedCount++;
                }
            }
            // Statuses 9 and 99999 count as skipped. Questions in any other status stay out of the
            // denominator.
            int skippedCount = 0;
            for (Question question : adapter.questions) {
                if (question.getStatus() == 9 || question.getStatus() == 99999) {
                    skippedCount++;
                }
            }
            // Integer division truncates. For example, 3 correct out of 5 attempted plus 1 skipped
            // gives 300 / 6 = 50, which falls in the 50 to 62.5 band. Since the result is an int,
            // the half-point bounds act as whole numbers: < 12.5 means 0 to 12, and >= 12.5 means
            // 13 or more.
            int finalIndex = totalPoints / (attemptedCount + skippedCount);
            Handler handler = adapter.handler;
            // Streak checks come first, so a run of exactly 3, 5 or 8 takes priority over every
            // percentage band. Each of those three fires once, because its mark is set right
            // after.
            if (adapter.consecutiveCorrect == 3 && adapter.hatTrickMark != 1) {
                imageview_toast.setImageResource(DrawableRes.ic_dart_board);
                inspirationText.setText("That’s a Hat-trick!");
                item.correctText = "That’s a Hat-trick!";
                toastContainer.setBackgroundColor(Color.parseColor("#BCD4FF"));
                handler.postDelayed(new HatTrickRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.hatTrickMark = 1;
            } else if (adapter.consecutiveCorrect == 5 && adapter.fiveInRowMark != 2) {
                imageview_toast.setImageResource(DrawableRes.ic_wow);
                toastContainer.setBackgroundColor(Color.parseColor("#FFD15B"));
                inspirationText.setText("Superb, 5 in a row!");
                item.correctText = "Superb, 5 in a row!";
                handler.postDelayed(new FiveInARowRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.fiveInRowMark = 2;
            } else if (adapter.consecutiveCorrect == 8 && adapter.streakMark != 3) {
                imageview_toast.setImageResource(DrawableRes.ic_hot_streak);
                inspirationText.setText("You are on a winning streak!");
                item.correctText = "You are on a winning streak!";
                toastContainer.setBackgroundColor(Color.parseColor("#97D5FF"));
                handler.postDelayed(new WinningStreakRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.streakMark = 3;
            } else if (adapter.consecutiveCorrect > 8) {
                imageview_toast.setImageResource(DrawableRes.ic_smileyy);
                inspirationText.setText(adapter.consecutiveCorrect + " in a row - winning streak!");
                item.correctText = adapter.consecutiveCorrect + " in a row - winning streak!";
                toastContainer.setBackgroundColor(Color.parseColor("#DF99C1"));
                handler.postDelayed(new StreakOverEightRunnable(), SCROLL_CORRECT_DELAY_MS);
            } else if (finalIndex >= 0 && finalIndex < 12.5 && adapter.goodStartMark != 1) {
                imageview_toast.setImageResource(DrawableRes.ic_pencil_rocket);
                inspirationText.setText("Good Start!");
                item.correctText = "Good Start!";
                handler.postDelayed(new GoodStartRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.goodStartMark = 1;
            } else if (finalIndex >= 12.5 && finalIndex < 25 && adapter.gettingBetterMark != 2) {
                imageview_toast.setImageResource(DrawableRes.ic_thumbs_up);
                inspirationText.setText("Getting Better!");
                item.correctText = "Getting Better!";
                toastContainer.setBackgroundColor(Color.parseColor("#FFEC9B"));
                handler.postDelayed(new GettingBetterRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.gettingBetterMark = 2;
            } else if (finalIndex >= 25 && finalIndex < 37.5 && adapter.impressiveMark != 3) {
                imageview_toast.setImageResource(DrawableRes.ic_congo);
                inspirationText.setText("Getting impressive!");
                item.correctText = "Getting impressive!";
                toastContainer.setBackgroundColor(Color.parseColor("#FFCA7F"));
                handler.postDelayed(new GettingImpressiveRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.impressiveMark = 3;
            } else if (finalIndex >= 37.5 && finalIndex < 50 && adapter.okayMark != 4) {
                imageview_toast.setImageResource(DrawableRes.ic_okay);
                inspirationText.setText("Good going, keep it up!");
                item.correctText = "Good going, keep it up!";
                toastContainer.setBackgroundColor(Color.parseColor("#D9FFD0"));
                handler.postDelayed(new GoodGoingRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.okayMark = 4;
            } else if (finalIndex >= 50 && finalIndex < 62.5 && adapter.fireMark != 5) {
                imageview_toast.setImageResource(DrawableRes.ic_fire);
                inspirationText.setText("Superb, you're on fire!");
                item.correctText = "Superb, you're on fire!";
                toastContainer.setBackgroundColor(Color.parseColor("#D3EB77"));
                handler.postDelayed(new OnFireRunnable(0), SCROLL_CORRECT_DELAY_MS);
                adapter.fireMark = 5;
            } else if (finalIndex >= 62.5 && finalIndex < 75 && adapter.geniusMark != 6) {
                imageview_toast.setImageResource(DrawableRes.ic_brain);
                inspirationText.setText("Hidden Genius");
                item.correctText = "Hidden Genius";
                toastContainer.setBackgroundColor(Color.parseColor("#FFEC9B"));
                handler.postDelayed(new HiddenGeniusRunnable(0), SCROLL_CORRECT_DELAY_MS);
                adapter.geniusMark = 6;
            } else if (finalIndex >= 75 && finalIndex < 87.5 && adapter.growthMark != 7) {
                imageview_toast.setImageResource(DrawableRes.ic_growth);
                inspirationText.setText("Getting close to Perfection!");
                item.correctText = "Getting close to Perfection!";
                toastContainer.setBackgroundColor(Color.parseColor("#FFB17E"));
                handler.postDelayed(new PerfectionRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.growthMark = 7;
            } else if (finalIndex >= 87.5 && finalIndex < 100 && adapter.masterMark != 8) {
                imageview_toast.setImageResource(DrawableRes.ic_trophy);
                inspirationText.setText("You are the MASTER!");
                item.correctText = "You are the MASTER!";
                toastContainer.setBackgroundColor(Color.parseColor("#FFF16A"));
                handler.postDelayed(new MasterRunnable(), SCROLL_CORRECT_DELAY_MS);
                adapter.masterMark = 8;
            } else {
                item.correctText = "Correct!";
                // The plain toast appears only when suppressToast is off and the question has no
                // previous answer or a previous answer of "N". A question that already had a real
                // answer gets only the correctText update.
                if (!adapter.suppressToast && (TextUtils.isEmpty(item.getPreviousAnswer()) || item.getPreviousAnswer().equalsIgnoreCase("N"))) {
                    @SuppressLint("InflateParams") @LayoutRes int correctLayoutId = LayoutIds.toast_correct;
                    View view = View.inflate(adapter.activity, correctLayoutId, null);
                    toast = new Toast(adapter.activity);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(0);
                    toast.setView(view);
                    // Unlike the milestone toasts, this one is shown at once; its runnable follows
                    // 400 ms later.
                    toast.show();
                    handler.postDelayed(new CorrectToastRunnable(), CORRECT_TOAST_DELAY);
                }
            }
        }
    }

    /**
     * Builds a centred incorrect toast, stores it in the static field and posts
     * IncorrectToastRunnable for 400 ms later; the toast is not shown directly here. Skipped when
     * feedback is hidden or the question already has a previous answer other than "N".
     */
    public static void showIncorrectToast(QuizPagerAdapter adapter, Question item) {
        if (!adapter.hideFeedback && (TextUtils.isEmpty(item.getPreviousAnswer()) || item.getPreviousAnswer().equalsIgnoreCase("N"))) {
            @LayoutRes int toastResId = LayoutIds.toast_incorrect;
            View view2 = View.inflate(adapter.activity, toastResId, null);
            toast = new Toast(adapter.activity);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(0);
            toast.setView(view2);
            adapter.handler.postDelayed(new IncorrectToastRunnable(), INCORRECT_DELAY_MS);
        }
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int itemNumber, @NonNull Object obj) {
        View pageView = (View) obj;
        if (pageView instanceof WebView) {
            WebView webView = (WebView) pageView;
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }
        container.removeView(pageView);
    }

    @Override
    public final int getCount() {
        ArrayList<Question> arrayList = this.questions;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        return -2;
    }

    /**
     * Builds the page for position in one pass: inflate, wire listeners, render question, options
     * and solution, then restore a saved userAnswer (grading and revealing it in timed mode) or a
     * previousAnswer. It then sets the button layouts and adds the view to the container and to
     * itemViews. The returned root view is the page key that isViewFromObject checks.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Starts red. The timed single-choice reveal switches it to green only for a correct
        // answer; the multiple-choice reveal uses it unchanged as the wrong-answer colour.
        int color_Correct = this.redColor;
        HashMap<String, Question> answeredQuestions = this.answeredQuestions;
        boolean practiceMode = this.practiceMode;
        boolean hideFeedback = this.hideFeedback;
        // If inflating the main layout throws, a layout without WebViews is used instead. That is
        // why wvQuestion, the option WebViews and wvSolution are null-checked below, with
        // TextViews as the fallback.
        try {
            currentItemView = LayoutInflater.from(this.activity).inflate(LayoutIds.item_view_quiz, container, false);
        } catch (Exception ignored) {
            currentItemView = LayoutInflater.from(this.activity).inflate(LayoutIds.item_view_quiz_no_webview, container, false);
        }

        ArrayList<Question> questions = this.questions;

        // Neutral selector drawable used to reset the background of option rows that are not
        // chosen.
        int color_CorrectOption2 = DrawableRes.blue_bg_selector;
        final Question question = questions.get(position);


        TextView tvCountDownTimer = currentItemView.findViewById(ViewIds.tvCountDownTimer);
        TextView mPlus = currentItemView.findViewById(ViewIds.tvMarksForCorrect);
        TextView mMinus = currentItemView.findViewById(ViewIds.tvMarksForIncorrect);
        TextView tvQuestionNo = currentItemView.findViewById(ViewIds.tvQuestionNo);


        TextView tvOptionA = currentItemView.findViewById(ViewIds.tvOptionA);
        TextView tvOptionB = currentItemView.findViewById(ViewIds.tvOptionB);
        TextView tvOptionC = currentItemView.findViewById(ViewIds.tvOptionC);
        TextView tvOptionD = currentItemView.findViewById(ViewIds.tvOptionD);
        TextView tvOptionE = currentItemView.findViewById(ViewIds.tvOptionE);
        LinearLayout llMain = currentItemView.findViewById(ViewIds.llMain);
        TextView tvmark = currentItemView.findViewById(ViewIds.tvmarked);
        LinearLayout optionsLayout = currentItemView.findViewById(ViewIds.llMain);
        TextView textAlphabetA = currentItemView.findViewById(ViewIds.tvOptionALabel);
        TextView textAlphabetB = currentItemView.findViewById(ViewIds.tvOptionBLabel);
        TextView textAlphabetC = currentItemView.findViewById(ViewIds.tvOptionCLabel);
        TextView textAlphabetD = currentItemView.findViewById(ViewIds.tvOptionDLabel);
        TextView textAlphabetE = currentItemView.findViewById(ViewIds.tvOptionELabel);

        TextView tvStatusA = currentItemView.findViewById(ViewIds.tvOptionAStatus);
        TextView tvStatusB = currentItemView.findViewById(ViewIds.tvOptionBStatus);
        TextView tvStatusC = currentItemView.findViewById(ViewIds.tvOptionCStatus);
        TextView tvStatusD = currentItemView.findViewById(ViewIds.tvOptionDStatus);
        TextView tvStatusE = currentItemView.findViewById(ViewIds.tvOptionEStatus);

        TextView tvQuestion = currentItemView.findViewById(ViewIds.tvQuestion);
        TextView seemore = currentItemView.findViewById(ViewIds.tvSeeMore);
        TextView solution = currentItemView.findViewById(ViewIds.tvSolution);

        WebView wvQuestion = currentItemView.findViewById(ViewIds.wvQuestion);
        WebView wvOptionA = currentItemView.findViewById(ViewIds.wvOptionA);
        WebView wvOptionB = currentItemView.findViewById(ViewIds.wvOptionB);
        WebView wvOptionC = currentItemView.findViewById(ViewIds.wvOptionC);
        WebView wvOptionD = currentItemView.findViewById(ViewIds.wvOptionD);
        WebView wvOptionE = currentItemView.findViewById(ViewIds.wvOptionE);

        WebView wvSolution = currentItemView.findViewById(ViewIds.wvSolution);

        ImageView ivMarkForReview = currentItemView.findViewById(ViewIds.ivMarkFORreview);
        TextView correct_answer = currentItemView.findViewById(ViewIds.tvCorrectAnswer);
        TextView tvMultipleMsg = currentItemView.findViewById(ViewIds.tvMultipleMsg);
        TextView tvDifficultyLevel = currentItemView.findViewById(ViewIds.tvDifficultyLevel);
        // Overwrites the shared field with this page's submit view.
        submitButton = currentItemView.findViewById(ViewIds.tvSubmit);
        ImageView ivReattempt = currentItemView.findViewById(ViewIds.ivReattempt);
        EditText etAnswer = currentItemView.findViewById(ViewIds.etAnswer);
        TextView tvmarkmarkss = currentItemView.findViewById(ViewIds.tvmarkmarkss);
        TapAwareLinearLayout llOptionALayout = currentItemView.findViewById(ViewIds.llOptionALayout);
        TapAwareLinearLayout llOptionBLayout = currentItemView.findViewById(ViewIds.llOptionBLayout);
        TapAwareLinearLayout llOptionCLayout = currentItemView.findViewById(ViewIds.llOptionCLayout);
        TapAwareLinearLayout llOptionDLayout = currentItemView.findViewById(ViewIds.llOptionDLayout);
        TapAwareLinearLayout llOptionELayout = currentItemView.findViewById(ViewIds.llOptionELayout);
        LinearLayout llOptionLayout = currentItemView.findViewById(ViewIds.llOptionLayout);

        LinearLayout llSolution = currentItemView.findViewById(ViewIds.llSolution);
        LinearLayout llAnswer = currentItemView.findViewById(ViewIds.llAnswer);
        LinearLayout llOneTimeButtonLayout = currentItemView.findViewById(ViewIds.llOneTimeButtonLayout);
        LinearLayout llPracticeButtonLayout = currentItemView.findViewById(ViewIds.llPracticeButtonLayout);

        TextView btnMark = currentItemView.findViewById(ViewIds.btnMark);
        TextView btnCheck = currentItemView.findViewById(ViewIds.btnCheck);
        TextView tvDiscuss = currentItemView.findViewById(ViewIds.tvDiscuss);
        TextView btnCalculator = currentItemView.findViewById(ViewIds.btnCalculator);
        TextView tvReferenceData = currentItemView.findViewById(ViewIds.tvReferenceData);
        View space = currentItemView.findViewById(ViewIds.space);
        CardView cvSubmit = currentItemView.findViewById(ViewIds.cvSubmit);
        NestedScrollView nestedScrollView = currentItemView.findViewById(ViewIds.scrollView);
        LinearLayout llQuesAnswer = currentItemView.findViewById(ViewIds.llQuesAnswer);
        LinearLayout linear_layout = currentItemView.findViewById(ViewIds.llQuestionLayout);
        TextView tvReportQues = currentItemView.findViewById(ViewIds.tvReportQues);

        // The reattempt icon appears only when feedback is hidden.
        if (hideFeedback) {
            ivReattempt.setVisibility(View.VISIBLE);
        } else {
            ivReattempt.setVisibility(View.GONE);
        }
        // Practice mode hides discuss and both marks labels; they stay visible otherwise.
        if (practiceMode) {
            tvDiscuss.setVisibility(View.GONE);
            mPlus.setVisibility(View.GONE);
            mMinus.setVisibility(View.GONE);
        }


        tvReportQues.setOnClickListener(new ReportQuestionClickListener(this, position, tvReportQues));

        // Marks labels get a sign prefix; for example, marksForCorrect "4" and marksForIncorrect
        // "1" show "+4" and "-1". Tapping either passes the tvmarkmarkss view and the question to
        // its listener.
        mPlus.setText("+" + question.getMarksForCorrect());
        mMinus.setText("-" + question.getMarksForIncorrect());

        mPlus.setOnClickListener((new CorrectHintClickListener(tvmarkmarkss, question)));
        mMinus.setOnClickListener(new IncorrectHintClickListener(tvmarkmarkss, question));
        // One-element array so the layout listener below can clear it; it limits the height check
        // to the first layout pass.
        final boolean[] isFirst = {true};

        // Read once per page build, so toggling showCalculator later changes only pages built
        // afterwards. The button opens the calculator activity.
        if (isCalculatorShown()) {
            btnCalculator.setVisibility(View.VISIBLE);
            btnCalculator.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
            });
        } else {
            btnCalculator.setVisibility(View.GONE);
        }

        // The dialog parses referenceData as HTML, and String.valueOf keeps only the plain text,
        // dropping styling. ColorDrawable(-1) is opaque white, inset by 20 px on every side, and
        // is applied only when the dialog has a window.
        if (isReferenceShown()) {
            tvReferenceData.setVisibility(View.VISIBLE);
            tvReferenceData.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Activity activity = QuizPagerAdapter.this.activity;
                    String inputString = String.valueOf(Html.fromHtml(referenceData));
                    androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    aVar.setTitle("Refernce Data");
                    aVar.setMessage(inputString);
                    Dialog a = aVar.create();
                    if (a.getWindow() != null) {
                        ColorDrawable colorDrawable = new ColorDrawable(-1);
                        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 20);
                        a.getWindow().setBackgroundDrawable(insetDrawable);
                    }
                    a.show();
                }
            });
        } else {
            tvReferenceData.setVisibility(View.GONE);
        }
        // Question type decides the input. 1 is single-choice options; 2 is options with the
        // multiple-selection message; 3 is free text; 4 is a signed decimal number; 5 is digits
        // plus '.', ',' and '-'.
        final int[] typeValue = new int[]{question.getQuestionType()};
        // The spacer is hidden only for type 2.
        if (typeValue[0] == 2) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
        // Only type 1 counts as single choice. It alone gets a NotifyPositionRunnable, and the
        // flag is passed to every option listener.
        boolean isSingleChoice = typeValue[0] == 1;
        if (isSingleChoice) {
            notifyRunnable = new NotifyPositionRunnable(this, position);
        }
        boolean timed = this.timed;
        // Untimed pages show the report link here when reportEnabled. Timed pages show it later,
        // on reveal, when a solution WebView exists or in practice mode.
        if (!timed) {
            if (reportEnabled) {
                tvReportQues.setVisibility(View.VISIBLE);
            }
        }
        switch (typeValue[0]) {
            case 1:
                tvMultipleMsg.setVisibility(View.GONE);
                llOptionLayout.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                break;
            case 2:
                tvMultipleMsg.setVisibility(View.VISIBLE);
                llOptionLayout.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                break;
            case 3:
                tvMultipleMsg.setVisibility(View.GONE);
                llOptionLayout.setVisibility(View.GONE);
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 4:
                tvMultipleMsg.setVisibility(View.GONE);
                llOptionLayout.setVisibility(View.GONE);
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
                etAnswer.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // DigitsKeyListener.getInstance(true, true) accepts digits with an optional sign
                // and a decimal point.
                etAnswer.setKeyListener(DigitsKeyListener.getInstance(true, true));
                break;
            case 5:
                tvMultipleMsg.setVisibility(View.GONE);
                llOptionLayout.setVisibility(View.GONE);
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
                etAnswer.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Only the listed characters can be typed, whatever the input type says.
                etAnswer.setKeyListener(DigitsKeyListener.getInstance("0123456789.,-"));
                break;
        }
        // Display numbers are 1-based, so position 0 shows "Question 1".
        final int[] number = new int[]{position + 1};
        tvQuestionNo.setText("Question " + number[0]);
        // A markedForReview of "1", in any case, restores the marked style. Anything else,
        // including empty, shows the unmarked style and bookmark icon.
        if (!TextUtils.isEmpty(question.getMarkedForReview()) && question.getMarkedForReview().equalsIgnoreCase("1")) {
            btnMark.setText(StringRes.marked);
            btnMark.setTextColor(ContextCompat.getColor(this.activity, ColorRes.orange_new));
            btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_mark_question, 0, 0, 0);
            ivMarkForReview.setImageDrawable(this.activity.getResources().getDrawable(DrawableRes.ic_mark_question_20dp));
        } else {
            ivMarkForReview.setImageDrawable(this.activity.getResources().getDrawable(DrawableRes.ic_bookmark));
            btnMark.setText(StringRes.mark_for_review);
            btnMark.setTextColor(ContextCompat.getColor(this.activity, ColorRes.text_Blue));
            btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Empty question text leaves both views as inflated. Otherwise the TextView is used unless
        // the text holds baseline-offset styles, an <img or an <ol and a WebView exists. For
        // example, "What is 2+2?" goes to the TextView, and text with "<img ...>" goes to the
        // WebView when one is present.
        if (TextUtils.isEmpty(question.getQuestionText())) {
            // do nothing
        } else if ((!question.getQuestionText().contains("vertical-align: baseline; bottom:") && !question.getQuestionText().contains("vertical-align: baseline; top:") && !question.getQuestionText().contains("<img") && !question.getQuestionText().contains("<ol")) || wvQuestion == null) {
            final WebView wvQuestion1 = wvQuestion;
            // Text with <sub> gets the Roboto black face.
            if (question.getQuestionText().contains("<sub>")) {
                tvQuestion.setTypeface(this.robotoBlackTypeface);
            }
            tvQuestion.setVisibility(View.VISIBLE);
            if (wvQuestion1 != null) {
                wvQuestion1.setVisibility(View.GONE);
            }
            try {
                // Each <sub> and <sup> body is wrapped in two <small> tags to shrink it; for
                // example, "H<sub>2</sub>O" becomes
                // "H<sub><small><small>2</small></small></sub>O". The parsed result and its length
                // go to trimSpanned. If any step throws, the raw text is parsed without the
                // shrinking.
                String replaceAll = question.getQuestionText().replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>", "<sup><small><small>").replaceAll("</sup>", "</small></small></sup>");
                Spanned G = CommonUtil.Companion.fromHtml(replaceAll);
                tvQuestion.setText(new SpannableStringBuilder(CommonUtil.Companion.trimSpanned(G, G.length())));
            } catch (Exception e) {
                tvQuestion.setText(CommonUtil.Companion.fromHtml(question.getQuestionText()));
            }
            // Runs after layout, when sizes are known. height is the scroll view's height minus
            // the content height and both paddings; for example, 800 minus (900 + 10 + 10) gives
            // -120. Then the question view, "maxLines" and 7 go to c.l; otherwise 500 goes in and
            // "see more" is hidden. A question of 4 lines or fewer also hides "see more" and is
            // set to 23 sp (unit 2 is sp).
            final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public final void onGlobalLayout() {
                    nestedScrollView.getChildAt(0).getBottom();
                    nestedScrollView.getHeight();
                    nestedScrollView.getScrollY();
                    boolean[] zArr = isFirst;
                    if (zArr[0]) {
                        zArr[0] = false;
                        new DisplayMetrics();
                        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                        llMain.getMeasuredHeight();
                        llQuesAnswer.getMeasuredHeight();
                        float f = activity.getResources().getDisplayMetrics().density;
                        nestedScrollView.getChildAt(0).getPaddingTop();
                        nestedScrollView.getChildAt(0).getPaddingBottom();
                        nestedScrollView.getHeight();
                        int measuredHeight2 = nestedScrollView.getChildAt(0).getMeasuredHeight() + nestedScrollView.getPaddingTop();
                        String.valueOf(measuredHeight2 + nestedScrollView.getPaddingBottom());

                        llQuesAnswer.getMeasuredHeight();
                        llQuesAnswer.getMeasuredHeightAndState();
                        int height = nestedScrollView.getHeight() - (nestedScrollView.getChildAt(0).getHeight() + nestedScrollView.getPaddingTop() + nestedScrollView.getPaddingBottom());
                        // The question overflows the scroll area: clamp it and offer "see more"
                        if (height < 0) {
                            seemore.setVisibility(View.VISIBLE);
                            seemore.setMovementMethod(LinkMovementMethod.getInstance());
                            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.l(tvQuestion, "maxLines", new int[]{7}, 0L);
                        } else {
                            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.l(tvQuestion, "maxLines", new int[]{500}, 100L);
                            seemore.setVisibility(View.GONE);
                        }
                        if (tvQuestion.getLineCount() <= 4) {
                            seemore.setVisibility(View.GONE);
                            tvQuestion.setTextSize(2, 23.0f);
                        }

                    }
                    // isFirst keeps the measurement to a single run even if this listener is
                    // called again.
                    tvQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            // ShowMoreClickListener receives the question view and the "see more" link.
            seemore.setOnClickListener(new ShowMoreClickListener(tvQuestion, seemore));
        } else {
            // WebView path. The text is wrapped in <b> and in wrapHtml's question style, and
            // images are limited to the view width on a white background.
            tvQuestion.setVisibility(View.GONE);
            wvQuestion.setVisibility(View.VISIBLE);
            WebView wvQuestion2 = wvQuestion;
            StringBuilder sb = new StringBuilder("<b>");
            String htmlContent = question.getQuestionText().replaceAll("<img ", "<img style='max-width: 100%; background-color:#FFFFFF' ").replaceAll("\"", "\"");
            wvQuestion2.loadDataWithBaseURL("", sb.append(wrapHtml(htmlContent, true)).append("</b>").toString(), "text/html; charset=utf-8", "UTF-8", "");
            wvQuestion.getSettings().setJavaScriptEnabled(true);
            wvQuestion.getSettings().setDomStorageEnabled(true);
            wvQuestion.getSettings().setLoadWithOverviewMode(true);
            // 2 is LAYER_TYPE_HARDWARE and overscroll mode 2 is OVER_SCROLL_NEVER; cache mode -1
            // below is LOAD_DEFAULT.
            wvQuestion.setLayerType(2, null);
            wvQuestion.setOverScrollMode(2);
            wvQuestion.setWebViewClient(new ContentWebViewClient());
            wvQuestion.getSettings().setCacheMode(-1);
            wvQuestion.setOnLongClickListener(new LongClickBlockerC());
            // Returns true for every event, so the WebView itself never scrolls or selects. A tap,
            // meaning ACTION_UP (1) within the tap timeout plus 50 ms of the last ACTION_DOWN (0),
            // opens the question HTML through showHtmlContent; exceptions there are swallowed. For
            // example, with a 100 ms tap timeout, a release after 140 ms opens it and one after
            // 200 ms does not.
            wvQuestion.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view2, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == 0) {
                        lastTouchTime = System.currentTimeMillis();
                    } else if (motionEvent.getAction() == 1 && System.currentTimeMillis() - lastTouchTime <= ((long) (ViewConfiguration.getTapTimeout() + 50))) {
                        try {
                            CommonUtil.Companion.showHtmlContent(activity, question.getQuestionText());
                        } catch (Exception e) {
                        }
                    }
                    return true;
                }
            });
        }
        // The solution is loaded into its WebView now but stays hidden until a reveal makes
        // llSolution visible; images are limited to the view width. Without a WebView, the text
        // and the solution TextView are passed to N.j.
        if (!TextUtils.isEmpty(question.getSolution())) {
            String text2 = question.getSolution().replace("<img ", "<img style=\"max-width: 100%\" ").replaceAll("\"", "\"");
            if (wvSolution != null) {
                wvSolution.loadDataWithBaseURL("", wrapHtml(text2, true), "text/html; charset=utf-8", "UTF-8", "");
                wvSolution.getSettings().setJavaScriptEnabled(true);
                wvSolution.getSettings().setDomStorageEnabled(true);
                wvSolution.getSettings().setLoadWithOverviewMode(true);
                wvSolution.setLayerType(2, null);
                wvSolution.setOverScrollMode(2);
                wvSolution.setWebViewClient(new ContentWebViewClient());
            } else {
                androidx.appcompat.widget.N.j(CommonUtil.Companion, text2, solution);
            }
        }
        // Black with the alpha byte masked off (16777215 is 0xFFFFFF), as hex for the span colour
        // forced on option text.
        String hexColor = Integer.toHexString(ContextCompat.getColor(this.activity, ColorRes.pure_black) & 16777215);
        // Empty options A and B are left as inflated, while empty C, D and E hide their whole row.
        // Each option uses its TextView unless it holds baseline-offset styles, or an <img with a
        // WebView present. Unlike the question, <ol does not force the WebView.
        if (TextUtils.isEmpty(question.getOptionA())) {
            // Do nothing
        } else if (!question.getOptionA().contains("vertical-align: baseline; bottom:") && !question.getOptionA().contains("vertical-align: baseline; top:") && (!question.getOptionA().contains("<img") || wvOptionA == null)) {
            tvOptionA.setVisibility(View.VISIBLE);
            if (wvOptionA != null) {
                wvOptionA.setVisibility(View.GONE);
            }
            Typeface regularTypeface2 = this.robotoRegularTypeface;
            // Newlines and any tag starting with p or br, after optional slashes, are stripped so
            // the option stays on one line; for example, "<p>5 m<br/></p>" becomes "5 m". Sub and
            // sup bodies are then shrunk as for the question, and <sub> picks Roboto regular.
            String replaceAll2 = question.getOptionA().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "");
            String text3 = replaceAll2.replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>", "<sup><small><small>").replaceAll("</sup>", "</small></small></sup>");
            if (text3.contains("<sub>")) {
                tvOptionA.setTypeface(regularTypeface2);
            }
            // The span forces the black colour on the whole option text.
            tvOptionA.setText(Html.fromHtml("<span style=color:#" + hexColor + " !important;>" + text3 + "</span>"));
        } else {
            wrapHtml(question.getOptionA(), false);
            tvOptionA.setVisibility(View.GONE);
            wvOptionA.setVisibility(View.VISIBLE);
            // WebView options use the card background style (fromQuestion false) and are wrapped
            // in a <p>.
            wvOptionA.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getOptionA(), false) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
            wvOptionA.getSettings().setJavaScriptEnabled(true);
            wvOptionA.getSettings().setDomStorageEnabled(true);
            wvOptionA.getSettings().setLoadWithOverviewMode(true);
            wvOptionA.setLayerType(2, null);
            wvOptionA.setOverScrollMode(2);
            wvOptionA.setWebViewClient(new ContentWebViewClient());
            wvOptionA.setOnLongClickListener(new LongClickBlockerD());
        }

        if (TextUtils.isEmpty(question.getOptionB())) {
            // do nothing
        } else if (!question.getOptionB().contains("vertical-align: baseline; bottom:") && !question.getOptionB().contains("vertical-align: baseline; top:") && (!question.getOptionB().contains("<img") || wvOptionB == null)) {
            tvOptionB.setVisibility(View.VISIBLE);
            if (wvOptionB != null) {
                wvOptionB.setVisibility(View.GONE);
            }
            Typeface regularTypeface3 = this.robotoRegularTypeface;
            String replaceAll3 = question.getOptionB().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "");
            String text4 = replaceAll3.replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>", "<sup><small><small>").replaceAll("</sup>", "</small></small></sup>");
            if (text4.contains("<sub>")) {
                tvOptionB.setTypeface(regularTypeface3);
            }
            tvOptionB.setText(Html.fromHtml("<span style=color:#" + hexColor + " !important;>" + text4 + "</span>"));
        } else {
            tvOptionB.setVisibility(View.GONE);
            wvOptionB.setVisibility(View.VISIBLE);
            wvOptionB.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getOptionB(), false) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
            wvOptionB.getSettings().setJavaScriptEnabled(true);
            wvOptionB.getSettings().setDomStorageEnabled(true);
            wvOptionB.getSettings().setLoadWithOverviewMode(true);
            wvOptionB.setLayerType(2, null);
            wvOptionB.setOverScrollMode(2);
            wvOptionB.setWebViewClient(new ContentWebViewClient());
            wvOptionB.setOnLongClickListener(new LongClickBlockerE());
        }

        // An empty option C hides its row; D and E below do the same.
        if (TextUtils.isEmpty(question.getOptionC())) {
            llOptionCLayout.setVisibility(View.GONE);
        } else if (!question.getOptionC().contains("vertical-align: baseline; bottom:") && !question.getOptionC().contains("vertical-align: baseline; top:") && (!question.getOptionC().contains("<img") || wvOptionC == null)) {
            tvOptionC.setVisibility(View.VISIBLE);
            if (wvOptionC != null) {
                wvOptionC.setVisibility(View.GONE);
            }
            Typeface regularTypeface4 = this.robotoRegularTypeface;
            String replaceAll4 = question.getOptionC().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "");
            String text5 = replaceAll4.replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>", "<sup><small><small>").replaceAll("</sup>", "</small></small></sup>");
            if (text5.contains("<sub>")) {
                tvOptionC.setTypeface(regularTypeface4);
            }
            tvOptionC.setText(Html.fromHtml("<span style=color:#" + hexColor + " !important;>" + text5 + "</span>"));
        } else {
            tvOptionC.setVisibility(View.GONE);
            wvOptionC.setVisibility(View.VISIBLE);
            wvOptionC.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getOptionC(), false) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
            wvOptionC.getSettings().setJavaScriptEnabled(true);
            wvOptionC.getSettings().setDomStorageEnabled(true);
            wvOptionC.getSettings().setLoadWithOverviewMode(true);
            wvOptionC.setLayerType(2, null);
            wvOptionC.setOverScrollMode(2);
            wvOptionC.setWebViewClient(new ContentWebViewClient());
            wvOptionC.setOnLongClickListener(new LongClickBlockerF());
        }

        if (TextUtils.isEmpty(question.getOptionD())) {
            llOptionDLayout.setVisibility(View.GONE);
        } else if (!question.getOptionD().contains("vertical-align: baseline; bottom:") && !question.getOptionD().contains("vertical-align: baseline; top:") && (!question.getOptionD().contains("<img") || wvOptionD == null)) {
            tvOptionD.setVisibility(View.VISIBLE);
            if (wvOptionD != null) {
                wvOptionD.setVisibility(View.GONE);
            }
            Typeface regularTypeface5 = this.robotoRegularTypeface;
            String replaceAll5 = question.getOptionD().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "");
            String text6 = replaceAll5.replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>", "<sup><small><small>").replaceAll("</sup>", "</small></small></sup>");
            if (text6.contains("<sub>")) {
                tvOptionD.setTypeface(regularTypeface5);
            }
            tvOptionD.setText(Html.fromHtml("<span style=color:#" + hexColor + " !important;>" + text6 + "</span>"));
        } else {
            tvOptionD.setVisibility(View.GONE);
            wvOptionD.setVisibility(View.VISIBLE);
            wvOptionD.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getOptionD(), false) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
            wvOptionD.getSettings().setJavaScriptEnabled(true);
            wvOptionD.getSettings().setDomStorageEnabled(true);
            wvOptionD.getSettings().setLoadWithOverviewMode(true);
            wvOptionD.setLayerType(2, null);
            wvOptionD.setOverScrollMode(2);
            wvOptionD.setWebViewClient(new ContentWebViewClient());
            wvOptionD.setOnLongClickListener(new LongClickBlockerG());
        }

        if (TextUtils.isEmpty(question.getOptionE())) {
            llOptionELayout.setVisibility(View.GONE);
        } else if (!question.getOptionE().contains("vertical-align: baseline; bottom:") && !question.getOptionE().contains("vertical-align: baseline; top:") && (!question.getOptionE().contains("<img") || wvOptionE == null)) {
            tvOptionE.setVisibility(View.VISIBLE);
            if (wvOptionE != null) {
                wvOptionE.setVisibility(View.GONE);
            }
            Typeface regularTypeface6 = this.robotoRegularTypeface;
            String replaceAll6 = question.getOptionE().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "");
            String text7 = replaceAll6.replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>", "<sup><small><small>").replaceAll("</sup>", "</small></small></sup>");
            if (text7.contains("<sub>")) {
                tvOptionE.setTypeface(regularTypeface6);
            }
            tvOptionE.setText(Html.fromHtml("<span style=color:#" + hexColor + " !important;>" + text7 + "</span>"));
        } else {
            tvOptionE.setVisibility(View.GONE);
            wvOptionE.setVisibility(View.VISIBLE);
            wvOptionE.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getOptionE(), false) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
            wvOptionE.getSettings().setJavaScriptEnabled(true);
            wvOptionE.getSettings().setDomStorageEnabled(true);
            wvOptionE.getSettings().setLoadWithOverviewMode(true);
            wvOptionE.setLayerType(2, null);
            wvOptionE.setOverScrollMode(2);
            wvOptionE.setWebViewClient(new ContentWebViewClient());
            wvOptionE.setOnLongClickListener(new LongClickBlockerH());
        }

        Vibrator systemService = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);

        // Each option listener gets its own row and label plus the other four, the check button,
        // the neutral drawable, the position and isSingleChoice, so one tap can restyle all five
        // rows.
        llOptionALayout.setOnClickListener(new OptionAClickListener(color_CorrectOption2, position, tvOptionB, textAlphabetB, textAlphabetC, textAlphabetD, textAlphabetE, tvOptionC, tvOptionD, tvOptionE, tvOptionA, textAlphabetA, btnCheck, this, question, llOptionBLayout, llOptionCLayout, llOptionDLayout, llOptionELayout, llOptionALayout, isSingleChoice));

        llOptionBLayout.setOnClickListener(new OptionBClickListener(color_CorrectOption2, position, tvOptionA, textAlphabetA, textAlphabetC, textAlphabetD, textAlphabetE, tvOptionC, tvOptionD, tvOptionE, tvOptionB, textAlphabetB, btnCheck, this, question, llOptionALayout, llOptionCLayout, llOptionDLayout, llOptionELayout, llOptionBLayout, isSingleChoice));

        llOptionCLayout.setOnClickListener(new OptionCClickListener(color_CorrectOption2, position, tvOptionA, textAlphabetA, tvOptionB, textAlphabetB, tvOptionD, textAlphabetD, tvOptionE, textAlphabetE, tvOptionC, textAlphabetC, btnCheck, this, question, llOptionALayout, llOptionBLayout, llOptionDLayout, llOptionELayout, llOptionCLayout, isSingleChoice));

        llOptionDLayout.setOnClickListener((new OptionDClickListener(color_CorrectOption2, position, tvOptionA, textAlphabetA, tvOptionB, textAlphabetB, tvOptionC, textAlphabetC, tvOptionE, textAlphabetE, tvOptionD, textAlphabetD, btnCheck, this, question, llOptionALayout, llOptionBLayout, llOptionCLayout, llOptionELayout, llOptionDLayout, isSingleChoice)));

        llOptionELayout.setOnClickListener((new OptionEClickListener(color_CorrectOption2, position, tvOptionA, textAlphabetA, tvOptionB, textAlphabetB, tvOptionC, textAlphabetC, tvOptionD, textAlphabetD, tvOptionE, textAlphabetE, btnCheck, this, question, llOptionALayout, llOptionBLayout, llOptionCLayout, llOptionDLayout, llOptionELayout, isSingleChoice)));


        // The watcher gets the question and the field, so typed text can reach the question.
        etAnswer.addTextChangedListener(new AnswerTextWatcher(question, etAnswer));

        // Timed pages hide the review icon and move the minus-marks label to the parent's end
        // (rule 21 is ALIGN_PARENT_END). allAnswered does the same below.
        if (timed) {
            ivMarkForReview.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) mMinus.getLayoutParams();
            layoutParams4.addRule(21);
            mMinus.setLayoutParams(layoutParams4);
        }
        if (this.allAnswered) {
            ivMarkForReview.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) mMinus.getLayoutParams();
            layoutParams5.addRule(21);
            mMinus.setLayoutParams(layoutParams5);
        }
        // Toggles review by comparing the button text with the literals "Mark for review" (any
        // case) and "Marked", so those must match the StringRes strings. Local state and the
        // question change first; the server call follows only with network and a non-empty quizId.
        // mark stays 1 unless the unmark branch ran. The status label hides after 1200 ms on
        // marking and 1000 ms on unmarking.
        ivMarkForReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                analytics.logEvent("TestScr_mark_for_review", null);
                boolean equalsIgnoreCase = btnMark.getText().toString().equalsIgnoreCase("Mark for review");
                int mark = 1;
                if (equalsIgnoreCase) {
                    question.setMarkedForReview("1");
                    btnMark.setText(StringRes.marked);
                    btnMark.setTextColor(ContextCompat.getColor(activity, ColorRes.orange_new));
                    btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_mark_question, 0, 0, 0);
                    ivMarkForReview.setImageDrawable(activity.getResources().getDrawable(DrawableRes.ic_mark_question_20dp));
                    tvmark.setVisibility(View.VISIBLE);
                    tvmark.setText(StringRes.marked_for_review);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public final void run() {
                            tvmark.setVisibility(View.INVISIBLE);
                        }
                    }, 1200L);
                } else if (btnMark.getText().equals("Marked")) {
                    question.setMarkedForReview("0");
                    tvmark.setText("Unmarked");
                    tvmark.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public final void run() {
                            tvmark.setVisibility(View.INVISIBLE);
                        }
                    }, 1000L);
                    btnMark.setText(StringRes.mark_for_review);
                    btnMark.setTextColor(ContextCompat.getColor(activity, ColorRes.text_Blue));
                    btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    ivMarkForReview.setImageDrawable(activity.getResources().getDrawable(DrawableRes.ic_bookmark));
                    mark = 0;
                }

                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    return;
                }
                if (TextUtils.isEmpty(quizId)) {
                    return;
                }
                // Parameters are the quiz id, question id, 1 or 0, the cached token and an api
                // key. MarkForReviewCallback receives the activity, an event name and the
                // parameters as text.
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add(quizId, "quizid");
                builder.add(question.getQuestionId(), "QuestionId");
                builder.add(mark, "selectedValue");
                builder.add(userCacheManager.getToken(), "token");
                builder.add("YOUR_API_KEY", "apiKey");
                CommonParams commonParams2 = new CommonParams(builder);
                RestClient.getService().markForReview(commonParams2.getMap()).enqueue(new MarkForReviewCallback(activity, "Test_OneTime_SaveQuestionsAnswerMarkForReview", commonParams2.toString()));
            }
        });
        tvDiscuss.setOnClickListener((new DiscussClickListener(this, question)));
        // The check listener gets every view that grading touches, which matches the set the timed
        // reveal below works on.
        btnCheck.setOnClickListener(new AnswerCheckClickListener(this, question, tvCountDownTimer, btnCheck, llPracticeButtonLayout, llOneTimeButtonLayout, llAnswer, llOptionALayout, tvOptionA, textAlphabetA, llOptionBLayout, color_CorrectOption2, llOptionCLayout, llOptionDLayout, llOptionELayout, tvStatusA, tvOptionB, textAlphabetB, tvStatusB, tvOptionC, textAlphabetC, tvStatusC, tvOptionD, textAlphabetD, tvStatusD, tvOptionE, textAlphabetE, tvStatusE, etAnswer, llSolution, wvSolution, tvReportQues, nestedScrollView, linear_layout, solution, tvDifficultyLevel));
        Handler handler = this.handler;
        // Restores a saved answer. Every option letter found in userAnswer, in either case, is
        // restyled bold; for example, "ac" restyles A and C.
        if (!TextUtils.isEmpty(question.getUserAnswer())) {
            String str3 = question.getUserAnswer();
            if (str3.contains("A") || str3.contains("a")) {
                tvOptionA.setTypeface(pickSubscriptTypeface(question.getOptionA()));
                textAlphabetA.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetA, llOptionALayout, true);
            }
            if (str3.contains("B") || str3.contains("b")) {
                tvOptionB.setTypeface(pickSubscriptTypeface(question.getOptionB()));
                textAlphabetB.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetB, llOptionBLayout, true);
            }
            if (str3.contains("C") || str3.contains("c")) {
                tvOptionC.setTypeface(pickSubscriptTypeface(question.getOptionC()));
                textAlphabetC.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetC, llOptionCLayout, true);
            }
            if (str3.contains("D") || str3.contains("d")) {
                tvOptionD.setTypeface(pickSubscriptTypeface(question.getOptionD()));
                textAlphabetD.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetD, llOptionDLayout, true);
            }
            if (str3.contains("E") || str3.contains("e")) {
                tvOptionE.setTypeface(pickSubscriptTypeface(question.getOptionE()));
                textAlphabetE.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetE, llOptionELayout, true);
            }
            // Text types (3 to 5) put the saved answer back in the field with the cursor at the
            // end.
            boolean isMultiple = !str3.trim().isEmpty() && typeValue[0] >= 3;
            if (isMultiple) {
                etAnswer.setText(str3);
                etAnswer.setSelection(str3.length());
            }
            // Timed mode grades the saved answer at once, swaps to the practice buttons, shows the
            // answer area for every type but single choice, and notifies onAnswerRevealed.
            if (timed) {
                String answer = question.getUserAnswer();
                btnCheck.setVisibility(View.GONE);
                llPracticeButtonLayout.setVisibility(View.VISIBLE);
                llOneTimeButtonLayout.setVisibility(View.GONE);
                final int type = question.getQuestionType();
                if (type != 1) {
                    llAnswer.setVisibility(View.VISIBLE);
                }
                if (eventListener != null) {
                    eventListener.onAnswerRevealed();
                }
                int correctColor = this.greenColor;
                // Status rule for every type: 5 for correct and 55 for wrong, written only if the
                // question has neither yet, so the first grading sticks. Marks scored become
                // +marksForCorrect or -marksForIncorrect; for example, "4" and "1" give 4.0 or
                // -1.0. Both strings must parse as doubles.
                switch (type) {
                    case 1: {
                        int borderRes;
                        int statusText;
                        boolean isWrong;
                        // Single choice compares the whole answer with the correct answer,
                        // ignoring case; for example, "b" matches "B".
                        if (answer.equalsIgnoreCase(question.getCorrectAnswer())) {
                            borderRes = DrawableRes.green_border;
                            statusText = StringRes.correct_answer_emoji;
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5);
                            }
                            // With feedback hidden, a correct answer is taken out of
                            // answeredQuestions; with feedback on, a wrong answer is added once.
                            if (hideFeedback) {
                                answeredQuestions.remove(question.getQuestionId());
                            }
                            question.setMarksScored(Double.parseDouble(question.getMarksForCorrect()));
                            color_Correct = correctColor;
                            isWrong = false;
                        } else {
                            borderRes = DrawableRes.button_rounded_corner_red;
                            statusText = StringRes.your_answer_emoji;
                            if (!hideFeedback && !answeredQuestions.containsKey(question.getQuestionId())) {
                                answeredQuestions.put(question.getQuestionId(), question);
                            }
                            question.setMarksScored(0.0 - Double.parseDouble(question.getMarksForIncorrect()));
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55);
                            }
                            isWrong = true;
                        }
                        // Here the chosen option is matched only on upper-case letters. Its row
                        // gets the green or red border, the other rows are reset and deselected,
                        // and its label is hidden with OptionALabelRunnable posted 3000 ms later.
                        // With two letters, for example "AC", the C block resets A's row back to
                        // neutral.
                        if (answer.contains("A")) {
                            llOptionALayout.setBackgroundResource(borderRes);
                            tvOptionA.setTypeface(pickSubscriptTypeface(question.getOptionA()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionA, color_Correct, textAlphabetA, this.blackTypeface, color_Correct);
                            llOptionALayout.setSelected(true);
                            textAlphabetA.setVisibility(View.GONE);
                            handler.postDelayed(new OptionALabelRunnable(textAlphabetA), 3000L);
                            llOptionBLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionCLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionDLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionELayout.setBackgroundResource(color_CorrectOption2);
                            llOptionBLayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvStatusA.setText(statusText);
                            tvStatusA.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("B")) {
                            llOptionBLayout.setBackgroundResource(borderRes);
                            tvOptionB.setTypeface(pickSubscriptTypeface(question.getOptionB()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionB, color_Correct, textAlphabetB, this.blackTypeface, color_Correct);
                            llOptionBLayout.setSelected(true);
                            textAlphabetB.setVisibility(View.GONE);
                            handler.postDelayed(new OptionBLabelRunnable(textAlphabetB), 3000L);
                            llOptionALayout.setBackgroundResource(color_CorrectOption2);
                            llOptionCLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionDLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionELayout.setBackgroundResource(color_CorrectOption2);
                            llOptionALayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvStatusB.setText(statusText);
                            tvStatusB.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("C")) {
                            llOptionCLayout.setBackgroundResource(borderRes);
                            tvOptionC.setTypeface(pickSubscriptTypeface(question.getOptionC()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionC, color_Correct, textAlphabetC, this.blackTypeface, color_Correct);
                            llOptionCLayout.setSelected(true);
                            textAlphabetC.setVisibility(View.GONE);
                            handler.postDelayed(new OptionCLabelRunnable(textAlphabetC), 3000L);
                            llOptionALayout.setBackgroundResource(color_CorrectOption2);
                            llOptionBLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionDLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionELayout.setBackgroundResource(color_CorrectOption2);
                            llOptionALayout.setSelected(false);
                            llOptionBLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvStatusC.setText(statusText);
                            tvStatusC.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("D")) {
                            llOptionDLayout.setBackgroundResource(borderRes);
                            tvOptionD.setTypeface(pickSubscriptTypeface(question.getOptionD()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionD, color_Correct, textAlphabetD, this.blackTypeface, color_Correct);
                            llOptionDLayout.setSelected(true);
                            textAlphabetD.setVisibility(View.GONE);
                            handler.postDelayed(new OptionDLabelRunnable(textAlphabetD), 3000L);
                            llOptionALayout.setBackgroundResource(color_CorrectOption2);
                            llOptionBLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionCLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionELayout.setBackgroundResource(color_CorrectOption2);
                            llOptionALayout.setSelected(false);
                            llOptionBLayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvStatusD.setText(statusText);
                            tvStatusD.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("E")) {
                            llOptionELayout.setBackgroundResource(borderRes);
                            tvOptionE.setTypeface(pickSubscriptTypeface(question.getOptionE()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionE, color_Correct, textAlphabetE, this.blackTypeface, color_Correct);
                            llOptionELayout.setSelected(true);
                            textAlphabetE.setVisibility(View.GONE);
                            handler.postDelayed(new OptionELabelRunnable(textAlphabetE), 3000L);
                            llOptionALayout.setBackgroundResource(color_CorrectOption2);
                            llOptionBLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionCLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionDLayout.setBackgroundResource(color_CorrectOption2);
                            llOptionALayout.setSelected(false);
                            llOptionBLayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            tvStatusE.setText(statusText);
                            tvStatusE.setVisibility(View.VISIBLE);
                        }
                        // A wrong answer also highlights the correct option(s)
                        if (isWrong) {
                            // Correct letters match in either case and get the green border plus
                            // the plain correct-answer status, drawn after the user's choice.
                            int greenBorder = DrawableRes.green_border;
                            String correct = question.getCorrectAnswer();
                            if (correct.contains("A") || correct.contains("a")) {
                                llOptionALayout.setBackgroundResource(greenBorder);
                                tvOptionA.setTypeface(pickSubscriptTypeface(question.getOptionA()));
                                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionA, correctColor, textAlphabetA, this.blackTypeface, correctColor);
                                llOptionALayout.setSelected(true);
                                tvStatusA.setText(StringRes.correct_answer_without_emoji);
                                tvStatusA.setVisibility(View.VISIBLE);
                            }
                            if (correct.contains("B") || correct.contains("b")) {
                                llOptionBLayout.setBackgroundResource(greenBorder);
                                tvOptionB.setTypeface(pickSubscriptTypeface(question.getOptionB()));
                                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionB, correctColor, textAlphabetB, this.blackTypeface, correctColor);
                                llOptionBLayout.setSelected(true);
                                tvStatusB.setText(StringRes.correct_answer_without_emoji);
                                tvStatusB.setVisibility(View.VISIBLE);
                            }
                            if (correct.contains("C") || correct.contains("c")) {
                                llOptionCLayout.setBackgroundResource(greenBorder);
                                tvOptionC.setTypeface(pickSubscriptTypeface(question.getOptionC()));
                                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionC, correctColor, textAlphabetC, this.blackTypeface, correctColor);
                                llOptionCLayout.setSelected(true);
                                tvStatusC.setText(StringRes.correct_answer_without_emoji);
                                tvStatusC.setVisibility(View.VISIBLE);
                            }
                            if (correct.contains("D") || correct.contains("d")) {
                                llOptionDLayout.setBackgroundResource(greenBorder);
                                tvOptionD.setTypeface(pickSubscriptTypeface(question.getOptionD()));
                                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionD, correctColor, textAlphabetD, this.blackTypeface, correctColor);
                                llOptionDLayout.setSelected(true);
                                tvStatusD.setText(StringRes.correct_answer_without_emoji);
                                tvStatusD.setVisibility(View.VISIBLE);
                            }
                            if (correct.contains("E") || correct.contains("e")) {
                                llOptionELayout.setBackgroundResource(greenBorder);
                                tvOptionE.setTypeface(pickSubscriptTypeface(question.getOptionE()));
                                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionE, correctColor, textAlphabetE, this.blackTypeface, correctColor);
                                llOptionELayout.setSelected(true);
                                tvStatusE.setText(StringRes.correct_answer_without_emoji);
                                tvStatusE.setVisibility(View.VISIBLE);
                            }
                        }
                        // Clearing the row listeners locks the answer on this page.
                        llOptionALayout.setOnClickListener(null);
                        llOptionBLayout.setOnClickListener(null);
                        llOptionCLayout.setOnClickListener(null);
                        llOptionDLayout.setOnClickListener(null);
                        llOptionELayout.setOnClickListener(null);
                        break;
                    }
                    // Multiple choice counts as correct only on a case-insensitive match of the
                    // whole string, so "AC" against "CA" is wrong. On a wrong answer correctColor
                    // becomes the red of color_Correct, so every chosen row is shown red. Correct
                    // options are not marked separately in this branch.
                    case 2: {
                        int borderRes;
                        int statusText;
                        if (answer.equalsIgnoreCase(question.getCorrectAnswer())) {
                            question.setMarksScored(Double.parseDouble(question.getMarksForCorrect()));
                            borderRes = DrawableRes.green_border;
                            statusText = StringRes.correct_answer_emoji;
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5);
                            }
                        } else {
                            question.setMarksScored(0.0 - Double.parseDouble(question.getMarksForIncorrect()));
                            borderRes = DrawableRes.button_rounded_corner_red;
                            statusText = StringRes.your_answer_emoji;
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55);
                            }
                            correctColor = color_Correct;
                        }
                        if (answer.contains("A") || answer.contains("a")) {
                            llOptionALayout.setBackgroundResource(borderRes);
                            tvOptionA.setTypeface(pickSubscriptTypeface(question.getOptionA()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionA, correctColor, textAlphabetA, this.blackTypeface, correctColor);
                            llOptionALayout.setSelected(true);
                            tvStatusA.setText(statusText);
                            tvStatusA.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("B") || answer.contains("b")) {
                            llOptionBLayout.setBackgroundResource(borderRes);
                            tvOptionB.setTypeface(pickSubscriptTypeface(question.getOptionB()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionB, correctColor, textAlphabetB, this.blackTypeface, correctColor);
                            llOptionBLayout.setSelected(true);
                            tvStatusB.setText(statusText);
                            tvStatusB.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("C") || answer.contains("c")) {
                            llOptionCLayout.setBackgroundResource(borderRes);
                            tvOptionC.setTypeface(pickSubscriptTypeface(question.getOptionC()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionC, correctColor, textAlphabetC, this.blackTypeface, correctColor);
                            llOptionCLayout.setSelected(true);
                            tvStatusC.setText(statusText);
                            tvStatusC.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("D") || answer.contains("d")) {
                            llOptionDLayout.setBackgroundResource(borderRes);
                            tvOptionD.setTypeface(pickSubscriptTypeface(question.getOptionD()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionD, correctColor, textAlphabetD, this.blackTypeface, correctColor);
                            llOptionDLayout.setSelected(true);
                            tvStatusD.setText(statusText);
                            tvStatusD.setVisibility(View.VISIBLE);
                        }
                        if (answer.contains("E") || answer.contains("e")) {
                            llOptionELayout.setBackgroundResource(borderRes);
                            tvOptionE.setTypeface(pickSubscriptTypeface(question.getOptionE()));
                            androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionE, correctColor, textAlphabetE, this.blackTypeface, correctColor);
                            llOptionELayout.setSelected(true);
                            tvStatusE.setText(statusText);
                            tvStatusE.setVisibility(View.VISIBLE);
                        }
                        llOptionALayout.setOnClickListener(null);
                        llOptionBLayout.setOnClickListener(null);
                        llOptionCLayout.setOnClickListener(null);
                        llOptionDLayout.setOnClickListener(null);
                        llOptionELayout.setOnClickListener(null);
                        break;
                    }
                    // Free text is trimmed and compared ignoring case; for example, " Paris "
                    // matches "paris". The field is then locked.
                    case 3: {
                        int borderRes;
                        if (answer.trim().equalsIgnoreCase(question.getCorrectAnswer().trim())) {
                            question.setMarksScored(Double.parseDouble(question.getMarksForCorrect()));
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5);
                            }
                            borderRes = DrawableRes.green_border;
                        } else {
                            question.setMarksScored(0.0 - Double.parseDouble(question.getMarksForIncorrect()));
                            borderRes = DrawableRes.button_rounded_corner_red;
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55);
                            }
                        }
                        etAnswer.setBackgroundResource(borderRes);
                        etAnswer.setEnabled(false);
                        etAnswer.setFocusable(false);
                        break;
                    }
                    // Both sides are compared as doubles, so "2.50" equals "2.5". A non-numeric
                    // value on either side counts as 0.0.
                    case 4: {
                        double correctValue = CommonUtil.Companion.isNumeric(question.getCorrectAnswer()) ? Double.parseDouble(question.getCorrectAnswer()) : 0.0;
                        int borderRes;
                        if ((CommonUtil.Companion.isNumeric(answer) ? Double.parseDouble(answer) : 0.0) == correctValue) {
                            question.setMarksScored(Double.parseDouble(question.getMarksForCorrect()));
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5);
                            }
                            borderRes = DrawableRes.green_border;
                        } else {
                            question.setMarksScored(0.0 - Double.parseDouble(question.getMarksForIncorrect()));
                            borderRes = DrawableRes.button_rounded_corner_red;
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55);
                            }
                        }
                        etAnswer.setBackgroundResource(borderRes);
                        etAnswer.setEnabled(false);
                        etAnswer.setFocusable(false);
                        break;
                    }
                    case 5: {
                        // The first two comma-separated parts of the correct answer are the
                        // lower and upper bounds, e.g. "1.5,2.5" gives 1.5 to 2.5; a single value is
                        // both. An empty correct answer still yields one empty element, which reads
                        // as 0.0.
                        String[] answerRange = question.getCorrectAnswer().split(",");
                        // Both bounds are inclusive. With "1.5,2.5", answers of 1.5 and 2.5 score
                        // and 2.6 does not; a non-numeric answer reads as 0.0.
                        double d3 = CommonUtil.Companion.isNumeric(answerRange[0]) ? Double.parseDouble(answerRange[0]) : 0.0;
                        double upperBound = answerRange.length > 1 && CommonUtil.Companion.isNumeric(answerRange[1]) ? Double.parseDouble(answerRange[1]) : d3;
                        double userAnswerValue;
                        if (CommonUtil.Companion.isNumeric(answer)) {
                            userAnswerValue = Double.parseDouble(answer);
                        } else {
                            userAnswerValue = 0.0;
                        }
                        int finalDrawableRes3;
                        if (d3 <= userAnswerValue && upperBound >= userAnswerValue) {
                            question.setMarksScored(Double.parseDouble(question.getMarksForCorrect()));
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5);
                            }
                            finalDrawableRes3 = DrawableRes.green_border;
                        } else {
                            question.setMarksScored(0.0 - Double.parseDouble(question.getMarksForIncorrect()));
                            finalDrawableRes3 = DrawableRes.button_rounded_corner_red;
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55);
                            }
                        }
                        etAnswer.setBackgroundResource(finalDrawableRes3);
                        etAnswer.setEnabled(false);
                        etAnswer.setFocusable(false);
                        break;
                    }
                }
                // The WebView already holds the solution, so revealing it only makes it visible,
                // shows the report link and scrolls the page 600 ms later. Without a WebView, the
                // solution TextView is shown instead.
                if (!TextUtils.isEmpty(question.getSolution())) {
                    llSolution.setVisibility(View.VISIBLE);
                    final String htmlWithWidth = question.getSolution().replace("<img ", "<img style=\"max-width: 100%\" ").replaceAll("\"", "\"");
                    if (wvSolution != null) {
                        wrapHtml(htmlWithWidth, true);
                        wvSolution.setVisibility(View.VISIBLE);
                        tvReportQues.setVisibility(View.VISIBLE);
                        handler.postDelayed(new ScrollToBottomRunnable(nestedScrollView, linear_layout), SCROLL_CORRECT_DELAY_MS);
                    } else {
                        solution.setVisibility(View.VISIBLE);
                    }
                } else {
                    llSolution.setVisibility(View.GONE);
                }

                if (practiceMode) {
                    tvReportQues.setVisibility(View.VISIBLE);
                }
                // Difficulty 1, 2 and 3 get the easy, medium and hard icons. Other non-zero values
                // show the text without an icon, and 0 hides the label.
                if (timed && question.getDifficultyLevel() != 0) {
                    tvDifficultyLevel.setVisibility(View.VISIBLE);
                    tvDifficultyLevel.setText(CommonUtil.Companion.getLevelText(question.getDifficultyLevel()));
                    int typevsd = question.getDifficultyLevel();
                    if (typevsd != 1) {
                        if (typevsd != 2) {
                            if (typevsd == 3) {
                                tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_level_hard, 0, 0, 0);
                            }
                        } else {
                            tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_level_medium, 0, 0, 0);
                        }
                    } else {
                        tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_level_easy, 0, 0, 0);
                    }
                } else {
                    tvDifficultyLevel.setVisibility(View.GONE);
                }
            }
        } else if (!TextUtils.isEmpty(question.getPreviousAnswer())) {
            String isQuestSkipped = question.getPreviousAnswer();
            if (isQuestSkipped != null && !isQuestSkipped.equalsIgnoreCase("n")) {
                if (isQuestSkipped.contains("A") || isQuestSkipped.contains("a")) {
                    tvOptionA.setTypeface(pickSubscriptTypeface(question.getOptionA()));
                    textAlphabetA.setTypeface(this.blackTypeface);
                    androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetA, llOptionALayout, true);
                }
                if (isQuestSkipped.contains("B") || isQuestSkipped.contains("b")) {
                    tvOptionB.setTypeface(pickSubscriptTypeface(question.getOptionB()));
                    textAlphabetB.setTypeface(this.blackTypeface);
                    androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetB, llOptionBLayout, true);
                }
                if (isQuestSkipped.contains("C") || isQuestSkipped.contains("c")) {
                    tvOptionC.setTypeface(pickSubscriptTypeface(question.getOptionC()));
                    textAlphabetC.setTypeface(this.blackTypeface);
                    androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetC, llOptionCLayout, true);
                }
                if (isQuestSkipped.contains("D") || isQuestSkipped.contains("d")) {
                    tvOptionD.setTypeface(pickSubscriptTypeface(question.getOptionD()));
                    textAlphabetD.setTypeface(this.blackTypeface);
                    androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetD, llOptionDLayout, true);
                }
                if (isQuestSkipped.contains("E") || isQuestSkipped.contains("e")) {
                    tvOptionE.setTypeface(pickSubscriptTypeface(question.getOptionE()));
                    textAlphabetE.setTypeface(this.blackTypeface);
                    androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetE, llOptionELayout, true);
                }
                if (!isQuestSkipped.trim().isEmpty() && typeValue[0] >= 3) {
                    etAnswer.setText(isQuestSkipped);
                    etAnswer.setSelection(isQuestSkipped.length());
                    etAnswer.setEnabled(false);
                    etAnswer.setFocusable(false);
                }
            }
            // Timed single-choice pages with a previous answer are graded at once by clicking the
            // check button in code. The button may be hidden, but performClick runs its listener
            // regardless. This also happens for a previous answer of "n".
            if (isSingleChoice && timed) {
                btnCheck.performClick();
            }
        }
        questions.set(position, question);

        // Timed or hidden-feedback pages hide discuss and show the check button only for
        // non-single-choice types. A one-character correct answer is lower-cased for display, so
        // "B" shows "b"; longer answers appear as stored. A saved answer selects the practice
        // button layout, otherwise the one-time layout is used.
        if (timed || hideFeedback) {
            tvDiscuss.setVisibility(View.GONE);

            if (isSingleChoice) {
                btnCheck.setVisibility(View.GONE);
            } else {
                btnCheck.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(question.getCorrectAnswer()) && question.getCorrectAnswer().length() == 1) {
                correct_answer.setText(question.getCorrectAnswer().toLowerCase());
            } else {
                correct_answer.setText(question.getCorrectAnswer());
            }
            if (!TextUtils.isEmpty(question.getUserAnswer())) {
                llPracticeButtonLayout.setVisibility(View.VISIBLE);
                llOneTimeButtonLayout.setVisibility(View.GONE);
            } else {
                llPracticeButtonLayout.setVisibility(View.GONE);
                llOneTimeButtonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Untimed pages with feedback on never show the check button and always use the
            // one-time layout.
            btnCheck.setVisibility(View.GONE);
            llPracticeButtonLayout.setVisibility(View.GONE);
            llOneTimeButtonLayout.setVisibility(View.VISIBLE);
        }
        // Submit appears only on the last page outside practice mode, and in timed mode only once
        // allAnswered is set; with 10 questions, only position 9 qualifies. A click vibrates for
        // 70 ms, logs the event and forwards to onSubmitClicked.
        if (!practiceMode && position == getCount() - 1 && (!timed || allAnswered)) {
            cvSubmit.setVisibility(View.VISIBLE);
            analytics.logEvent("TestScr_submit_btn_view", null);
            cvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(70L);
                    analytics.logEvent("TestScr_submit_btn_click", null);
                    if (eventListener != null) {
                        eventListener.onSubmitClicked();
                    }
                }
            });
        } else {
            cvSubmit.setVisibility(View.GONE);
        }

        // The page is recorded by position so showAnsweredState and startCountDown can find it
        // later.
        container.addView(currentItemView);
        itemViews.append(position, currentItemView);
        return currentItemView;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Wraps str in a full HTML document. The style sheet declares the Lato regular font from
     * assets, forces black text on every element and list span, and paints p, body and all
     * elements with the question background (fromQuestion true) or the card background. Each
     * colour is masked to its low 24 bits and written as hex. The final replace turns any "#0;" in
     * the result, including inside str, into "#000;".
     */
    public final String wrapHtml(String str, boolean fromQuestion) {
        StringBuilder builder = new StringBuilder("<html><style type=\"text/css\">@font-face {\n    font-family: MyFont;\n    src: url(\"file:///android_asset/fonts/lato_regular.ttf\")\n} p {\nbackground-color: #");
        int backgroundColorRes = fromQuestion ? ColorRes.screen_bg_white : ColorRes.course_card;
        return builder.append(Integer.toHexString(ContextCompat.getColor(activity, backgroundColorRes) & 0xFFFFFF))
                .append(" !important;} * ,body {color: #")
                .append(Integer.toHexString(ContextCompat.getColor(activity, ColorRes.pure_black) & 0xFFFFFF))
                .append(" !important; background-color: #")
                .append(Integer.toHexString(ContextCompat.getColor(activity, fromQuestion ? ColorRes.screen_bg_white : ColorRes.course_card) & 0xFFFFFF))
                .append(" !important;},li span { color:#")
                .append(Integer.toHexString(ContextCompat.getColor(activity, ColorRes.pure_black) & 0xFFFFFF))
                .append(" !important; } </style><body>").append(str).append("</body></html>").toString()
                .replace("#0;", "#000;");
    }

    /**
     * Read while building each page to decide on the calculator button.
     */
    public final boolean isCalculatorShown() {
        return this.showCalculator;
    }

    /**
     * Read while building each page to decide on the reference-data tab.
     */
    public final boolean isReferenceShown() {
        return this.showReferenceData;
    }

    /**
     * Bold counterpart of pickTypeface: Roboto bold for text containing <sub>, otherwise Lato
     * bold; null or empty gives Lato bold.
     */
    public final Typeface pickSubscriptTypeface(String str) {
        return !TextUtils.isEmpty(str) && str.contains("<sub>") ? robotoBoldTypeface : boldTypeface;
    }

    /**
     * A correct answer reveals the page at position through showAnsweredState. consecutiveCorrect
     * is set to 0 on every call, correct or not.
     */
    public final void onAnswerSelected(int position, boolean isCorrect) {
        if (isCorrect) {
            showAnsweredState(position);
        }
        this.consecutiveCorrect = 0;
    }

    /**
     * Reveals an already built page; position must be in itemViews, since the view is used without
     * a null check. It shows the solution with zoom, records the question, swaps to the practice
     * buttons and marks correct options green for types 1 and 2. Type 2 also restyles the user's
     * picks. It then locks every row, fades the options in over 400 ms and scrolls down after 1000
     * ms.
     */
    public final void showAnsweredState(int position) {
        View view = itemViews.get(position);
        Question posQuestion = questions.get(position);
        TextView tvOptionA = view.findViewById(ViewIds.tvOptionA);
        TextView tvOptionB = view.findViewById(ViewIds.tvOptionB);
        TextView tvOptionC = view.findViewById(ViewIds.tvOptionC);
        TextView tvOptionD = view.findViewById(ViewIds.tvOptionD);
        TextView tvOptionE = view.findViewById(ViewIds.tvOptionE);
        LinearLayout llMain = view.findViewById(ViewIds.llMain);
        TextView tvmark = view.findViewById(ViewIds.tvmarked);
        LinearLayout optionsLayout = view.findViewById(ViewIds.llMain);
        TextView textAlphabetA = view.findViewById(ViewIds.tvOptionALabel);
        TextView textAlphabetB = view.findViewById(ViewIds.tvOptionBLabel);
        TextView textAlphabetC = view.findViewById(ViewIds.tvOptionCLabel);
        TextView textAlphabetD = view.findViewById(ViewIds.tvOptionDLabel);
        TextView textAlphabetE = view.findViewById(ViewIds.tvOptionELabel);
        TextView tvStatusA = view.findViewById(ViewIds.tvOptionAStatus);
        TextView tvStatusB = view.findViewById(ViewIds.tvOptionBStatus);
        TextView tvStatusC = view.findViewById(ViewIds.tvOptionCStatus);
        TextView tvStatusD = view.findViewById(ViewIds.tvOptionDStatus);
        TextView tvStatusE = view.findViewById(ViewIds.tvOptionEStatus);
        View solution = view.findViewById(ViewIds.tvSolution);
        WebView wvSolution = view.findViewById(ViewIds.wvSolution);
        TextView tvDifficultyLevel = view.findViewById(ViewIds.tvDifficultyLevel);
        // Overwrites the shared field with the revealed page's submit view.
        submitButton = view.findViewById(ViewIds.tvSubmit);
        TapAwareLinearLayout llOptionALayout = view.findViewById(ViewIds.llOptionALayout);
        TapAwareLinearLayout llOptionBLayout = view.findViewById(ViewIds.llOptionBLayout);
        TapAwareLinearLayout llOptionCLayout = view.findViewById(ViewIds.llOptionCLayout);
        TapAwareLinearLayout llOptionDLayout = view.findViewById(ViewIds.llOptionDLayout);
        TapAwareLinearLayout llOptionELayout = view.findViewById(ViewIds.llOptionELayout);
        LinearLayout llSolution = view.findViewById(ViewIds.llSolution);
        LinearLayout llAnswer = view.findViewById(ViewIds.llAnswer);
        LinearLayout llOneTimeButtonLayout = view.findViewById(ViewIds.llOneTimeButtonLayout);
        LinearLayout llPracticeButtonLayout = view.findViewById(ViewIds.llPracticeButtonLayout);
        TextView btnCheck = view.findViewById(ViewIds.btnCheck);
        NestedScrollView nestedScrollView = view.findViewById(ViewIds.scrollView);
        LinearLayout linear_layout = view.findViewById(ViewIds.llQuestionLayout);
        TextView btnReportQues = view.findViewById(ViewIds.tvReportQues);
        // Starts as the position, but below it only holds the green border drawable.
        final int[] typeValue = new int[]{position};
        if (this.practiceMode) {
            btnReportQues.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(posQuestion.getSolution())) {
            llSolution.setVisibility(View.VISIBLE);
            if (wvSolution != null) {
                // Zoom stays available by pinch only, because the on-screen controls are switched
                // off.
                wvSolution.getSettings().setSupportZoom(true);
                wvSolution.getSettings().setBuiltInZoomControls(true);
                wvSolution.getSettings().setDisplayZoomControls(false);
                wvSolution.setVisibility(View.VISIBLE);
                btnReportQues.setVisibility(View.VISIBLE);
            } else {
                solution.setVisibility(View.VISIBLE);
            }
        } else {
            llSolution.setVisibility(View.GONE);
        }
        // Added once by question id; an existing entry is left as it is.
        if (!this.answeredQuestions.containsKey(posQuestion.getQuestionId())) {
            this.answeredQuestions.put(posQuestion.getQuestionId(), posQuestion);
        }
        btnCheck.setVisibility(View.GONE);
        llPracticeButtonLayout.setVisibility(View.VISIBLE);
        llOneTimeButtonLayout.setVisibility(View.GONE);
        final int type = posQuestion.getQuestionType();
        if (type != 1) {
            llAnswer.setVisibility(View.VISIBLE);
        }
        if (eventListener != null) {
            eventListener.onAnswerRevealed();
        }
        final int color = this.greenColor;

        // Correct letters match in either case; for example, "bd" marks B and D.
        if (type == 1 || type == 2) {
            typeValue[0] = DrawableRes.green_border;
            String correct = posQuestion.getCorrectAnswer();
            if (correct.contains("A") || correct.contains("a")) {
                llOptionALayout.setBackgroundResource(typeValue[0]);
                tvOptionA.setTypeface(pickSubscriptTypeface(posQuestion.getOptionA()));
                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionA, color, textAlphabetA, this.blackTypeface, color);
                llOptionALayout.setSelected(true);
                tvStatusA.setText(StringRes.correct_answer_without_emoji);
                tvStatusA.setVisibility(View.VISIBLE);
            }
            if (correct.contains("B") || correct.contains("b")) {
                llOptionBLayout.setBackgroundResource(typeValue[0]);
                tvOptionB.setTypeface(pickSubscriptTypeface(posQuestion.getOptionB()));
                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionB, color, textAlphabetB, this.blackTypeface, color);
                llOptionBLayout.setSelected(true);
                tvStatusB.setText(StringRes.correct_answer_without_emoji);
                tvStatusB.setVisibility(View.VISIBLE);
            }
            if (correct.contains("C") || correct.contains("c")) {
                llOptionCLayout.setBackgroundResource(typeValue[0]);
                tvOptionC.setTypeface(pickSubscriptTypeface(posQuestion.getOptionC()));
                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionC, color, textAlphabetC, this.blackTypeface, color);
                llOptionCLayout.setSelected(true);
                tvStatusC.setText(StringRes.correct_answer_without_emoji);
                tvStatusC.setVisibility(View.VISIBLE);
            }
            if (correct.contains("D") || correct.contains("d")) {
                llOptionDLayout.setBackgroundResource(typeValue[0]);
                tvOptionD.setTypeface(pickSubscriptTypeface(posQuestion.getOptionD()));
                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionD, color, textAlphabetD, this.blackTypeface, color);
                llOptionDLayout.setSelected(true);
                tvStatusD.setText(StringRes.correct_answer_without_emoji);
                tvStatusD.setVisibility(View.VISIBLE);
            }
            if (correct.contains("E") || correct.contains("e")) {
                llOptionELayout.setBackgroundResource(typeValue[0]);
                tvOptionE.setTypeface(pickSubscriptTypeface(posQuestion.getOptionE()));
                androidx.privacysandbox.ads.adservices.java.internal.a.n(tvOptionE, color, textAlphabetE, this.blackTypeface, color);
                llOptionELayout.setSelected(true);
                tvStatusE.setText(StringRes.correct_answer_without_emoji);
                tvStatusE.setVisibility(View.VISIBLE);
            }
        }
        // For multiple choice the user's own picks are also restyled bold, so a correct pick gets
        // both treatments.
        if (type == 2) {
            String answer = posQuestion.getUserAnswer();
            if (answer.contains("A") || answer.contains("a")) {
                tvOptionA.setTypeface(pickSubscriptTypeface(posQuestion.getOptionA()));
                textAlphabetA.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetA, llOptionALayout, true);
            }
            if (answer.contains("B") || answer.contains("b")) {
                tvOptionB.setTypeface(pickSubscriptTypeface(posQuestion.getOptionB()));
                textAlphabetB.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetB, llOptionBLayout, true);
            }
            if (answer.contains("C") || answer.contains("c")) {
                tvOptionC.setTypeface(pickSubscriptTypeface(posQuestion.getOptionC()));
                textAlphabetC.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetC, llOptionCLayout, true);
            }
            if (answer.contains("D") || answer.contains("d")) {
                tvOptionD.setTypeface(pickSubscriptTypeface(posQuestion.getOptionD()));
                textAlphabetD.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetD, llOptionDLayout, true);
            }
            if (answer.contains("E") || answer.contains("e")) {
                tvOptionE.setTypeface(pickSubscriptTypeface(posQuestion.getOptionE()));
                textAlphabetE.setTypeface(this.blackTypeface);
                androidx.appcompat.graphics.drawable.d.h(this.activity, ColorRes.pure_black, textAlphabetE, llOptionELayout, true);
            }
            llOptionALayout.setOnClickListener(null);
            llOptionBLayout.setOnClickListener(null);
            llOptionCLayout.setOnClickListener(null);
            llOptionDLayout.setOnClickListener(null);
            llOptionELayout.setOnClickListener(null);
        }
        if (this.timed && posQuestion.getDifficultyLevel() != 0) {
            tvDifficultyLevel.setVisibility(View.VISIBLE);
            tvDifficultyLevel.setText(CommonUtil.Companion.getLevelText(posQuestion.getDifficultyLevel()));
            int difficultyLevel = posQuestion.getDifficultyLevel();
            if (difficultyLevel != 1) {
                if (difficultyLevel != 2) {
                    if (difficultyLevel == 3) {
                        tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_level_hard, 0, 0, 0);
                    }
                } else {
                    tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_level_medium, 0, 0, 0);
                }
            } else {
                tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_level_easy, 0, 0, 0);
            }
        } else {
            tvDifficultyLevel.setVisibility(View.GONE);
        }
        // Listeners are cleared for every type, so no option can be tapped after the reveal.
        llOptionALayout.setOnClickListener(null);
        llOptionBLayout.setOnClickListener(null);
        llOptionCLayout.setOnClickListener(null);
        llOptionDLayout.setOnClickListener(null);
        llOptionELayout.setOnClickListener(null);
        // Fades llMain (optionsLayout) from transparent to opaque over 400 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(optionsLayout, "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(400L);
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ofFloat);
        animatorSet.start();
        handler.postDelayed((new ScrollToBottomRunnable(nestedScrollView, linear_layout)), 1000L);
    }

    /**
     * Starts a countdown on an already built page and returns quietly when the page or its timer
     * view is missing. A null or "0" time hides the timer and sets timerValue to "0". Otherwise
     * time is whole seconds that must parse as an int; for example, "45" gives 45000 ms. The new
     * timer replaces countDownTimer, and both marks labels are hidden.
     */
    public final void startCountDown(int position, String time) {
        View view2 = this.itemViews.get(position);
        if (view2 == null || view2.findViewById(ViewIds.tvCountDownTimer) == null) {
            return;
        }
        TextView tvTimer = view2.findViewById(ViewIds.tvCountDownTimer);
        if (time == null || time.equalsIgnoreCase("0")) {
            tvTimer.setVisibility(View.GONE);
            this.timerValue = "0";
            return;
        }
        tvTimer.setVisibility(View.VISIBLE);
        this.countDownTimer = new QuizCountDownTimer(this, Integer.parseInt(time) * 1000, tvTimer, position).start();
        view2.findViewById(ViewIds.tvMarksForCorrect).setVisibility(View.GONE);
        view2.findViewById(ViewIds.tvMarksForIncorrect).setVisibility(View.GONE);
    }

    /**
     * Callbacks this adapter raises: onAnswerRevealed from both reveal paths and onSubmitClicked
     * from the submit card.
     */
    public interface QuizEventListener {
        void onPositionSelected(int pos);

        void onSubmitClicked();

        void onAnswerRevealed();

        void onSelectionChanged(boolean enabled);

        void onNextQuestion();

    }

}

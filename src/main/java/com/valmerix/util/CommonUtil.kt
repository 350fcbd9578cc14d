package com.valmerix.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import java.security.MessageDigest
import java.util.Locale
import retrofit2.HttpException

/** App-wide helpers; each member is what its callers use. */
class CommonUtil {
    companion object {
        /** The HTML source as styled text; null reads as empty. */
        @JvmStatic
        fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        /** The text (HTML allowed) as styled text. */
        @JvmStatic
        fun toSpanned(text: String?): Spanned = fromHtml(text)

        /** Shows the HTML source as styled text in textView. */
        @JvmStatic
        fun fromHtml(html: String?, textView: TextView) {
            textView.text = fromHtml(html)
        }

        /** text cut to its first length characters, less the whitespace that ends them. */
        @JvmStatic
        fun clean(length: Int, text: String): String {
            var end = minOf(length, text.length)
            while (end > 0 && Character.isWhitespace(text[end - 1])) end--
            return text.substring(0, end)
        }

        /** The word for a difficulty level: 1 easy, 2 medium, 3 hard. */
        @JvmStatic
        fun getLevelText(level: Int): String = when (level) {
            1 -> "Easy"
            2 -> "Medium"
            3 -> "Hard"
            else -> "Level $level"
        }

        /** How the device reaches the network now: "wifi", "mobile", "other", or "none" when offline. */
        @JvmStatic
        fun getConnectionMode(context: Context): String {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return "none"
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                else -> "other"
            }
        }

        /** The signed-in user's name, as greetings show it. */
        @JvmStatic
        fun userName(context: Context): String = UserCacheManager.getInstance(context).getUserName() ?: ""

        /** Whether the device is on a network now. */
        @JvmStatic
        fun isOnline(context: Context): Boolean = getConnectionMode(context) != "none"

        /**
         * Opens the screen of the user's unattempted tests for the category saved in prefs
         * ("catId", "catName"). The screen (activity.UnAttemptedTestActivity) is opened by name.
         */
        @JvmStatic
        fun openUnattemptedTests(activity: Activity, prefs: SharedPreferences) {
            val intent = Intent().setClassName(activity, "com.valmerix.activity.UnAttemptedTestActivity")
            intent.putExtra("catId", prefs.getString("catId", ""))
            intent.putExtra("catName", prefs.getString("catName", ""))
            activity.startActivity(intent)
        }

        /**
         * Opens practice and revise for the course last picked for it (prefs "practiceReviseCourseId",
         * "practiceReviseCourseName") in the category saved in prefs; with none picked yet the user
         * is asked to pick one.
         */
        @JvmStatic
        fun openPracticeScreen(activity: Activity, prefs: SharedPreferences?) {
            val courseId = prefs?.getString("practiceReviseCourseId", "").orEmpty()
            if (courseId.isEmpty()) {
                android.widget.Toast.makeText(activity, StringRes.select_a_course_to_practice_revise, android.widget.Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(activity, com.valmerix.activity.PracticeReviseActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("courseName", prefs?.getString("practiceReviseCourseName", ""))
            intent.putExtra("CAT_ID", prefs?.getString("catId", "0")).putExtra("CAT_NAME", prefs?.getString("catName", "0"))
                .putExtra("CAT_IMAGE", prefs?.getString("practiceReviseCourseImage", ""))
            activity.startActivity(intent)
        }

        /** Shows the ad card of the all-access plan (Infinity) for category catName. */
        @JvmStatic
        fun showInfinityAd(
            context: Context?, card: View, title: TextView, subtitle: TextView, description: TextView,
            banner: ImageView, logo: ImageView, action: TextView, catName: String?
        ) {
            val ctx = context ?: return
            card.visibility = View.VISIBLE
            title.text = "$catName Infinity"
            subtitle.text = ctx.getString(StringRes.all_tests_all_videos_all_notes)
            description.text = ctx.getString(StringRes.all_that_you_need_to_study)
            action.text = ctx.getString(StringRes.view_plans)
        }

        /**
         * Shows an infinity banner for category catName: its card, the pitch (title, subtitle) and
         * the category in the second line; logo, banner art and start button keep their layout's look.
         */
        @JvmStatic
        fun setupInfinityBanner(context: Context?, card: View, title: View, subtitle: View, subtitle2: View, logo: View, banner: View, start: View, catName: String?) {
            card.visibility = View.VISIBLE
            (title as TextView).setText(StringRes.all_that_you_need_to_study)
            (subtitle as TextView).setText(StringRes.all_tests_all_videos_all_notes)
            (subtitle2 as TextView).text = catName
        }

        /** Opens the attempted tests (third page of activity.RecommendedTestActivity) for the category saved in prefs. */
        @JvmStatic
        fun openAttemptedTests(activity: Activity, prefs: SharedPreferences) {
            val intent = Intent().setClassName(activity, "com.valmerix.activity.RecommendedTestActivity")
            intent.putExtra("selectedTab", 2)
            intent.putExtra("catId", prefs.getString("catId", ""))
            intent.putExtra("catName", prefs.getString("catName", ""))
            activity.startActivity(intent)
        }

        /** A price such as "₹1299.5" with the digits of its whole part grouped: "₹1,299.5". */
        @JvmStatic
        fun formatPrice(price: String): String {
            val whole = Regex("""\d+""").find(price) ?: return price
            return price.replaceRange(whole.range, "%,d".format(Locale.ENGLISH, whole.value.toLong()))
        }

        /** Whether a step that needs the backend may start: the device has a connected network. */
        @JvmStatic
        fun canProceed(context: Context): Boolean = isNetworkAvailable(context)

        /**
         * Cuts a text view's text to maxLine lines ending in expandText; tapping that shows the
         * whole text (viewMore). The last flag is kept for the callers' form.
         */
        @JvmStatic
        fun makeTextViewResizable(tv: TextView, maxLine: Int, expandText: String, viewMore: Boolean, unused: Boolean) {
            val full = tv.text
            tv.post {
                if (tv.layout == null || tv.lineCount <= maxLine) return@post
                val end = (tv.layout.getLineEnd(maxLine - 1) - expandText.length - 1).coerceAtLeast(0)
                val cut = android.text.SpannableStringBuilder(full.subSequence(0, end)).append(" ").append(expandText)
                if (viewMore) cut.setSpan(object : android.text.style.ClickableSpan() {
                    override fun onClick(widget: View) {
                        tv.text = full
                    }
                }, cut.length - expandText.length, cut.length, 0)
                tv.text = cut
                tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            }
        }

        /** Keeps an answer's JSON under key (sqlite.CacheStore); no context keeps nothing. */
        @JvmStatic
        fun saveToCache(context: Context?, key: String, json: String) {
            if (context != null) com.valmerix.sqlite.CacheStore.save(context, key, json)
        }

        /** A price as shown: its first character (the currency symbol) at 80% size. */
        @JvmStatic
        fun formatPriceText(text: String): CharSequence {
            val spannable = android.text.SpannableString(text)
            if (text.isNotEmpty()) spannable.setSpan(android.text.style.RelativeSizeSpan(0.8f), 0, 1, 0)
            return spannable
        }

        /** Whether the device has a connected network. */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            @Suppress("DEPRECATION")
            return manager?.activeNetworkInfo?.isConnected == true
        }

        /** Opens uri with the app that shows it and logs where the tap came from (source). */
        @JvmStatic
        fun openUri(uri: Uri, activity: Activity, source: String) {
            val params = Bundle()
            params.putString("source", source)
            params.putString("link", uri.toString())
            FirebaseAnalytics.getInstance(activity).logEvent("Link_open", params)
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        /** Logs an event without parameters; a null activity logs nothing. */
        @JvmStatic
        fun logEvent(activity: Activity?, name: String) {
            if (activity != null) {
                FirebaseAnalytics.getInstance(activity).logEvent(name, null)
            }
        }

        /**
         * Shows a content's image (its thumbnail while loading); without one, the no-image icon.
         * type and fit are the content kind ("c" course) and whether the image is cropped to fit.
         */
        @JvmStatic
        fun loadContentImage(context: Context, imageView: ImageView, image: String?, thumbImage: String?, type: String, fit: Boolean) {
            if (image.isNullOrEmpty()) {
                imageView.setImageResource(DrawableIds.no_image_icon)
                return
            }
            val request = Picasso.get().load(image).placeholder(DrawableIds.no_image_icon)
            if (fit) {
                request.fit().centerCrop()
            }
            request.into(imageView)
        }

        /** The chosen theme: "dark_mode_yes", "dark_mode_no" or (by default) "dark_mode_system". */
        @JvmStatic
        fun getThemeMode(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString("theme_mode", null) ?: "dark_mode_system"

        @JvmStatic
        fun getDarkModePreference(context: Context): String = getThemeMode(context)

        /**
         * The app's hash for SMS sign-in codes (the SMS Retriever's rule: the first 11 Base64
         * characters of SHA-256 over "package signature"); "" when the app has no signature.
         */
        @JvmStatic
        fun getAppSignatureHash(context: Context): String {
            @Suppress("DEPRECATION")
            val signature = runCatching {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
            }.getOrNull() ?: return ""
            val digest = MessageDigest.getInstance("SHA-256")
                .digest("${context.packageName} ${signature.toCharsString()}".toByteArray())
            return Base64.encodeToString(digest.copyOf(9), Base64.NO_PADDING or Base64.NO_WRAP).take(11)
        }

        @JvmStatic
        fun hideKeyboard(context: Context, view: View) {
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** What the backend said in refusing a request ({"message": ...}), else the generic error. */
        @JvmStatic
        fun errorMessage(context: Context, error: Throwable?): String {
            val body = (error as? HttpException)?.response()?.errorBody()?.string()
            val message = runCatching { JsonParser.parseString(body).asJsonObject.get("message").asString }.getOrNull()
            return message ?: context.getString(StringRes.something_went_wrong)
        }

        /** The screen that last set itself up (initActivity/setupActivity); cleared when it ends. */
        @JvmField
        var cachedActivity: Activity? = null

        @JvmField
        var cachedContext: Context? = null

        /** A listener kept with the cached screen; cleared with it. */
        @JvmField
        var cachedListener: Any? = null

        /** Keeps the starting screen as the current one (cachedActivity, cachedContext). */
        @JvmStatic
        fun initActivity(activity: Activity) {
            cachedActivity = activity
            cachedContext = activity
        }

        @JvmStatic
        fun setupActivity(activity: Activity) = initActivity(activity)

        /** Whether the device is on a network now. */
        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean = isOnline(context)

        /** Opens the YouTube video with the given id in the app that shows it. */
        @JvmStatic
        fun playVideo(activity: Activity, videoId: String) =
            openUri(Uri.parse("https://www.youtube.com/watch?v=$videoId"), activity, "video")

        /**
         * Writes the preferences' pending changes now and tells the readers of the user-data
         * provider (sqlite.UserDataProvider) that the user's data may have changed.
         */
        @JvmStatic
        fun syncPreferences(prefs: SharedPreferences, resolver: android.content.ContentResolver) {
            prefs.edit().commit()
            resolver.notifyChange(Uri.parse("content://com.valmerix.sat.userdata/user_data"), null)
        }

        /**
         * Whether the payment screen can be opened now: it works only online (its callers tell an
         * offline user so). Opening it grants nothing: the payment screen and the backend decide
         * what the user has paid for.
         */
        @JvmStatic
        fun canOpenPayment(activity: Activity): Boolean = isNetworkConnected(activity)

        /** The plan the payment screen preselects: the index of the one the user picked last. */
        @JvmField
        var selectedPlan = 0

        /** Logs that a content item of type (as in ContentPageList) was opened from screen. */
        @JvmStatic
        fun trackContentOpen(activity: Activity, screen: String, type: String?) {
            val params = Bundle()
            params.putString("screen", screen)
            params.putString("type", type)
            FirebaseAnalytics.getInstance(activity).logEvent("Content_open", params)
        }

        /** Opens an app link (a page of the app's site) met in a text, as other links open; source says where. */
        @JvmStatic
        fun openDeepLink(uri: android.net.Uri, activity: Activity, source: String) =
            AnalyticsUtil.openLink(activity, uri.toString(), true, source)

        /** Sends the signed-in user's upvote of the forum answer answerId. */
        @JvmStatic
        fun addUpvote(activity: Activity, answerId: String?) = sendUpvote(activity, answerId, true)

        /** Takes the signed-in user's upvote of the forum answer answerId back. */
        @JvmStatic
        fun removeUpvote(activity: Activity, answerId: String?) = sendUpvote(activity, answerId, false)

        private fun sendUpvote(activity: Activity, answerId: String?, add: Boolean) {
            val builder = com.valmerix.retrofit2.CommonParams.Builder()
            androidx.activity.result.d.r(com.valmerix.util.UserCacheManager(activity), builder, "token", "apiKey", "YOUR_API_KEY")
            builder.add(answerId, "AnswerId")
            val params = com.valmerix.retrofit2.CommonParams(builder)
            val api = com.valmerix.retrofit2.RestClient.getApiService()
            (if (add) api.addUpvote(params.map) else api.removeUpvote(params.map)).enqueue(
                object : com.valmerix.retrofit2.ResponseResolver<com.valmerix.datamodels.ApiResponse?>(
                    activity, if (add) "addUpvote" else "removeUpvote", params.toString()) {
                    override fun success(t: com.valmerix.datamodels.ApiResponse?) {}
                })
        }

        /** Logs a tap on an Infinity (all-access plan) ad; source says which one. */
        @JvmStatic
        fun logInfinityAdClick(activity: Activity, source: String) {
            val params = Bundle()
            params.putString("source", source)
            FirebaseAnalytics.getInstance(activity).logEvent("Infinity_ad_click", params)
        }

        /** Logs a tap on an uploader's name; source says which one. */
        @JvmStatic
        fun logUploaderClick(activity: Activity, source: String) {
            val params = Bundle()
            params.putString("source", source)
            FirebaseAnalytics.getInstance(activity).logEvent("Uploader_click", params)
        }

        /** The signed-in user's name, or "" when no one is signed in. */
        @JvmStatic
        fun getUserName(context: Context?): String = if (context == null) "" else UserCacheManager(context).getName()

        /** The text shown while a list loads. */
        @JvmStatic
        fun getLoadingMessage(context: android.content.Context?): String =
            context?.getString(StringRes.loading) ?: ""

        /** Logs a tap on a share button; source says which one. */
        @JvmStatic
        fun logShareEvent(activity: Activity, source: String) {
            val params = Bundle()
            params.putString("source", source)
            FirebaseAnalytics.getInstance(activity).logEvent("Share_click", params)
        }

        /** The item a screen expects to open next (kept by [prefetchContent]); null when none. */
        @JvmField
        var prefetchedContent: com.valmerix.datamodels.contentPage.ContentPageList? = null

        /** Keeps content as the item that opens next, so its screen can start from it. */
        @JvmStatic
        fun prefetchContent(activity: Activity, content: com.valmerix.datamodels.contentPage.ContentPageList) {
            prefetchedContent = content
        }

        /** One of the study quotes shown while something loads, picked at random. */
        @JvmStatic
        fun getRandomQuote(context: Context?): String {
            val quotes = context?.resources?.getStringArray(com.valmerix.R.array.study_quotes) ?: return ""
            return quotes[(Math.random() * quotes.size).toInt()]
        }

        /** A duration in milliseconds as "45s", "2m 5s" or "1h 2m 5s". */
        @JvmStatic
        fun formatDuration(millis: Long): String {
            val seconds = millis / 1000
            return when {
                seconds < 60 -> "${seconds}s"
                seconds < 3600 -> "${seconds / 60}m ${seconds % 60}s"
                else -> "${seconds / 3600}h ${seconds % 3600 / 60}m ${seconds % 60}s"
            }
        }

        /** Opens the first link (href) of an HTML text; an HTML text without one opens nothing. */
        @JvmStatic
        fun openLinkFromHtml(activity: Activity, html: String) {
            val href = Regex("""href\s*=\s*['"]([^'"]+)['"]""").find(html)?.groupValues?.get(1) ?: return
            openUri(Uri.parse(href), activity, "html")
        }

        /** Same as [getLevelText]. */
        @JvmStatic
        fun difficultyText(level: Int): String = getLevelText(level)

        /** Whether text is a number such as "2", "-0.5" or "2.50". */
        @JvmStatic
        fun isNumeric(text: String?): Boolean = text?.trim()?.toDoubleOrNull() != null

        /** The first length characters of text without the trailing white space (HTML leaves a newline). */
        @JvmStatic
        fun trimSpanned(text: Spanned, length: Int): CharSequence {
            var end = minOf(length, text.length)
            while (end > 0 && Character.isWhitespace(text[end - 1])) end--
            return text.subSequence(0, end)
        }

        /** Shows an HTML text (a whole question) in a dialog that scrolls. */
        @JvmStatic
        fun showHtmlContent(activity: Activity, html: String?) {
            androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(fromHtml(html))
                .setPositiveButton(StringRes.close, null).show()
        }

        /** Logs which feature led the user to the payment screen. */
        @JvmStatic
        fun logPaymentSource(activity: Activity, source: String) {
            FirebaseAnalytics.getInstance(activity).logEvent("Payment_Source", Bundle().apply { putString("source", source) })
        }

        /** Same as [initActivity]. */
        @JvmStatic
        fun prepareActivity(activity: Activity) = initActivity(activity)

        /** Shows the loading placeholder rows and starts their shimmer. */
        @JvmStatic
        fun showShimmer(shimmer: com.facebook.shimmer.ShimmerFrameLayout) {
            shimmer.visibility = View.VISIBLE
            shimmer.startShimmer()
        }

        /** The line shown while a list loads: one of the study quotes. */
        @JvmStatic
        fun getLoadingText(context: Context): String = getRandomQuote(context)

        /** The loading placeholder's text, as [getLoadingText]. */
        @JvmStatic
        fun getPlaceholderText(context: Context): String = getLoadingText(context)

        /** Whether a user is signed in (a token is kept). */
        @JvmStatic
        fun isActiveLogin(context: Context): Boolean = UserCacheManager(context).isLoggedIn()

        /** The HTML source as styled text, as [fromHtml] makes it. */
        @JvmStatic
        fun getFormattedText(html: String?): Spanned = fromHtml(html)

        /** Whether the user may take every test of courseId: a subscriber, or one who bought the course. */
        @JvmStatic
        fun isCourseSubscribed(userCacheManager: com.valmerix.util.UserCacheManager?, courseId: String?): Boolean {
            val user = userCacheManager?.getUserData() ?: return false
            return user.hasSubscription() || user.getPurchasedCourses()?.any { it.getCourseId()?.toString() == courseId } == true
        }

        /** Same as [isCourseSubscribed], under the discussion screen's name. */
        @JvmStatic
        fun isSubscribed(userCacheManager: com.valmerix.util.UserCacheManager?, courseId: String?): Boolean =
            isCourseSubscribed(userCacheManager, courseId)

        /** Tells the user there is no internet connection (nothing without an activity). */
        @JvmStatic
        fun showNoInternetDialog(activity: Activity?) {
            if (activity != null) androidx.compose.foundation.gestures.H.W(activity)
        }

        /** Dark status bar icons over the screen's light top. */
        @JvmStatic
        fun setLightStatusBar(activity: Activity) {
            androidx.core.view.WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                .isAppearanceLightStatusBars = true
        }

        /** Shows the screen in the chosen theme ([getThemeMode]): dark, light or as the system is. */
        @JvmStatic
        fun applyTheme(activity: androidx.appcompat.app.AppCompatActivity) {
            activity.delegate.localNightMode = when (getThemeMode(activity)) {
                "dark_mode_yes" -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
                "dark_mode_no" -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
                else -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        }

        /** Same as [loadContentImage], for callers that may have no context of their own. */
        @JvmStatic
        fun loadImage(context: Context?, imageView: ImageView, image: String?, thumbImage: String?, type: String, fit: Boolean) =
            loadContentImage(context ?: imageView.context, imageView, image, thumbImage, type, fit)

        /** Whether the signed-in user's plan covers course courseId: an all-access plan or the course bought. */
        @JvmStatic
        fun hasActiveSubscription(userCacheManager: UserCacheManager, courseId: String): Boolean {
            val user = userCacheManager.userData ?: return false
            return user.hasSubscription() || user.purchasedCourses?.any { it.courseId?.toString() == courseId } == true
        }

        /** Shows an in-app notification the screen was opened with: its title and description. */
        @JvmStatic
        fun handleInAppNotification(activity: Activity, title: String?, description: String?, type: String?, typeName: String?) {
            if (title.isNullOrEmpty() && description.isNullOrEmpty()) return
            android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(fromHtml(description))
                .setPositiveButton(StringRes.okay_got_it, null).show()
        }

        /** Logs that a screen (its name, such as "Search: algebra") was shown. */
        @JvmStatic
        fun trackScreen(activity: Activity, screenName: String) {
            val params = Bundle()
            params.putString("screen_name", screenName)
            FirebaseAnalytics.getInstance(activity).logEvent("screen_view", params)
        }

        /** A title as the lists show it: without surrounding blanks; none reads as empty. */
        @JvmStatic
        fun formatTitle(title: String?): String = title?.trim() ?: ""

        /** A count as the lists show it: 950, 1.2K, 3.4M. */
        @JvmStatic
        fun formatCount(count: Long): String = when {
            count >= 1_000_000 -> String.format(Locale.ROOT, "%.1fM", count / 1_000_000.0)
            count >= 1_000 -> String.format(Locale.ROOT, "%.1fK", count / 1_000.0)
            else -> count.toString()
        }

        @JvmStatic
        fun loadContentThumbnail(context: Context, imageView: ImageView, image: String?, thumbImage: String?, type: String?, fit: Boolean) =
            loadContentImage(context, imageView, image, thumbImage, type ?: "", fit)

        /** Counts one more rating the user gave (rating_count of the default preferences). */
        @JvmStatic
        fun updateRatingCount(context: Context, prefs: SharedPreferences) {
            prefs.edit().putInt("rating_count", prefs.getInt("rating_count", 0) + 1).apply()
        }

        /**
         * Whether the signed-in user has a plan and catId is among the user's course entries, as
         * AllDocsOfCourses checks a picked category.
         */
        @JvmStatic
        fun isEnrolled(userCacheManager: UserCacheManager, catId: String): Boolean {
            val user = userCacheManager.userData ?: return false
            return user.hasSubscription() && user.courses?.any { it.courseId?.toString() == catId } == true
        }

        /** Tells the user that the app needs an update for this, with the way to its store page. */
        @JvmStatic
        fun showUpdateDialog(activity: Activity) {
            androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(StringRes.update_app_title)
                .setMessage(StringRes.update_app_message)
                .setPositiveButton(StringRes.update) { _, _ ->
                    openUri(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName), activity, "update")
                }
                .setNegativeButton(StringRes.cancel, null).show()
        }

        /** A failure shown at the foot of the screen: what the backend said, else the generic error. */
        @JvmStatic
        fun showSnackbar(view: View, error: Throwable, activity: Activity, indefinite: Boolean) {
            val length = if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
            Snackbar.make(view, errorMessage(activity, error), length).show()
        }

        @JvmStatic
        fun showToast(context: Context?, message: String) {
            if (context != null) android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        }

        /** A person's name as shown: trimmed, each word starting with a capital ("asha  rao" is "Asha Rao"). */
        @JvmStatic
        fun formatName(context: Context?, name: String): String =
            name.trim().split(Regex("\\s+")).joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) }

        /** Whether the app shows in the dark theme: chosen so, or following a dark system. */
        @JvmStatic
        fun isDarkThemeEnabled(context: Context): Boolean = when (getThemeMode(context)) {
            "dark_mode_yes" -> true
            "dark_mode_no" -> false
            else -> context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
        }
    
        /** The name a way of paying (0 card .. 6 Paytm) is sent to the backend under; "" for another. */
        @JvmStatic
        fun getPaymentMethodName(index: Int): String = when (index) {
            0 -> "Credit/Debit card"
            1 -> "Netbanking"
            2 -> "UPI"
            3 -> "Google Pay"
            4 -> "PhonePe"
            5 -> "Wallets"
            6 -> "Paytm"
            else -> ""
        }

        /** A price ("₹999") with its currency symbol (what stands before the digits) at 80% size. */
        @JvmStatic
        fun toSpannable(text: String): CharSequence {
            val spannable = android.text.SpannableString(text)
            val symbolEnd = text.indexOfFirst { it.isDigit() }
            if (symbolEnd > 0) spannable.setSpan(android.text.style.RelativeSizeSpan(0.8f), 0, symbolEnd, 0)
            return spannable
        }

        /** Shows text in view, or hides the view when there is none. */
        @JvmStatic
        fun setText(text: String?, view: android.widget.TextView) {
            view.text = text
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /** Puts the cursor in field and brings up the keyboard. */
        @JvmStatic
        fun showKeyboard(activity: Activity, field: View) {
            field.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                .showSoftInput(field, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * The app's hash an SMS with a code names so that the app may read it: the first 11
         * Base64 characters of SHA-256 over "package signature"; "" when the app has no signature.
         */
        @JvmStatic
        fun getHashKey(context: Context): String {
            @Suppress("DEPRECATION")
            val signature = context.packageManager.getPackageInfo(context.packageName,
                android.content.pm.PackageManager.GET_SIGNATURES).signatures?.firstOrNull() ?: return ""
            val digest = java.security.MessageDigest.getInstance("SHA-256")
                .digest((context.packageName + " " + signature.toCharsString()).toByteArray())
            return android.util.Base64.encodeToString(digest, android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP).take(11)
        }

        /** Same as [getRandomQuote]. */
        @JvmStatic
        fun getQuote(context: Context?): String = getRandomQuote(context)

        /** Same as [showShimmer]. */
        @JvmStatic
        fun startShimmer(shimmer: com.facebook.shimmer.ShimmerFrameLayout) = showShimmer(shimmer)

        /** Stops the loading rows' shimmer and hides them. */
        @JvmStatic
        fun stopShimmer(shimmer: com.facebook.shimmer.ShimmerFrameLayout) {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
        }

        /** Same as [initActivity]. */
        @JvmStatic
        fun setupWindow(activity: Activity) = initActivity(activity)

        /** Same as [logShareEvent]. */
        @JvmStatic
        fun logShare(activity: Activity, source: String) = logShareEvent(activity, source)

        /** Logs that the screen called name was shown. */
        @JvmStatic
        fun logScreenName(activity: Activity, name: String) {
            val params = Bundle()
            params.putString("screen_name", name)
            FirebaseAnalytics.getInstance(activity).logEvent("screen_view", params)
        }

        /** html as the plain text a copy or share takes; no html gives "". */
        @JvmStatic
        fun toClipboardText(html: String?): String = fromHtml(html).toString().trim()

        /** Keeps value under key in the app's own preferences file (ValmerixPreferences). */
        @JvmStatic
        fun saveBooleanPreference(context: Context, key: String, value: Boolean) {
            context.getSharedPreferences("ValmerixPreferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }

        /** Keeps value under key in the app's preferences. */
        @JvmStatic
        fun saveString(context: Context, key: String, value: String) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
        }

        /** A user's name as the forum shows it: trimmed, each word capitalised; no name reads "Anonymous". */
        @JvmStatic
        fun formatUserName(context: Context, name: String?): String {
            if (name.isNullOrBlank()) return context.getString(StringRes.anonymous)
            return name.trim().split(Regex("\\s+")).joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) }
        }

        /** The ask screen's tip, shown on the first visit. */
        @JvmStatic
        fun showAskDoubtIntro(activity: Activity) = showIntro(activity, StringRes.ask_doubt_intro)

        /** The my-activity screen's tip, shown on the first visit. */
        @JvmStatic
        fun handleFirstVisit(activity: Activity) = showIntro(activity, StringRes.my_activity_intro)

        private fun showIntro(activity: Activity, message: Int) {
            android.app.AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(StringRes.okay, null).show()
        }

        /** text cut to at most max characters, the cut marked with "..." */
        @JvmStatic
        fun truncateText(max: Int, text: String): String = if (text.length > max) text.substring(0, max) + "..." else text

        /** The signed-in user's first name ("" when no one is signed in). */
        @JvmStatic
        fun getCurrentUserName(context: Context): String =
            UserCacheManager(context).getUserData()?.name?.trim()?.split(" ")?.first() ?: ""

        /** The start of one of a user's best tests. */
        @JvmStatic
        fun openTest(activity: Activity, item: com.valmerix.model.OtherUsersTopResultsItem) =
            NavigationUtil.openTest(activity, item.testId, null, null)

        /** The course of a timeline row. */
        @JvmStatic
        fun openFeed(activity: Activity, feed: com.valmerix.datamodels.FeedItem) = NavigationUtil.openCourse(activity, feed.courseId)

        /** A document or video an educator uploaded. */
        @JvmStatic
        fun openUploadedContent(activity: Activity, content: com.valmerix.model.UploadedTeachcontent) =
            com.valmerix.fragment.openContent(activity, content.contentId, content.contentType)

        /** The learn tab's bottom banner ad last shown (its link and type), which its click opens. */
        @JvmStatic
        var itemObjectBottom: com.valmerix.datamodels.BannerData? = null

        /** The rating last picked in the rating dialog's stars. */
        @JvmStatic
        var selectedRating = 0f

        /** Same as [isNetworkAvailable]. */
        @JvmStatic
        fun isInternetAvailable(context: Context?): Boolean = context != null && isNetworkAvailable(context)

        /** Same as [logPaymentSource]: the feature that led to the payment screen. */
        @JvmStatic
        fun setPaymentSource(activity: Activity?, source: String) { if (activity != null) logPaymentSource(activity, source) }

        /** Same as [setPaymentSource]. */
        @JvmStatic
        fun trackClick(activity: Activity?, source: String) = setPaymentSource(activity, source)

        /** Same as [setPaymentSource]. */
        @JvmStatic
        fun recordSource(activity: Activity?, source: String) = setPaymentSource(activity, source)

        /** Same as [setPaymentSource], for a renewal. */
        @JvmStatic
        fun logRenewSource(activity: Activity?, source: String) = setPaymentSource(activity, source)

        /** Same as [trackContentOpen]. */
        @JvmStatic
        fun trackContentClick(activity: Activity?, screen: String, type: String?) { if (activity != null) trackContentOpen(activity, screen, type) }

        /** Same as [trackContentOpen]. */
        @JvmStatic
        fun logContentClick(activity: Activity?, screen: String, type: String?) = trackContentClick(activity, screen, type)

        /** Same as [trackContentOpen]. */
        @JvmStatic
        fun logContentOpen(activity: Activity?, screen: String, type: String?) = trackContentClick(activity, screen, type)

        /** Same as [isCourseSubscribed]: whether the user may use the course. */
        @JvmStatic
        fun hasCourseAccess(userCacheManager: UserCacheManager?, courseId: String?): Boolean = isCourseSubscribed(userCacheManager, courseId)

        /** The learn tab's plan card: hidden for a subscriber, else its image and texts show. */
        fun bindViews(activity: Activity?, title: TextView, subtitle: TextView, detail: TextView, image: ImageView, isSubscribed: Boolean) {
            val visibility = if (isSubscribed) View.GONE else View.VISIBLE
            for (view in listOf(title, subtitle, detail, image)) view.visibility = visibility
        }

        /** Keeps the rating picked in the rating dialog. */
        @JvmStatic
        fun setStars(rating: Float, binding: com.valmerix.databinding.RatingDialogBinding, activity: Activity) {
            selectedRating = rating
        }

        /** Whether someone is signed in (a token is kept); if not, the log-in opens. */
        @JvmStatic
        fun verifyUserSession(prefs: SharedPreferences?, userCacheManager: UserCacheManager?, activity: Activity): Boolean {
            if (!userCacheManager?.token.isNullOrEmpty()) return true
            activity.startActivity(Intent(activity, com.valmerix.signin_signup.ui.LoginActivity::class.java))
            return false
        }

        /** Same as [verifyUserSession]. */
        @JvmStatic
        fun validateUser(prefs: SharedPreferences?, userCacheManager: UserCacheManager?, activity: Activity): Boolean =
            verifyUserSession(prefs, userCacheManager, activity)

        /** Signs the device out: the kept user goes and the log-in opens over a new task. */
        @JvmStatic
        fun logoutUser(activity: Activity, phoneNumber: String?) {
            activity.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit().remove("prefs_user_data").apply()
            activity.startActivity(Intent(activity, com.valmerix.signin_signup.ui.LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            activity.finish()
        }
    }
}

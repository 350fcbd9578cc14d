/*
 * Runs one deferred task chosen by the case number a on the captured object b, casting b to the
 * type that case expects. Besides short UI steps on activities, fragments and search widgets, case
 * 1 performs a synchronous emoji font load. It first checks under the loader's lock that a
 * callback is still waiting, then fetches and builds the font data, and reports either the result
 * or any Throwable to that callback before calling the loader's b(). Every case returns, so only
 * numbers outside 0 to 12 reach the trailing Bank call, and a wrong pairing of a and b throws
 * ClassCastException when run() executes.
 */
package androidx.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Trace
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.S
import androidx.profileinstaller.g
import com.valmerix.activity.CriticalSectionTask
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.activity.SearchCourseActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.adapter.ExploreCourseAdapter
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ValmerixAppbarHeaderBinding
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.ExploreCourseLinkHandler
import com.valmerix.home.HomeActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.search.SearchView
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.clarity.f.M
import com.payu.custombrowser.Bank

class k(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val executor = b as ComponentActivity.f
                // A null b means nothing is pending; b is cleared right after the runnable runs,
                // so the same runnable is not run again from here.
                val runnable = executor.b
                if (runnable != null) {
                    runnable.run()
                    executor.b = null
                }
                return
            }

            1 -> {
                val loader = b as androidx.emoji2.text.n.b
                // Nothing to do once no callback is waiting
                synchronized(loader.d_3) {
                    // Reading h under d_3 keeps this check consistent with the callback reads done
                    // under the same lock below.
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val result = loader.d()
                    val resultCode = result.e
                    if (resultCode == 2) {
                        synchronized(loader.d_3) {}
                    }
                    // Any result code other than 0 aborts; for code 1 the message reads
                    // "fetchFonts result is not OK. (1)". The exception is caught below and handed
                    // to the callback's a instead of escaping run().
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    // The value of this try is the last expression of the inner try, so bundle is
                    // the object built by p from the typeface and the mapped buffer.
                    val bundle = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = androidx.core.graphics.e.a.b(
                            loader.a, arrayOf(
                                result
                            ), 0
                        )
                        val buffer = androidx.core.graphics.m.e(loader.a, result.a)
                        // A null typeface and a null buffer both end the load with the same
                        // "Unable to open file." error.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        // Each beginSection is closed by its own finally, inner before outer, so
                        // both trace sections end even when building the data throws.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.p(
                                typeface,
                                androidx.emoji2.text.o.a(buffer)
                            )
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.d_3) {
                        // The callback is read again under the lock, so if h was cleared in the
                        // meantime the safe call drops the result silently.
                        val initCallback = loader.h
                        initCallback?.b(bundle)
                    }
                    // b() runs on both the success and the failure path, outside the lock.
                    loader.b()
                } catch (t: Throwable) {
                    // Catching Throwable means the RuntimeExceptions thrown above, as well as
                    // errors from d() or the builders, all reach the callback's a.
                    synchronized(loader.d_3) {
                        val initCallback = loader.h
                        initCallback?.a(t)
                    }
                    loader.b()
                }
                return
            }

            2 -> {
                g.b(
                    b as Context, androidx.credentials.k(), g.a, false
                )
                return
            }

            3 -> {
                androidx.work.impl.background.systemalarm.d.c(b as androidx.work.impl.background.systemalarm.d)
                return
            }

            4 -> {
                val type = HeaderSingleViewActivity.DEFAULT_TYPE
                val activity = b as HeaderSingleViewActivity
                val binding: ValmerixAppbarHeaderBinding = activity.binding
                binding.progressView.setVisibility(View.GONE)
                return
            }

            5 -> {
                val code = SearchCourseActivity.SEARCH_REQUEST_CODE
                val activity = b as SearchCourseActivity
                activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                androidx.preference.a.a(activity)
                activity.userCacheManager = UserCacheManager(activity)
                return
            }

            6 -> {
                val code = SubscriptionPaymentBaseClass.PAYMENT_REQUEST_CODE
                val activity = b as SubscriptionPaymentBaseClass
                Toast.makeText(activity, "ValmeRix Money applied!", Toast.LENGTH_LONG).show()
                return
            }

            7 -> {
                val subFrag = b as CourseSubFragment
                val binding = subFrag.guideBinding
                // Throws NullPointerException if guideBinding is null when this runs.
                binding!!.guideLayout.setVisibility(View.GONE)
                return
            }

            8 -> {
                val frag = b as ExploreCourseLinkHandler
                // Dismisses the progress dialog only if it is showing, then resets the course list
                // selection to position 0 before leaving the screen.
                if (ProgressDialogHelper.isShowing()) ProgressDialogHelper.dismiss()
                ExploreCourseAdapter.setSelectedPosition(0)
                val exploreFrag = frag.fragment
                exploreFrag.activity!!.finish()
                val intent = Intent(exploreFrag.activity, HomeActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so HomeActivity
                // starts as its root and back does not return to the finished screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                exploreFrag.startActivity(intent)
                // TextUtils.isEmpty is true for both null and empty strings, so the deep link is
                // parsed, opened and logged as clicked_link only when one is set.
                if (!TextUtils.isEmpty(exploreFrag.deepLink)) {
                    val uri = Uri.parse(exploreFrag.deepLink)
                    CommonUtil.openDeepLink(uri, exploreFrag.activity, "Explore Course")
                    androidx.appcompat.view.menu.d.q(exploreFrag.firebaseAnalytics, "clicked_link")
                }
                return
            }

            9 -> {
                val uploader = b as com.google.android.datatransport.runtime.scheduling.jobscheduling.l
                uploader.d.b(CriticalSectionTask(uploader))
                return
            }

            10 -> {
                val searchView: SearchView = b as SearchView
                val text: View? = searchView.j
                // Drops focus from j, which throws NullPointerException if j is null, and moves
                // focus to t_2 when that view exists.
                text!!.clearFocus()
                if (searchView.t_2 != null) searchView.t_2.requestFocus()
                // When z is set and S.j yields a controller for the view, that controller is used
                // and the method returns early. Otherwise, including when no controller exists,
                // the InputMethodManager path below runs.
                if (searchView.z) {
                    val controller = S.j(text)
                    if (controller != null) {
                        controller.a.a()
                        return
                    }
                }
                val imm = androidx.core.content.a.getSystemService(
                    text.getContext(), InputMethodManager::class.java
                )
                // The service lookup can return null, in which case the soft keyboard is left as
                // it is.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(text.getWindowToken(), 0)
                }
                return
            }

            11 -> {
                val helper = b as com.google.android.material.search.n
                val animator = helper.d(true)
                // The listener is attached before start() so it sees the whole animation.
                animator.addListener(com.google.android.material.search.j(helper))
                animator.start()
                return
            }

            12 -> {
                val watcher = b as M
                M.a(watcher)
                return
            }
        }

        // Only numbers outside 0 to 12 get here, and b must then be a Bank.
        val bank = b as Bank
        Bank.C(bank)
        return
    }
}

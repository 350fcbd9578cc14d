/*
 * Defers one step picked by a on the captured object b, casting b to the type that case needs. The
 * steps include invoking a stored callback, refreshing or re-fetching activity content, hiding the
 * document page number and showing an upload dialog. Every case returns, so numbers outside 0 to 8
 * reach the final Bank call.
 */
package androidx.activity

import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.work.CoroutineWorker
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubCourseActivity__
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.ui.activities.EditProfileActivityKot
import com.payu.custombrowser.Bank

class r(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val helper = b as s
                s.a(helper)
                return
            }

            1 -> {
                val toolbar = b as Toolbar
                toolbar.n()
                return
            }

            2 -> {
                // Only the Function0 interface is checked by this cast, because the Unit type
                // argument is erased.
                val callback = b as Function0<Unit>
                callback.invoke()
                return
            }

            3 -> {
                val worker = b as CoroutineWorker

                // Cancel the job once the future has been cancelled
                if (worker.c.a_4 is androidx.work.impl.utils.futures.a.b) {
                    worker.b_4.f(null)
                }
                return
            }

            4 -> {
                val activity = b as ContentDisplayActivity
                ContentDisplayActivity.refreshContent(activity)
                return
            }

            5 -> {
                val activity = b as SubCourseActivity__
                // Re-fetches details for the transactionId already stored on the activity.
                activity.fetchTransactionDetails(activity.transactionId)
                return
            }

            6 -> {
                val page = DocViewerActivity.DEFAULT_PAGE
                val docViewerActivity = b as DocViewerActivity
                val binding = docViewerActivity.docBinding
                val view = binding?.pageNoCard
                // Throws NullPointerException if docBinding is null. After the card is hidden,
                // isPageNoShown is set to false so the flag matches the view.
                view!!.setVisibility(View.GONE)
                Log.e("ppppp", "__cvPageNo")
                docViewerActivity.isPageNoShown = false
                return
            }

            7 -> {
                val code = EditProfileActivityKot.DEFAULT_CODE
                val editProfileActivity = b as EditProfileActivityKot
                // The dialog is shown first. callbackRunnable is then posted 1500 ms later, but
                // only when both it and handler are non-null; otherwise nothing is scheduled.
                ProgressDialogHelper.show(editProfileActivity, "Uploading Picture")
                val runnable = editProfileActivity.callbackRunnable
                if (runnable != null) {
                    editProfileActivity.handler?.postDelayed(runnable, 1500L)
                }
                return
            }

            8 -> {
                val customTab = b as com.facebook.internal.t.b
                return
            }
        }

        // Only numbers outside 0 to 8 reach here, and b must then be a Bank.
        val bank = b as Bank
        Bank.K(bank)
        return
    }
}

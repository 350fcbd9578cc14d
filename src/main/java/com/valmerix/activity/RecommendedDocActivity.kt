package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * The recommendations hub, as far as the test tab (fragment.UnAttemptedTestFragment) uses its
 * host: the exam categories the user follows, the enrolled courses as JSON (empty: the tab
 * fetches them) and the plans of a category. Its pages come with the recommendations work.
 */
class RecommendedDocActivity : AppCompatActivity() {
    @JvmField
    val categoriesOfInterest = ArrayList<CourseDictionary.UserCategoriesOfInterest>()

    @JvmField
    var coursesJson: String = ""

    /** Opens the plans (payment screen) of the category. */
    fun openViewPlan(catName: String?, catId: String?) {
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        bundle.putString("source", "Test tab")
        startActivity(Intent(this, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}

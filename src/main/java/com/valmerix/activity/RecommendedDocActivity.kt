package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.ActivityRecommendedDocBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * Recommended documents: the chapter-wise documents of the enrolled courses (AllDocsOfCourses) by
 * the user's exam categories. The courses (courseJson) and categories (interests) are what the
 * learn tab cached of the user's enrolled courses (enrolled_course, CAT_ARRAYLIST).
 */
open class RecommendedDocActivity : BaseActivity() {
    lateinit var binding: ActivityRecommendedDocBinding
    lateinit var pagerAdapter: TabPagerAdapter
    var courseJson: String = "[]"
    var interests = ArrayList<CourseDictionary.UserCategoriesOfInterest>()

    /** The cached courses and categories, under the names the test pages read them. */
    val coursesJson: String get() = courseJson
    val categoriesOfInterest: ArrayList<CourseDictionary.UserCategoriesOfInterest> get() = interests

    /** The packages (bundles) offered with the documents; the recommended content offers the first. */
    val packageList = ArrayList<BundleItem>()

    /** The recommended contents handed to the recommended content page (a JSON list), none by default. */
    var contentJson: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        courseJson = preferences.getString("enrolled_course", null) ?: "[]"
        val categories = preferences.getString("CAT_ARRAYLIST", null)
        if (!categories.isNullOrEmpty()) {
            interests = Gson().fromJson(categories, object : TypeToken<ArrayList<CourseDictionary.UserCategoriesOfInterest>>() {}.type)
        }
        setUpPages()
    }

    /** The documents page; the tests screen (RecommendedTestActivity) puts its own pages here. */
    open fun setUpPages() {
        binding = ActivityRecommendedDocBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(AllDocsOfCourses(), "")
        binding.viewPager.adapter = pagerAdapter
    }

    /** The screen's back action: closes it. */
    fun handleClick() {
        finish()
    }

    /** Opens the plans of category catId. */
    fun showPlans(catName: String, catId: String) {
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        bundle.putString("courseId", "0")
        bundle.putString("source", "LearnTab Header Document")
        startActivity(Intent(this, PaymentBaseActivity::class.java).putExtras(bundle))
    }

    /** The locked course at position of the documents page asks for its category's package. */
    fun showPackageDialog(position: Int) {
        val fragment = pagerAdapter.getFragment(0) as AllDocsOfCourses
        fragment.packageName = fragment.categoryName
        fragment.showLockedDialog(position, "LearnTab Header Document")
    }
}

/*
 * Hosts the discuss-questions screen: it inflates the layout, reads option flags from the
 * launching intent and wires a navigation host whose destination changes set the header title and
 * image. updateHeader stores a Course that the chapter-wise destination later shows. The first
 * header image acts as a back button, and back presses pop the navigation stack before finishing
 * the activity.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.N
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.BaseActivity
import com.valmerix.databinding.ChallengeDialogBinding
import com.valmerix.datamodels.Course
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager

open class DiscusQuestionsActivity : BaseActivity() {
    private var groupBundleId: Int = 0
    private var openTestQuestions = false
    private var answerFilter = ""
    private var chatCatName: String? = null
    private var isOpenQuestion: Boolean = false
    /**
     * Held so the destination listener can pass this activity as the context to
     * CommonUtil.loadImage.
     */
    private var self: DiscusQuestionsActivity? = null
    private lateinit var binding: ChallengeDialogBinding
    private lateinit var navController: NavHostController
    /**
     * Set only by updateHeader with a non-null value; while still null, the chapter-wise
     * destination leaves the header unchanged.
     */
    private var course: Course? = null
    private lateinit var userCacheManager: UserCacheManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.initActivity(this)
        self = this

        binding = ChallengeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userCacheManager = UserCacheManager(this)

        // The null check short-circuits, so with no cached user the image is hidden.
        if (userCacheManager.user != null && userCacheManager.user.isShowAdvertisement)
            (binding.firstExtra as ImageView).visibility = View.VISIBLE
        else
            (binding.firstExtra as ImageView).visibility = View.GONE

        (binding.view as TextView).setText(StringRes.discuss_question)

        // Every extra has a default, so missing keys leave the fields as initialised, except
        // chatCatName, which becomes "" instead of null.
        if (intent != null && intent.extras != null) {

            answerFilter = intent.extras!!.getString("IS_ANSER_FILTER", "")
            openTestQuestions = intent.extras!!.getBoolean("OpenTestQ", false)
            val enableNonInfinityVideoFeature =
                intent.extras!!.getBoolean("isNonInfinityAccount", false)
            chatCatName = intent.extras!!.getString("chat_cat_name", "")
            groupBundleId = intent.extras!!.getInt("group_bundle_id", 0)
            isOpenQuestion = intent.extras!!.getBoolean("IsOpenQuestion", false)

            Log.e("TAG", "onCreate: -------$answerFilter")
        }

        (binding.firstExtra as ImageView).setOnClickListener {
            onBackPressed()
        }

        // The layout must hold a NavHostFragment in fcvContainer, since navController is lateinit
        // and is used right below.
        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.fcvContainer) as NavHostFragment?
        if (navHostFragment != null)
            navController = navHostFragment.navController as NavHostController

        // Each change compares the new destination's id with graph nodes found by findDestination;
        // a node absent from the graph returns null and its branch is skipped.
        navController.addOnDestinationChangedListener { controller, destination, _ ->

            val discussQuestionHomeFragment = controller.findDestination(ViewIds.discussQuestionHomeFragment)
            val chapterWiseFragment = controller.findDestination(ViewIds.chapterWiseTestsFragment)
            val courseQuestionFragment = controller.findDestination(ViewIds.courseQuestionFragment)

            if (discussQuestionHomeFragment != null && destination.id == discussQuestionHomeFragment.id){
                (binding.view as TextView).text = "Discuss Questions"
            } else if (chapterWiseFragment != null && destination.id == chapterWiseFragment.id){
                // Title and image come from the Course last stored by updateHeader.
                if (course != null) {
                    (binding.view as TextView).text = course!!.title
                    CommonUtil.loadImage(
                        self,
                        binding.secondExtra as ImageView,
                        course!!.image,
                        course!!.image,
                        "c",
                        true
                    )
                }
            }
        }
    }

    /**
     * A null c keeps the previously stored course; the second header image is hidden, and name, an
     * empty string and the title view are passed to N.l.
     */
    fun updateHeader(name: String?, c: Course?) {
        if (c != null)
            course = c

        (binding.secondExtra as ImageView).visibility = View.GONE

        N.l(name, "", binding.view as TextView)
    }

    /**
     * navigateUp returns false when there is nothing to pop, such as on the start destination, and
     * only then does the activity close.
     */
    override fun onBackPressed() {
        if (!navController.navigateUp())
            finish()
    }
}

package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.CountryOptionAdapter
import com.valmerix.commondialog.CommonDialog
import com.valmerix.home.HomeActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Picking an exam category of the user's country (opened for one, "catId", that one), then courses
 * of it, and joining them. After a sign-up ("is_first_time") the joined courses lead home; opened
 * from elsewhere, the screen closes. When the sign-up form handed over its fields ("first_name",
 * "email_address", "password") and no one is signed in yet, the account is made before joining.
 */
class JoinNewCourseActivity : AppCompatActivity() {
    lateinit var userCacheManager: UserCacheManager

    /** Cleared while the countries are being fetched or shown, so they are asked for once. */
    @JvmField
    var canLoadCountries = true

    /** Set when the countries could not be fetched; the country list is then not shown. */
    var hasLoadError = false

    /** The code of the country whose exams are listed. */
    var sourceTag = "IN"
    var countryName = "India"
    var countryAdapter: CountryOptionAdapter? = null

    var categories: List<JsonObject> = emptyList()
    var selectedCategory: JsonObject? = null
    val selectedCourseIds = LinkedHashSet<String>()

    lateinit var tvCountry: TextView
    lateinit var rvCategories: RecyclerView
    lateinit var rvCourses: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_join_new_course)
        userCacheManager = UserCacheManager(this)
        tvCountry = findViewById(ViewIds.tvCountry)
        rvCategories = findViewById(ViewIds.rvCategories)
        rvCourses = findViewById(ViewIds.rvCourses)
        rvCategories.layoutManager = LinearLayoutManager(this)
        rvCourses.layoutManager = LinearLayoutManager(this)
        tvCountry.text = getString(StringRes.exams_in_country, countryName)
        tvCountry.setOnClickListener { showCountrySheet() }
        findViewById<View>(ViewIds.btnJoin).setOnClickListener { join() }
        loadCategories()
    }

    /** A sheet that names the country shown and offers the others. */
    fun showCountrySheet() {
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(LayoutIds.bottom_sheet_country_choice, null)
        view.findViewById<TextView>(ViewIds.tvCurrentCountry).text = getString(StringRes.exams_in_country, countryName)
        view.findViewById<View>(ViewIds.tvOtherCountry).setOnClickListener(JoinCourseClickListener(this, sheet))
        sheet.setContentView(view)
        sheet.show()
    }

    fun selectCountry(country: CountryOptionAdapter.Country) {
        sourceTag = country.code
        countryName = country.name
        tvCountry.text = getString(StringRes.exams_in_country, countryName)
        selectedCategory = null
        selectedCourseIds.clear()
        loadCategories()
    }

    fun loadCategories() {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(sourceTag, "country")
        RestClient.getApi().getCategoriesWithCourses(CommonParams(builder).toMap()).enqueue(object : Callback<List<JsonObject>> {
            override fun onResponse(call: Call<List<JsonObject>>, response: Response<List<JsonObject>>) {
                if (!response.isSuccessful) return onFailure(call, HttpException(response))
                categories = response.body().orEmpty()
                if (intent.getBooleanExtra("default_selection", false)) selectedCategory = categories.firstOrNull()
                intent.getStringExtra("catId")?.let { id -> selectedCategory = categories.firstOrNull { it.get("id").asString == id } }
                showLists()
            }

            override fun onFailure(call: Call<List<JsonObject>>, t: Throwable) = showError(t)
        })
    }

    /** The categories, and the courses of the one picked; joined courses cannot be picked again. */
    fun showLists() {
        rvCategories.adapter = OptionAdapter(categories.map { it.get("name").asString }, { categories[it] == selectedCategory }) {
            selectedCategory = categories[it]
            selectedCourseIds.clear()
            showLists()
        }
        val courses = selectedCategory?.getAsJsonArray("courses")?.map { it.asJsonObject }.orEmpty()
        val labels = courses.map {
            val name = it.get("name").asString
            if (it.get("enrolled").asBoolean) getString(StringRes.course_joined, name) else name
        }
        rvCourses.adapter = OptionAdapter(labels, { courses[it].get("id").asString in selectedCourseIds }) {
            val course = courses[it]
            val id = course.get("id").asString
            if (!course.get("enrolled").asBoolean && !selectedCourseIds.remove(id)) selectedCourseIds.add(id)
            rvCourses.adapter!!.notifyItemChanged(it)
        }
    }

    /** The progress dialog, with message, while the courses are set up. */
    fun showLoading(message: String) = com.valmerix.customViews.ProgressDialogHelper.show(this, message)

    fun join() {
        if (selectedCourseIds.isEmpty()) {
            Toast.makeText(this, StringRes.pick_a_course, Toast.LENGTH_SHORT).show()
            return
        }
        val password = intent.getStringExtra("password")
        if (userCacheManager.getToken().isEmpty() && password != null) {
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(intent.getStringExtra("first_name"), "FullName")
            builder.add(intent.getStringExtra("email_address"), "Email")
            builder.add(password, "Password")
            RestClient.getApi().signUp(CommonParams(builder).toMap()).enqueue(answer { signedUp ->
                userCacheManager.setUserData(signedUp.getAsJsonObject("user").toString())
                enroll()
            })
        } else {
            enroll()
        }
    }

    fun enroll() {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(selectedCourseIds.joinToString(","), "CourseIdListCommaSeprated")
        RestClient.getApi().enrollMultipleCourses(CommonParams(builder).toMap()).enqueue(answer { enrolled ->
            Toast.makeText(this, enrolled.get("message").asString, Toast.LENGTH_SHORT).show()
            if (intent.getBooleanExtra("is_first_time", false)) {
                openHome(this)
            } else {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    private fun answer(onAnswer: (JsonObject) -> Unit) = object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            val body = response.body()
            if (response.isSuccessful && body != null) onAnswer(body) else showError(HttpException(response))
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) = showError(t)
    }

    private fun showError(error: Throwable) {
        CommonDialog(this).show(null, CommonUtil.errorMessage(this, error), getString(StringRes.okay), true, null)
    }

    /** Rows of text, the chosen ones marked; a tap reports its position. */
    class OptionAdapter(
        private val labels: List<String>,
        private val isChosen: (Int) -> Boolean,
        private val onTap: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_join_option, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            row.text = labels[position]
            row.isSelected = isChosen(position)
            row.setOnClickListener { onTap(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = labels.size
    }

    companion object {
        /**
         * Keeps the user a sign-in answered with; a new user goes on to pick courses, a known
         * one home.
         */
        fun openAfterSignIn(activity: Activity, answer: JsonObject) {
            UserCacheManager(activity).setUserData(answer.getAsJsonObject("user").toString())
            if (answer.get("isNewUser")?.asBoolean == true) {
                activity.startActivity(Intent(activity, JoinNewCourseActivity::class.java).putExtra("is_first_time", true))
                activity.finish()
            } else {
                openHome(activity)
            }
        }

        /** Home is where the app's start leads a signed-in user; the screens before it are closed. */
        fun openHome(activity: Activity) {
            activity.startActivity(
                Intent(activity, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity.finish()
        }
    }
}

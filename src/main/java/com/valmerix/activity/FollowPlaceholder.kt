/*
 * Lists a user's followers or the people they follow. api_type picks the title (1 gives followers,
 * any other value gives following) and is sent to getFollowList along with the viewed userid.
 * Results are appended to people, which SearchActivity.TextAdapter reads through lambdas for
 * count, name and tap, so the adapter only needs a refresh after the append. A tapped row opens
 * that contact's profile, and an empty result shows the empty label.
 */
package com.valmerix.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.datamodels.ChatContact
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager

/**
 * A user's followers (api_type 1) or the people the user follows (2): the screen the comparison
 * tab's follow cards open (with "userid"). The people come from getFollowList; a row opens that
 * person's profile, and an empty list says so.
 */
class FollowActivity : BaseActivity() {
    val people = ArrayList<ChatContact>()
    lateinit var rvPeople: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_follow)
        // Defaults to 1, so an intent without api_type shows followers.
        val apiType = intent.getIntExtra("api_type", 1)
        findViewById<TextView>(ViewIds.tvTitle).setText(if (apiType == 1) StringRes.followers else StringRes.following)
        findViewById<ImageView>(ViewIds.ivBackButton).setOnClickListener { finish() }
        rvPeople = findViewById(ViewIds.rvPeople)
        rvPeople.layoutManager = LinearLayoutManager(this)
        // The lambdas index people at call time, so they see entries added later by the response.
        rvPeople.adapter = SearchActivity.TextAdapter({ people.size }, { people[it].getName() }) {
            NavigationUtil.openProfile(this, people[it].getUserId())
        }
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(this).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(intent.getStringExtra("userid"), "userid")
        builder.add(apiType, "api_type")
        val params = CommonParams(builder)
        RestClient.getApiService().getFollowList(params.getMap()).enqueue(object : ResponseResolver<ArrayList<ChatContact>>(this, "getFollowList", params.toString()) {
            override fun success(list: ArrayList<ChatContact>) {
                // The answer is appended rather than replacing the list, and the request is sent
                // once per onCreate.
                people.addAll(list)
                rvPeople.adapter!!.notifyDataSetChanged()
                // Checked after the append, so it reflects the full list.
                findViewById<TextView>(ViewIds.tvEmpty).visibility = if (people.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }
}

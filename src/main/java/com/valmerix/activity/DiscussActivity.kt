package com.valmerix.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.adapter.ChatContactAdapter
import com.valmerix.datamodels.ChatContact
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager

/**
 * The people to discuss with (activity_discuss): the suggested ones and those the user talks with
 * in the forum, three of each until "view all"; DiscussPeopleListResolver fills it from the
 * backend's people list.
 */
class DiscussActivity : BaseActivity() {
    lateinit var progressWheel: ProgressWheel
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var noInternetView: View
    lateinit var noInternetText: View
    lateinit var placeholderLayout: View
    lateinit var placeholderText: TextView
    lateinit var retryButton: View
    lateinit var demoView: View
    lateinit var demoContactsLayout: View
    lateinit var contactsLayout: View
    lateinit var tvViewAllDemoContacts: TextView
    lateinit var tvViewAllContacts: TextView
    lateinit var rvDemoContacts: RecyclerView
    lateinit var rvContacts: RecyclerView
    val contactList = ArrayList<ChatContact>()
    val demoContactList = ArrayList<ChatContact>()
    lateinit var contactsAdapter: ChatContactAdapter
    lateinit var demoContactsAdapter: ChatContactAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_discuss)
        progressWheel = findViewById(ViewIds.progressWheel)
        swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout)
        noInternetView = findViewById(ViewIds.noInternetView)
        noInternetText = findViewById(ViewIds.noInternetText)
        placeholderLayout = findViewById(ViewIds.placeholderLayout)
        placeholderText = findViewById(ViewIds.placeholderText)
        retryButton = findViewById(ViewIds.retryButton)
        demoView = findViewById(ViewIds.demoView)
        demoContactsLayout = findViewById(ViewIds.demoContactsLayout)
        contactsLayout = findViewById(ViewIds.contactsLayout)
        tvViewAllDemoContacts = findViewById(ViewIds.tvViewAllDemoContacts)
        tvViewAllContacts = findViewById(ViewIds.tvViewAllContacts)
        rvDemoContacts = findViewById(ViewIds.rvDemoContacts)
        rvContacts = findViewById(ViewIds.rvContacts)
        demoContactsAdapter = ChatContactAdapter(this, demoContactList)
        contactsAdapter = ChatContactAdapter(this, contactList)
        rvDemoContacts.layoutManager = LinearLayoutManager(this)
        rvDemoContacts.adapter = demoContactsAdapter
        rvContacts.layoutManager = LinearLayoutManager(this)
        rvContacts.adapter = contactsAdapter
        tvViewAllDemoContacts.setOnClickListener { showAll(demoContactsAdapter, it) }
        tvViewAllContacts.setOnClickListener { showAll(contactsAdapter, it) }
        swipeRefreshLayout.setOnRefreshListener { loadPeople() }
        retryButton.setOnClickListener { loadPeople() }
        loadPeople()
    }

    private fun showAll(adapter: ChatContactAdapter, viewAll: View) {
        adapter.resultCnt = adapter.contacts.size
        adapter.notifyDataSetChanged()
        viewAll.visibility = View.GONE
    }

    fun loadPeople() {
        placeholderLayout.visibility = View.GONE
        progressWheel.visibility = View.VISIBLE
        progressWheel.spin()
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(this).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApi().getChatPeopleList(params.toMap()).enqueue(DiscussPeopleListResolver(this, this, params.toString()))
    }
}

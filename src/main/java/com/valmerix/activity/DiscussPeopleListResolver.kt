/*
 * Handles the result of the "Chat_PeopleList" request for a DiscussActivity by writing straight
 * into that activity's loading views, contact lists and adapters. A failure stops the loading
 * indicators and shows either the no-internet views or, when no contacts are loaded yet, a
 * placeholder with the error message and a retry button. A success caches the whole response as
 * JSON and moves contacts lacking both a user id and a conversation id into demoContactList. The
 * rest go into contactList, and each section shows at most three rows, with a view-all link when
 * it holds more.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.valmerix.StringRes
import com.valmerix.datamodels.ChatContact
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.google.gson.Gson

/**
 * The activity is kept to reach its views; activity and s go to ResponseResolver together with the
 * fixed tag "Chat_PeopleList".
 */
class DiscussPeopleListResolver(
    private val discussActivity: DiscussActivity,
    activity: Activity?,
    s: String?
) : ResponseResolver<ArrayList<ChatContact>>(activity, "Chat_PeopleList", s) {
    override fun failure(e: APIError) {
        discussActivity.progressWheel.stopSpinning()
        discussActivity.progressWheel.setVisibility(View.GONE)
        discussActivity.swipeRefreshLayout.setRefreshing(false)
        // A network error only reveals the no-internet views; the placeholder and any contacts
        // already on screen keep their state.
        if (e.isNetworkError()) {
            discussActivity.noInternetView.setVisibility(View.VISIBLE)
            discussActivity.noInternetText.setVisibility(View.VISIBLE)
        } else {
            // An error on the first load, with no contacts yet, gets the placeholder with the
            // message and a retry button; once contacts are loaded the placeholder stays hidden so
            // the earlier list remains visible.
            if (discussActivity.contactList.size == 0) {
                discussActivity.noInternetView.setVisibility(View.GONE)
                discussActivity.placeholderLayout.setVisibility(View.VISIBLE)
                discussActivity.placeholderText.text = e.getMessage()
                discussActivity.retryButton.setVisibility(View.VISIBLE)
                discussActivity.tvViewAllDemoContacts.visibility = View.GONE
                discussActivity.tvViewAllContacts.visibility = View.GONE
            } else {
                discussActivity.noInternetView.setVisibility(View.GONE)
                discussActivity.placeholderLayout.setVisibility(View.GONE)
            }
        }
    }

    override fun success(contacts: ArrayList<ChatContact>) {
        discussActivity.swipeRefreshLayout.setRefreshing(false)
        discussActivity.progressWheel.stopSpinning()
        discussActivity.progressWheel.setVisibility(View.GONE)
        discussActivity.placeholderLayout.setVisibility(View.GONE)
        // An empty response hides both sections and links but leaves contactList and the JSON
        // cached by earlier loads untouched.
        if (contacts.size != 0) {
            val prefs =
                discussActivity.getSharedPreferences("show_demo", Context.MODE_PRIVATE)
            var demoContactCnt =
                prefs.getInt("demo_contacts_count", 0)
            // The counter grows by one per non-empty load until the demo_contacts flag is set or
            // it reaches 3; a stored 2 becomes 3, and from then on it stays 3.
            if (!prefs.getBoolean("demo_contacts", false) && demoContactCnt < 3) {
                demoContactCnt++
                prefs.edit().putInt("demo_contacts_count", demoContactCnt)
                    .apply()
            }
            discussActivity.demoView.visibility = View.GONE

            // Saved before the demo contacts are removed, so the cached JSON still holds them.
            CommonUtil.saveString(discussActivity,"contact_list", Gson().toJson(contacts))
            discussActivity.demoContactList.clear()

            // contacts without user and conversation ids are demo contacts: move them to the demo list
            for (chatContact in contacts) {
                // TextUtils.isEmpty treats null and "" alike, so a contact with both ids null or
                // empty goes to the demo list, while either id alone keeps it a regular contact.
                if (TextUtils.isEmpty(chatContact.getUserId()) && TextUtils.isEmpty(
                        chatContact.getConversationId()
                    )
                ) {
                    discussActivity.demoContactList.add(chatContact)
                }
            }
            if (discussActivity.demoContactList.size != 0) {
                // resultCnt caps the rows shown: 2 demo contacts give resultCnt 2 and no link,
                // while 5 give resultCnt 3 and a visible view-all link.
                if (discussActivity.demoContactList.size <= 3) {
                    discussActivity.demoContactsAdapter.resultCnt = discussActivity.demoContactList.size
                    discussActivity.tvViewAllDemoContacts.visibility = View.GONE
                } else {
                    discussActivity.demoContactsAdapter.resultCnt = 3 // show only 3 items
                    discussActivity.tvViewAllDemoContacts.visibility = View.VISIBLE
                    discussActivity.tvViewAllDemoContacts.setText(StringRes.view_all)
                }
                // Strips the demo entries out of the response list itself, matched by ChatContact
                // equality, so only regular contacts reach the code below.
                contacts.removeAll(discussActivity.demoContactList)
                discussActivity.demoContactsLayout.setVisibility(View.VISIBLE)
                discussActivity.demoContactsAdapter.notifyDataSetChanged()
                DimensionUtil.updateHeight(discussActivity.rvDemoContacts)
            } else {
                discussActivity.demoContactsLayout.setVisibility(View.GONE)
            }
            // If every contact was a demo one, the section is hidden and contactList keeps its
            // previous items.
            if (contacts.size != 0) {
                if (contacts.size <= 3) {
                    discussActivity.contactsAdapter.resultCnt = contacts.size
                    discussActivity.tvViewAllContacts.visibility = View.GONE
                } else {
                    discussActivity.tvViewAllContacts.visibility = View.VISIBLE
                    discussActivity.tvViewAllContacts.setText(StringRes.view_all)
                    discussActivity.contactsAdapter.resultCnt = 3 // show only 3 items
                }
                // Refilled in place rather than reassigned, so every holder of this list object
                // sees the new items before the adapter is notified.
                discussActivity.contactList.clear()
                discussActivity.contactList.addAll(contacts)
                discussActivity.contactsAdapter.notifyDataSetChanged()
                discussActivity.contactsLayout.setVisibility(View.VISIBLE)
                DimensionUtil.updateHeight(discussActivity.rvContacts)
            } else {
                discussActivity.contactsLayout.setVisibility(View.GONE)
            }
        } else {
            discussActivity.contactsLayout.setVisibility(View.GONE)
            discussActivity.demoContactsLayout.setVisibility(View.GONE)
            discussActivity.tvViewAllDemoContacts.visibility = View.GONE
            discussActivity.tvViewAllContacts.visibility = View.GONE
        }
    }
}

/*
 * One parameter set, the API key plus the cached user token, serves two calls in order. First the
 * notifications are fetched. Only once they arrive are they marked read. Fetched items are
 * appended to the activity's own list, which the adapter holds as the same instance, so
 * notifyDataSetChanged is enough to show them.
 */
package com.valmerix.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.adapter.NotificationAdapter
import com.valmerix.datamodels.NotificationItem
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * The signed-in user's notifications (getNotifications, shown by NotificationAdapter); once they
 * are shown they are all marked read (markNotification, MarkNotificationResolver).
 */
class NotificationActivity : AppCompatActivity() {
    lateinit var preferences: SharedPreferences
    /**
     * This is the very list given to NotificationAdapter. Appending here is how rows reach the
     * screen, so it must not be replaced with a new list.
     */
    val notifications = ArrayList<NotificationItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_notification)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val list = findViewById<RecyclerView>(ViewIds.rvNotifications)
        val adapter = NotificationAdapter(this, notifications)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(UserCacheManager(this).getToken(), "token")
        // The same params object feeds both the fetch and the mark-read call, so both go out for
        // the same token.
        val params = CommonParams(builder)
        RestClient.getApiService().getNotifications(params.toMap()).enqueue(object :
            ResponseResolver<ArrayList<NotificationItem>>(this, false, true, "Notifications", params.toString()) {
            override fun success(items: ArrayList<NotificationItem>) {
                notifications.addAll(items)
                adapter.notifyDataSetChanged()
                // An empty response shows the no-notifications text, and any item hides it.
                findViewById<View>(ViewIds.tvNoNotifications).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                // Marking runs only inside success, after the list is filled. A failed fetch sends
                // no mark-read call.
                RestClient.getApiService().markNotification(params.toMap())
                    .enqueue(MarkNotificationResolver(this@NotificationActivity, this@NotificationActivity, params.toString()))
            }
        })
    }
}

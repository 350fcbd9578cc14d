package com.valmerix.fragment

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.stub.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Hosts a tab the way the home screen does: in the activity's content. */
class TabHost : AppCompatActivity()

/** Signs in the seeded user with this token (as the app caches a signed-in user); extra fields are merged in. */
fun signIn(token: String, vararg extra: Pair<String, Any>) {
    val user = org.json.JSONObject(BackendServer.start().find("users", "token", token) ?: """{"id":99,"name":"Nobody","token":"$token"}""")
    extra.forEach { (key, value) -> user.put(key, value) }
    RuntimeEnvironment.getApplication().getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE)
        .edit().putString("prefs_user_data", user.toString()).commit()
}

/** Opens the fragment in a new host activity. */
fun <T : androidx.fragment.app.Fragment> open(fragment: T): Pair<TabHost, T> {
    val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return host to fragment
}

/** Runs the main looper until the condition holds (answers of the stand-in arrive on it). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The texts of the first TextView in each laid-out row of a list. */
fun RecyclerView.rowTexts(id: Int): List<String> {
    measure(0, 0)
    layout(0, 0, 1080, 10_000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
}

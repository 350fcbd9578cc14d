package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.StringRes

/**
 * Placeholder for the share pickers' search (started with "query", "type" 1 docs/videos, 2 tests,
 * 3 questions, and "classId"): this build has no search to post into a class chat from, so the
 * screen says that nothing was found and back returns without a result, which keeps the picker
 * open.
 */
class ClassAttachSearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setText(StringRes.class_attach_nothing)
        setContentView(text)
    }
}

package com.valmerix.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.StringRes

/**
 * Placeholder for the class chat's upload screen (started with the class's "classId"): this build
 * has no upload service, so the screen only names itself and back returns without a result, which
 * leaves the chat as it was.
 */
class UploadActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = TextView(this)
        label.setText(StringRes.class_upload)
        setContentView(label)
    }
}

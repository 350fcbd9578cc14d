package com.valmerix.activity

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.StringRes
import com.valmerix.leaderboardgroupchat.ClassShareCallback
import com.valmerix.leaderboardgroupchat.shareInClass
import com.valmerix.retrofit2.APIError
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The class chat's upload (started with the class's "classId"): the member picks a file with the
 * system picker (at once, or by tapping the label), which is sent to the class as multipart part
 * "file" (shareInClassGroup) and shared there as a document. The label says the upload is under
 * way, or shows the refusal; a sent file closes the screen with RESULT_OK.
 */
class UploadActivity : AppCompatActivity() {
    lateinit var label: TextView

    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) upload(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        label = TextView(this)
        label.setText(StringRes.class_upload)
        label.setOnClickListener { pickFile.launch("*/*") }
        setContentView(label)
        if (savedInstanceState == null) pickFile.launch("*/*")
    }

    fun upload(uri: Uri) {
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "document"
        val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val type = contentResolver.getType(uri) ?: "application/octet-stream"
        val file = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaTypeOrNull()))
        label.text = getString(StringRes.class_uploading, name)
        shareInClass(this, intent.getIntExtra("classId", 0), 2, null, file, object : ClassShareCallback(this) {
            override fun failure(error: APIError) {
                label.text = error.getMessage()
            }
        })
    }
}

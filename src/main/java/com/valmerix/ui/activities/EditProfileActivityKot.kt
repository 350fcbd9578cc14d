package com.valmerix.ui.activities

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.LayoutIds
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.ProfileImageResponse
import com.valmerix.util.CircleTransform
import com.valmerix.util.ImageCompressor
import com.valmerix.util.UriPathResolver
import com.valmerix.util.UserCacheManager
import com.squareup.picasso.Picasso
import java.io.File

/**
 * The signed-in user's profile (the home drawer's "edit profile"): picture, name, e-mail and
 * phone. A tap on the picture or "change picture" picks an image, which is compressed and uploaded
 * (ProfileImagePickCallback); while it uploads, the progress says so after 3 s and that it is
 * taking longer after 10 s.
 */
class EditProfileActivityKot : AppCompatActivity() {
    var userCacheManager: UserCacheManager? = null
    var imageFile: File? = null
    var selectedImageUri: Uri? = null
    var imageUri: Uri? = null
    var isProfileImageUpdated = false
    var handler: Handler? = Handler(Looper.getMainLooper())
    var handler2: Handler? = Handler(Looper.getMainLooper())
    var launchRunnable: Runnable? = Runnable { ProgressDialogHelper.show(this, "Uploading Picture") }
    var secondStepRunnable: Runnable? = null
    var thirdStepRunnable: Runnable? = null
    var backCallback: Runnable? = Runnable {
        ProgressDialogHelper.show(this, "Sorry, this is taking longer than usual. We'll keep trying to fetch your data.")
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            selectedImageUri = uri
            val path = UriPathResolver.getPath(this, uri)
            processImage(if (path != null) File(path) else null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_edit_profile)
        userCacheManager = UserCacheManager(this)
        val user = userCacheManager!!.getUserData()
        findViewById<TextView>(ViewIds.tvName).text = user?.name
        findViewById<TextView>(ViewIds.tvEmail).text = user?.email
        findViewById<TextView>(ViewIds.tvPhoneNumber).text = user?.phoneNumber
        showPicture(user?.profileImage)
        findViewById<ImageView>(ViewIds.ivProfileImage).setOnClickListener { pickImage.launch("image/*") }
        findViewById<TextView>(ViewIds.tvChangePicture).setOnClickListener { pickImage.launch("image/*") }
    }

    /** Compresses the picked picture and uploads it; a picture that could not be read is told. */
    fun processImage(file: File?) {
        if (file == null) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        ProgressDialogHelper.show(this, "Uploading Picture")
        ImageCompressor(this).compress(file, ProfileImagePickCallback(this))
    }

    /** The uploaded picture becomes the signed-in user's (as the app keeps the user) and shows. */
    fun onProfileImageUpdated(response: ProfileImageResponse?) {
        val json = getSharedPreferences("com.valmerix.satuser_data", MODE_PRIVATE).getString("prefs_user_data", "")
        if (!json.isNullOrEmpty()) {
            val user = org.json.JSONObject(json).put("profileImage", response?.imageUrl)
            userCacheManager!!.setUserData(user.toString())
        }
        showPicture(response?.imageUrl)
    }

    private fun showPicture(url: String?) {
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).transform(CircleTransform(0)).placeholder(R.mipmap.user_icon_placeholder)
                .into(findViewById<ImageView>(ViewIds.ivProfileImage))
        }
    }
}

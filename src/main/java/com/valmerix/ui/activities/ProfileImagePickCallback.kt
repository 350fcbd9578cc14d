/*
 * Carries a compressed profile image through upload. The compression callback checks the first
 * file's size, builds a multipart request with the file, key and token, and schedules the
 * activity's step runnables before the request goes out. The upload resolver cancels those
 * runnables on either outcome. It then shows a success or error dialog, and on error it offers a
 * retry through processImage.
 */
package com.valmerix.ui.activities

import android.text.TextUtils
import android.widget.Toast
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.commondialog.DoubleButtonDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.ProfileImageResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ImageCompressor
import com.valmerix.util.UriPathResolver
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileImagePickCallback(
    private val activity: EditProfileActivityKot
) : ImageCompressor.CompressCallback {

    override fun onSuccess(files: ArrayList<File?>?) {
        val file = files?.get(0)
        activity.imageFile = file
        // Size in KB; a missing file makes the parse fail
        if ((file?.length()?.div(1024)).toString().toInt() > 2048) {
            // Worked example: a 3,000,000-byte file is 2929 KB, so the upload stops here. Up to
            // 2048 KB, which is 2,098,175 bytes after integer division, still passes.
            ProgressDialogHelper.dismiss()
            Toast.makeText(activity, "The image size should be less than 2 MB to upload.", Toast.LENGTH_LONG).show()
            return
        }

        var imagePostFile: MultipartBody.Part? = null
        // Every non-alphanumeric character is removed, so "photo_1.jpg" is sent as "photo1jpg".
        val imageFileName = activity.imageFile?.name?.replace("[^a-zA-Z0-9]".toRegex(), "")
        // If imageFile is null, the file part stays null and the request is still sent.
        activity.imageFile?.let {
            val requestFile = it.asRequestBody(
                "image/*".toMediaTypeOrNull()
            )
            imagePostFile = MultipartBody.Part.createFormData(
                "file",
                imageFileName,
                requestFile
            )
        }
        val apiKeyBody = MultipartBody.Part.createFormData(
            "apiKey",
            "YOUR_API_KEY"
        )
        // With no userCacheManager, the token part is null.
        val tokenBody: MultipartBody.Part? = activity.userCacheManager?.let {
            MultipartBody.Part.createFormData(
                "token",
                it.getToken()
            )
        }
        // launchRunnable fires after 3 s on handler and backCallback after 10 s on handler2. Both
        // resolver outcomes remove them, so they only run if the response is slower than that.
        activity.launchRunnable?.let {
            activity.handler?.postDelayed(
                it, 3000
            )
        }
        activity.backCallback?.let {
            activity.handler2?.postDelayed(
                it, 10000
            )
        }

        val call = RestClient.getApiService().addProfileImage(imagePostFile, apiKeyBody, tokenBody)

        // The call is asynchronous. The params string is only handed to the resolver and is not
        // part of the request.
        call.enqueue(
            ProfileImageUploadResolver(
                activity,
                "{token: ${activity.userCacheManager?.getToken()}, apiKey: YOUR_API_KEY}")
        )
    }

    /**
     * Compression failure ends the flow with a dismiss-only dialog. Nothing is scheduled and
     * nothing is uploaded.
     */
    override fun onError(error: String?) {
        ProgressDialogHelper.dismiss()
        CommonDialog(activity).show(
            null,
            "Cropping picture failed with error: $error. Please try again",
            activity.getString(R.string.okay),
            false
        ) {

        }
    }
}

/**
 * Reacts to the upload result. Both outcomes dismiss the progress dialog and remove the same four
 * pending runnables before showing any dialog.
 */
class ProfileImageUploadResolver(
    private val activity: EditProfileActivityKot,
    params: String
) : ResponseResolver<ProfileImageResponse?>(activity, "addProfileImage", params) {

    override fun failure(error: APIError) {
        ProgressDialogHelper.dismiss()
        activity.launchRunnable?.let {
            activity.handler?.removeCallbacks(it)
        }
        activity.secondStepRunnable?.let {
            activity.handler?.removeCallbacks(it)
        }
        activity.thirdStepRunnable?.let {
            activity.handler?.removeCallbacks(it)
        }
        activity.backCallback?.let {
            activity.handler2?.removeCallbacks(it)
        }
        // Cancel does nothing. Retry recompresses from a file path rather than resending the
        // earlier request.
        DoubleButtonDialog(activity).show(
            activity.getString(R.string.error),
            error.message,
            activity.getString(R.string.retry),
            activity.getString(R.string.cancel),
            true,
            object : DoubleButtonDialog.ClickListener {
                override fun onNegative() {
                }

                override fun onPositive() {
                    // Retry with the selected image, falling back to the original one
                    val selectedUri = activity.selectedImageUri
                    if (selectedUri != null) {
                        val path = UriPathResolver.getPath(activity, selectedUri)
                        // A URI that resolves to no path passes null to processImage. If neither
                        // URI is set, a retry does nothing.
                        activity.processImage(if (path != null) File(path) else null)
                    } else {
                        val uri = activity.imageUri
                        if (uri != null) {
                            val path = UriPathResolver.getPath(activity, uri)
                            activity.processImage(if (path != null) File(path) else null)
                        }
                    }
                }
            }
        )
    }

    override fun success(response: ProfileImageResponse?) {
        // The flag is set before the body is checked, so it stays true even when the error dialog
        // below is shown.
        activity.isProfileImageUpdated = true
        ProgressDialogHelper.dismiss()
        activity.launchRunnable?.let {
            activity.handler?.removeCallbacks(it)
        }
        activity.secondStepRunnable?.let {
            activity.handler?.removeCallbacks(it)
        }
        activity.thirdStepRunnable?.let {
            activity.handler?.removeCallbacks(it)
        }
        activity.backCallback?.let {
            activity.handler2?.removeCallbacks(it)
        }
        // Success is shown only when both imageUrl and imagePath are non-empty. Any other body
        // gets the generic error dialog.
        if (!TextUtils.isEmpty(response?.imageUrl) && !TextUtils.isEmpty(response?.imagePath)) {
            CommonDialog(activity).show(
                null,
                "Profile image updated successfully.",
                activity.getString(R.string.ok),
                true
            ) {
                // The activity gets the response only from the dialog's callback, not when the
                // response arrives.
                activity.onProfileImageUpdated(response)
            }
        } else {
            CommonDialog(activity).show(
                activity.getString(R.string.error),
                activity.getString(R.string.something_went_wrong),
                activity.getString(R.string.ok),
                false
            ) {

            }
        }
    }
}

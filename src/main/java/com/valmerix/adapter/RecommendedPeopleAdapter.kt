/*
 * Lists suggested people with an image, a user name and a follow or following label, using the
 * Activity for inflation and image loading. onCreateViewHolder builds a DialogSingleButtonBinding
 * and attaches a ClickHandler to the whole row. onBindViewHolder fills the binding and attaches a
 * FollowClickListener to the follow label.
 */
package com.valmerix.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ClickHandler
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.ChatList
import com.valmerix.databinding.DialogSingleButtonBinding
import com.valmerix.util.CommonUtil
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

class RecommendedPeopleAdapter(
    val activity: Activity,
    val people: ArrayList<ChatList>?,
    val listener: ItemClickCallback?,
) : RecyclerView.Adapter<RecommendedPeopleAdapter.PersonViewHolder>() {
    /**
     * The row count is taken from people once, at construction. Changes to the list only show up
     * if this field is updated too; for example, a list of 5 that later grows to 6 still reports 5
     * rows.
     */
    var count: Int = people?.size ?: 0

    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val binding = holder.binding
        val person = people!![position]
        if (!TextUtils.isEmpty(person.image)) {
            // The image is not loaded while the activity is finishing or destroyed, so the image
            // view is left as it was.
            if (!activity.isFinishing && !activity.isDestroyed) {
                CommonUtil.loadImage(
                    activity,
                    (binding.tvDialogTitle as RoundedImageView),
                    person.image,
                    person.image,
                    "u",
                    true
                )
            }
        }
        (binding.tvYes as TextView).text = person.userName
        (binding.tvMessage as TextView).visibility = View.VISIBLE
        // An empty or null followStatus shows follow. Otherwise the value must parse as an
        // integer: "2" shows following, "0" shows follow, and a non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(person.followStatus) && person.followStatus.toInt() > 0) (binding.tvMessage as TextView).setText(
            StringRes.following
        ) else (binding.tvMessage as TextView).setText(StringRes.follow)
        (binding.tvMessage as TextView).setOnClickListener(
            FollowClickListener(this, person, holder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        // Inflates with the activity, against the parent but without attaching to it.
        val rowView = LayoutInflater.from(activity)
            .inflate(LayoutIds.item_view_recommended_people, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported.
        var id = ViewIds.ivUserImage
        val ivUserImage = ViewBindings.findChildViewById<RoundedImageView>(rowView, id)
        if (ivUserImage != null) {
            id = ViewIds.tvFollow
            val tvFollow = ViewBindings.findChildViewById<TextView>(rowView, id)
            if (tvFollow != null) {
                id = ViewIds.tvUserName
                val tvUserName = ViewBindings.findChildViewById<TextView>(rowView, id)
                if (tvUserName != null) {
                    val root = rowView as LinearLayout
                    // The binding takes the root, the three views found above, and the constant 3.
                    val binding = DialogSingleButtonBinding(root, ivUserImage, tvFollow, tvUserName, 3)
                    val holder = PersonViewHolder(root)
                    holder.binding = binding
                    // The row click listener is attached once per holder here, not on every bind.
                    root.setOnClickListener(ClickHandler(3, this, holder))
                    return holder
                }
            }
        }
        // Reached only when a lookup returned null; id then names that view in the error message.
        val resourceName = rowView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class PersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: DialogSingleButtonBinding
    }
}

/*
 * Binds a list of Content items into RecyclerView rows inflated from item_childstudy, with the row
 * views wired into a PlaceholderStateBinding that onCreateViewHolder builds by hand.
 * onBindViewHolder first splits on content.kind. Kind 1 shows the rounded image and picks labels
 * and an image request by the one-letter type string. Any other kind shows minutes, question count
 * and a fixed drawable loaded through Picasso. Each bind attaches a new click listener built from
 * the adapter and the bound Content item, so a click carries the item itself rather than a
 * position.
 */
package com.valmerix.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.databinding.PlaceholderStateBinding
import com.valmerix.datamodels.Content
import com.valmerix.util.CommonUtil
import com.valmerix.util.LatoRegularText
import com.google.firebase.analytics.FirebaseAnalytics
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import androidx.viewbinding.ViewBindings

/**
 * contents is read by index on every bind and for the item count, so any change to it needs a
 * matching notify call before the next layout pass.
 */
class ChildStudyAdapter(

  val context: Context?,
  val contents: ArrayList<Content>,
  val analytics: FirebaseAnalytics,
  val showImages: Boolean
) : RecyclerView.Adapter<ChildStudyAdapter.ContentViewHolder>() {


   /**
    * binding is lateinit and is set only in onCreateViewHolder's apply block, so a holder created
    * any other way throws UninitializedPropertyAccessException on its first bind.
    */
   inner class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
     lateinit var binding: PlaceholderStateBinding
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
       val content = contents[position]
      val holder = holder
      holder.binding.tvExploreCourse.text=content.title

      // rlLoading is reset to GONE first so a recycled row does not keep a visible loader; only
      // the "v" branch turns it back on.
      holder.binding.rlLoading.visibility = View.GONE
      val type = content.type
      val contentType = content.kind

      val getweekly_holder_one = holder.binding.ivPlaceholder
      // These casts throw ClassCastException at bind time if the binding's views are not a
      // RoundedImageView and a TextView.
      val week_des_id = holder.binding.rlNoResultFound as RoundedImageView
      val week_recom_1 = holder.binding.tvPlaceholder
      val week_recom_2 = holder.binding.rlInfinityBanner as TextView


      // Kind 1 hides the placeholder view and shows the rounded image, then labels the row by
      // type; all other kinds fall to the question/minutes layout below.
      if (contentType == 1) {
        getweekly_holder_one.visibility = View.GONE
        week_des_id.visibility = View.VISIBLE

            // tvTryAgain is shown by default for kind 1; "f" hides it when there is no subtitle,
            // and "c" makes it INVISIBLE so it still takes up its space.
            val loadingTextView = holder.binding.tvTryAgain
            loadingTextView.visibility = View.VISIBLE

          when (type) {
              "f" -> {
                  // For example, subtitle "12" gives "12 cards" with the tvTryAgain view shown,
                  // while a null or empty subtitle clears the text and hides that view.
                  if (content.subtitle != null && !TextUtils.isEmpty(content.subtitle)) {
                      loadingTextView.visibility = View.VISIBLE
                      week_recom_1.text = "${content.subtitle} cards"
                  } else {
                      loadingTextView.visibility = View.GONE
                      week_recom_1.text = ""
                  }

                  CommonUtil.loadImage(
                      context,
                      week_des_id,
                      content.primaryImageUrl,
                      content.fallbackImageUrl,
                      "f",
                      true
                  )
                  week_recom_2.text = "Flashcard"
              }

              "t" -> {
                  week_recom_2.text = "Doc"
                  week_recom_1.text = "${content.subtitle} pages"

                  // A "t" row loads its fallbackImageUrl, passed as both URL arguments with tag
                  // "c", only when a context exists and that URL is non-empty; otherwise it shows
                  // the fixed ic_doc_get_started drawable.
                  if (context != null && !TextUtils.isEmpty(content.fallbackImageUrl)) {
                      CommonUtil.loadImage(
                          context,
                          week_des_id,
                          content.fallbackImageUrl,
                          content.fallbackImageUrl,
                          "c",
                          true
                      )
                  } else {
                      week_des_id.setImageResource(R.drawable.ic_doc_get_started)
                  }
              }

              "c" -> {

                  CommonUtil.loadImage(
                      context,
                      week_des_id,
                      content.primaryImageUrl,
                      content.fallbackImageUrl,
                      "v",
                      true
                  )
                  holder.binding.rlLoading.visibility = View.GONE
                  week_recom_2.text = "Video"
                   loadingTextView.visibility = View.INVISIBLE
              }

              "v" -> {
                  // The loader stays visible only if at least one of the two URLs is non-empty;
                  // when both are empty it is hidden again before the image request.
                  holder.binding.rlLoading.visibility = View.VISIBLE
                  week_recom_2.text = "Video"
                  week_recom_1.text = content.subtitle

                  if (TextUtils.isEmpty(content.primaryImageUrl) && TextUtils.isEmpty(content.fallbackImageUrl)) {
                      holder.binding.rlLoading.visibility = View.GONE
                  }

                  CommonUtil.loadImage(context,week_des_id, content.primaryImageUrl, content.fallbackImageUrl,
                      "v", true)
              }

              "p" -> {
                  CommonUtil.loadImage(
                      context,
                      week_des_id,
                      content.primaryImageUrl,
                      content.fallbackImageUrl,
                      "p",
                      true)
                  week_recom_2.text = "Doc"
                  week_recom_1.text = "${content.subtitle} pages"
                  week_recom_2.text = "Doc"
                  week_recom_1.text = "${content.subtitle} pages"

                  if (context != null && !TextUtils.isEmpty(content.fallbackImageUrl)) {

                      CommonUtil.loadImage(context, week_des_id, content.fallbackImageUrl, content.fallbackImageUrl,
                          "c", true)
                  } else {
                      week_des_id.setImageResource(R.drawable.ic_doc_get_started)
                  }
              }
          }

      } else {

        getweekly_holder_one.visibility = View.VISIBLE
        holder.binding.root.visibility = View.GONE

        // When minutes is null the text is cleared.
        if (content.minutes != null) {
          week_recom_1.text = "${content.minutes} min"
        } else {
          week_recom_1.text = ""
        }

        // For example, minutes 15 and questionCount 20 give "15 min" and "20 Ques"; null minutes
        // clears that text.
        week_recom_2.text = "${content.questionCount} Ques"

        // Picasso's RequestCreator setters change the same request and return it, so these
        // separate statements configure one request; centerInside needs a target size, which fit()
        // supplies by waiting for the view to be measured.
        val imageRequest = Picasso.get().load(R.drawable.ic_recom_tests)
        imageRequest.error(R.drawable.ic_doc_new_content_big)
        imageRequest.centerInside()
        imageRequest.fit()
        imageRequest.into(week_des_id as ImageView, null)
      }
      // A fresh listener is made on each bind, holding the adapter and this position's Content, so
      // it replaces any listener left on a recycled row.
      holder.binding.progressWheel.setOnClickListener(ContentClickListener(this, content))
    }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_childstudy, parent, false)

    // Look up every required child view; a missing one is reported by its resource name
    var id = R.id.ivTest
    // id is reassigned before each lookup, so when a lookup returns null, id still holds that
    // view's ID for the error message after the nested block.
    val getCourseExploreImg = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView?
    if (getCourseExploreImg != null) {
      id = R.id.ivTestIcon
      val imgButton = ViewBindings.findChildViewById<View>(view, id) as ImageView?
      if (imgButton != null) {
        id = R.id.llUnAttempted
        // llUnAttempted is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? != null) {
          // The inflated root must be a CardView, or this cast throws; it is passed twice to the
          // binding constructor.
          val rootView = view as CardView
          id = R.id.rlImgIcon
          val vLoadingLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?
          if (vLoadingLayout != null) {
            id = R.id.rlVidIcon
            val rlVidIcon = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?
            if (rlVidIcon != null) {
              id = R.id.tvQuizTitle
              val tvExploreName = ViewBindings.findChildViewById<View>(view, id) as TextView?
              if (tvExploreName != null) {
                id = R.id.tvTotalQuestion
                val totalQuestionText = ViewBindings.findChildViewById<View>(view, id) as LatoRegularText?
                if (totalQuestionText != null) {
                  id = R.id.tvTotalTime
                  val tvExploreCourseMinute = ViewBindings.findChildViewById<View>(view, id) as LatoRegularText?
                  if (tvExploreCourseMinute != null) {
                    id = R.id.vDivider
                    val exploreCourseLive = ViewBindings.findChildViewById<View>(view, id)
                    if (exploreCourseLive != null) {

    // The arguments are positional, so their order has to match the PlaceholderStateBinding
    // constructor exactly.
    val viewBinding=  PlaceholderStateBinding(rootView,getCourseExploreImg,imgButton,rootView,vLoadingLayout,rlVidIcon,
      tvExploreName,totalQuestionText, tvExploreCourseMinute,exploreCourseLive)

    return ContentViewHolder(rootView).apply {
      binding = viewBinding
    }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

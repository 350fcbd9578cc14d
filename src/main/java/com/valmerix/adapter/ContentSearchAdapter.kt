/*
 * Binds search results, at most three of them, into cards inflated from a fixed layout, and
 * forwards card clicks to click listeners. The view holder is built once in onCreateViewHolder,
 * which looks up every view by id and packs them into a ContentSearchItemBinding. onBindViewHolder
 * then reads that binding to fill one card per ContentItem. An item with an empty type gets
 * document, test and video counts. Any other item gets views, rating, a lock label and a thumbnail
 * chosen by its type code. The user data read at construction decides whether a locked item still
 * shows its unlock label.
 */
package com.valmerix.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ContentActionListener
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ContentSearchItemBinding
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.UserData
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.UserCacheManager
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The list may be null, and then the adapter shows nothing; listener is kept as a public property
 * for click handling.
 */
class ContentSearchAdapter(
    activity: FragmentActivity,
    val items: ArrayList<ContentItem>?,
    val listener: ItemClickCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as an Activity so it can be passed to CommonUtil and DimensionUtil during binding.
     */
    val activity: Activity = activity
    /**
     * Read once when the adapter is created, so later changes to the cached user are not seen by
     * cards bound afterwards.
     */
    val userData: UserData? = UserCacheManager.getInstance(activity).getUserData()

    override fun getItemCount(): Int {
        // At most three results are shown
        items?.let {
            // For example, five items give a count of 3 and two items give 2, so positions never
            // pass index 2 even when the list is longer.
            if (it.size > 3) return 3
            else return it.size
        }
        // Reached only when items is null, so this yields 0.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only source of holders and always
        // returns a ContentViewHolder.
        val viewHolder = holder as ContentViewHolder
        items?.let {
            // Only the last item of a list with two or more entries takes this branch; with a
            // single item, position 0 goes to the else branch.
            if(position==it.size-1 && it.size>1)
                viewHolder.binding.rlVidIcon.visibility = View.GONE
            else
                viewHolder.binding.mCardView.visibility = View.VISIBLE
            // In the empty-type branch below, this listener is replaced by a ContentActionListener
            // set on the same card.
            viewHolder.binding.mCardView.setOnClickListener(ViewHolderClickListener(this, viewHolder))
            val contentItem = it[position]
            // With a subtitle the text is the formatted title, then " | ", then the raw subtitle;
            // otherwise it is the formatted title alone.
            if (!TextUtils.isEmpty(contentItem.subtitle)) {
                viewHolder.binding.tvContentTitle.text =
                    CommonUtil.formatTitle(contentItem.title) + " | " + contentItem.subtitle
            } else {
                viewHolder.binding.tvContentTitle.text = CommonUtil.formatTitle(contentItem.title)
            }

            // TextUtils.isEmpty is true for both null and "", so either one selects the
            // count-stats layout.
            if (TextUtils.isEmpty(contentItem.type)) {
                viewHolder.binding.llCourseStats.visibility = View.VISIBLE
                viewHolder.binding.rlRatingCommentLayout.visibility = View.GONE
                viewHolder.binding.ivIconImage.setImageResource(DrawableRes.ic_doc_get_started)

                // Each of the three counts is shown only when it is positive, and the label takes
                // the singular form for exactly 1, so 1 gives StringRes.doc and 2 gives
                // StringRes.docs.
                if (contentItem.docCount > 0) {
                    viewHolder.binding.llDocuments.visibility = View.VISIBLE
                    viewHolder.binding.tvDocumentCount.text = contentItem.docCount.toString()
                    viewHolder.binding.tvLabelDocuments.setText(if (contentItem.docCount == 1) StringRes.doc else StringRes.docs)
                } else viewHolder.binding.llDocuments.visibility = View.GONE

                if (contentItem.testCount > 0) {
                    viewHolder.binding.llTests.visibility = View.VISIBLE
                    viewHolder.binding.tvTestCount.text = contentItem.testCount.toString()
                    viewHolder.binding.tvLabelTests.setText(if (contentItem.testCount == 1) StringRes.test else StringRes.tests)
                } else viewHolder.binding.llTests.visibility = View.GONE

                if (contentItem.videoCount > 0) {
                    viewHolder.binding.llVideos.visibility = View.VISIBLE
                    viewHolder.binding.tvVideoCount.text = contentItem.videoCount.toString()
                    viewHolder.binding.tvLabelVideos.setText(if (contentItem.videoCount == 1) StringRes.video else StringRes.videos)
                } else viewHolder.binding.llVideos.visibility = View.GONE

                // This card-level listener supersedes the ViewHolderClickListener attached above,
                // so clicks here go through ContentActionListener with the code 4, this adapter
                // and the item.
                val listener = ContentActionListener(4,this,contentItem)
                viewHolder.binding.mCardView.setOnClickListener(listener)

                // These wrap-content params carry a 10 dp end margin, converted to pixels, and are
                // applied to at most one stat layout below.
                val mParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                mParam.setMargins(0, 0, DimensionUtil.dpToPx(activity, 10), 0)

                // Without the video stat, the visible document or test stat gets the trailing margin
                if (viewHolder.binding.llVideos.visibility == View.GONE) {
                    if (viewHolder.binding.llDocuments.visibility == View.VISIBLE) {
                        viewHolder.binding.llDocuments.setLayoutParams(mParam)
                    } else if (viewHolder.binding.llTests.visibility == View.VISIBLE) {
                        viewHolder.binding.llTests.setLayoutParams(mParam)
                    }
                }
            } else {
                // Non-empty types hide the count row and show the views and rating row instead.
                viewHolder.binding.llCourseStats.visibility = View.GONE
                viewHolder.binding.rlRatingCommentLayout.visibility = View.VISIBLE
                val l: Long = contentItem.viewCount
                // A zero or negative count hides both the eye icon and the text; otherwise the
                // text is CommonUtil.formatCount of the value followed by " views".
                if (l > 0) {
                    viewHolder.binding.imageViewContent.visibility = View.VISIBLE
                    viewHolder.binding.tvContentViews.visibility = View.VISIBLE
                    viewHolder.binding.tvContentViews.text = CommonUtil.formatCount(l) + " views"
                } else {
                    viewHolder.binding.imageViewContent.visibility = View.GONE
                    viewHolder.binding.tvContentViews.visibility = View.GONE
                }

                val a: Double = contentItem.rating
                // The rating is printed with Double.toString, so 4.5 shows as "4.5", and a value
                // of 0 or less hides both the icon and the text.
                if (a > 0) {
                    viewHolder.binding.imageViewRate.visibility = View.VISIBLE
                    viewHolder.binding.tvContentRating.visibility = View.VISIBLE
                    viewHolder.binding.tvContentRating.text = a.toString()
                } else {
                    viewHolder.binding.imageViewRate.visibility = View.GONE
                    viewHolder.binding.tvContentRating.visibility = View.GONE
                }

                var isMyCourses = false
                // The item counts as owned when its non-empty courseId equals any course id as a
                // string, ignoring case; for example, courseId "12" matches a course whose id is
                // 12.
                if (userData?.courses != null && userData.courses.isNotEmpty()) {
                    isMyCourses = userData.courses.any { entry ->
                        !TextUtils.isEmpty(contentItem.courseId) && contentItem.courseId
                            .equals(entry.id.toString(), true)
                    }
                }
                // The unlock label appears only for locked items the user does not own.
                if (contentItem.isLocked && !isMyCourses) viewHolder.binding.tvUnlock.visibility = View.VISIBLE
                else viewHolder.binding.tvUnlock.visibility = View.GONE

                // A type code outside these five leaves the icon and the video overlay untouched
                // by this block.
                when(contentItem.type){
                    "c"->{
                        viewHolder.binding.ivIconImage.setImageResource(DrawableRes.icon_vimeo_video)
                    }
                    "f"->{
                        viewHolder.binding.ivIconImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        // The image URL is passed as both the primary and the second URL, together
                        // with the "f" code and false.
                        CommonUtil.loadContentThumbnail(
                            activity, viewHolder.binding.ivIconImage, contentItem.imageUrl, contentItem.imageUrl,
                            "f", false
                        )
                    }
                    "p", "t"->{
                        viewHolder.binding.rlVidIcon.visibility = View.GONE
                        CommonUtil.loadContentThumbnail(
                            activity, viewHolder.binding.ivIconImage, contentItem.imageUrl, contentItem.imageUrl,
                            contentItem.type, false
                        )
                    }
                    "v"->{
                        // Only "v" passes the video thumbnail URL first, with the image URL as the
                        // second argument and true as the last flag.
                        viewHolder.binding.rlVidIcon.visibility = View.VISIBLE
                        CommonUtil.loadContentThumbnail(
                            activity, viewHolder.binding.ivIconImage, contentItem.videoThumbnailUrl, contentItem.imageUrl,
                            "v", true
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        mParent: ViewGroup,
        mViewType: Int
    ): RecyclerView.ViewHolder {
        val mainGroup = LayoutInflater.from(mParent.context).inflate(LayoutIds.itemview_vertical_content_search,
            mParent, false)

        // Every view of the layout must be present, the first missing one is reported
        fun <T : View> requireView(id: Int): T =
            mainGroup.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + mainGroup.resources.getResourceName(id))

        val imageViewContent = requireView<ImageView>(ViewIds.imageViewContent)
        val imageViewRate = requireView<ImageView>(ViewIds.imageViewRate)
        val ivIconImage = requireView<RoundedImageView>(ViewIds.ivIconImage)
        val llCourseStats = requireView<LinearLayout>(ViewIds.llCourseStats)
        val llDocuments = requireView<LinearLayout>(ViewIds.llDocuments)
        // The sub-course views are checked for presence only and are not passed into the binding.
        requireView<LinearLayout>(ViewIds.llSubCourses)
        val llTests = requireView<LinearLayout>(ViewIds.llTests)
        val llVideos = requireView<LinearLayout>(ViewIds.llVideos)
        val mCardView = requireView<CardView>(ViewIds.mCardView)
        // This cast throws if the inflated layout's root is not a RelativeLayout.
        val root = mainGroup as RelativeLayout
        val rlRatingCommentLayout = requireView<LinearLayout>(ViewIds.rlRatingCommentLayout)
        val rlVidIcon = requireView<RelativeLayout>(ViewIds.rlVidIcon)
        val tvContentRating = requireView<TextView>(ViewIds.tvContentRating)
        val tvContentTitle = requireView<TextView>(ViewIds.tvContentTitle)
        val tvContentViews = requireView<TextView>(ViewIds.tvContentViews)
        val tvDocumentCount = requireView<TextView>(ViewIds.tvDocumentCount)
        val tvLabelDocuments = requireView<TextView>(ViewIds.tvLabelDocuments)
        requireView<TextView>(ViewIds.tvLabelSubCourses)
        val tvLabelTests = requireView<TextView>(ViewIds.tvLabelTests)
        val tvLabelVideos = requireView<TextView>(ViewIds.tvLabelVideos)
        requireView<TextView>(ViewIds.tvSubCourses)
        val tvTestCount = requireView<TextView>(ViewIds.tvTestCount)
        val tvUnlock = requireView<TextView>(ViewIds.tvUnlock)
        val tvVideoCount = requireView<TextView>(ViewIds.tvVideoCount)

        // The arguments are positional, so their order must follow the ContentSearchItemBinding
        // constructor exactly.
        val binding = ContentSearchItemBinding(
            root, imageViewContent, imageViewRate, ivIconImage, llCourseStats, llDocuments,
            llTests, llVideos, mCardView, rlRatingCommentLayout, rlVidIcon, tvContentRating,
            tvContentTitle, tvContentViews, tvDocumentCount, tvLabelDocuments, tvLabelTests,
            tvLabelVideos, tvTestCount, tvUnlock, tvVideoCount
        )
        val viewHolder = ContentViewHolder(root)
        // The binding has to be assigned before the holder is returned, because onBindViewHolder
        // reads it on every bind.
        viewHolder.binding = binding
        return viewHolder
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * It is set only by onCreateViewHolder; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: ContentSearchItemBinding
    }

}

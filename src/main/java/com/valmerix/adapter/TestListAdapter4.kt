/*
 * Shows a filterable list of ContentItem2 entries in RecyclerView cards whose layout depends on
 * each item's numeric type: 1 for video, flash-card or document content, 2 for tests, 3 for
 * dynamic tests and 4 for live classes. onCreateViewHolder inflates the row and builds an
 * ItemContentBinding, failing at once if any view is missing. onBindViewHolder reads the item from
 * filteredItems and shows or hides the binding's views according to the type. filteredItems is the
 * list the RecyclerView sees, and updateList, setItems and the filter's publishResults each
 * replace it and redraw every row. The filter always searches the full items list and reports each
 * new count to listener when one is set.
 */
package com.valmerix.adapter

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.callback.ItemCountCallback
import com.valmerix.datamodels.ContentItem2
import com.valmerix.databinding.ItemContentBinding
import com.valmerix.util.CommonUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TestListAdapter4(
    activity: FragmentActivity, val callback: ItemClickCallback?,
    val items: ArrayList<ContentItem2>,
    val hideTimeLimit: Boolean
) :
    RecyclerView.Adapter<TestListAdapter4.ContentViewHolder>(), Filterable {

    /**
     * The constructor parameter is kept as a plain Activity, which is all the inflater, string and
     * color lookups below need.
     */
    val activity: Activity = activity
    /**
     * Starts as the same list object as items, not a copy, so changes to items show here until a
     * filter or setter replaces it.
     */
    var filteredItems: ArrayList<ContentItem2> = items
    /**
     * Increased by a type-2 item's parsed question count each time that row is bound.
     */
    var totalQuestions = 0
    val hideStats = false
    var listener: ItemCountCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val v = LayoutInflater.from(activity).inflate(LayoutIds.item_content, null, false) as LinearLayout

        // Every view of the layout is required; the first missing one is reported by name
        fun <T : View> requireView(id: Int): T =
            v.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // Arguments follow the binding's constructor order, so adding or moving a view means
        // changing this list in step.
        val binding = ItemContentBinding(
            v,
            requireView(ViewIds.ivIconImage),
            requireView(ViewIds.ivIconTestImage),
            requireView(ViewIds.llContentStats),
            requireView(ViewIds.llLiveStats),
            requireView(ViewIds.mCardView),
            requireView(ViewIds.rlVidIcon),
            requireView(ViewIds.tvContentTitle),
            requireView(ViewIds.tvContentType),
            requireView(ViewIds.tvLive),
            requireView(ViewIds.tvLiveDate),
            requireView(ViewIds.tvLiveDateSubCourse),
            requireView(ViewIds.tvLiveTime),
            // tvPremium has to be present but is not part of the binding
            requireView<TextView>(ViewIds.tvNumber).also { requireView<TextView>(ViewIds.tvPremium) },
            requireView(ViewIds.tvQuestionCount),
            requireView(ViewIds.tvTotalTime),
            requireView(ViewIds.tvUnlock),
            requireView(ViewIds.tvUnlockDynamic),
            requireView(ViewIds.tvUnlockLive),
            requireView(ViewIds.tvViewed)
        )
        val holder = ContentViewHolder(v)
        // Every holder gets its binding here, before the first bind reads it.
        holder.binding = binding
        return holder
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(_holder: ContentViewHolder, bindPosition: Int) {
        // The row index is read from the holder rather than bindPosition, and the same index is
        // later handed to the click listener.
        val position = _holder.bindingAdapterPosition
        val item = filteredItems[position]
        val binding = _holder.binding

        // Concatenating with an empty string turns a null title into the text "null" instead of
        // failing.
        binding.tvContentTitle.text = "" + item.getTitle()
        val tvNumber = binding.tvNumber
        val tvLive = binding.tvLive
        val tvLiveTime = binding.tvLiveTime
        val rlVidIcon = binding.rlVidIcon
        val ivIconImage = binding.ivIconImage
        if (hideStats) {
            tvNumber.visibility = View.GONE
            ivIconImage.visibility = View.VISIBLE
            rlVidIcon.visibility = View.GONE
        }
        // Lock status must be an integer string, or Integer.parseInt throws NumberFormatException.
        // For example, "1" with hideTimeLimit false shows both unlock labels, while "0" hides
        // them.
        val isFree = Integer.parseInt(item.getLockStatus())
        val tvUnlockLive = binding.tvUnlockLive
        val tvUnlock = binding.tvUnlock
        if (isFree > 0 && !hideTimeLimit) {
            tvUnlock.visibility = View.VISIBLE
            tvUnlockLive.visibility = View.VISIBLE
        } else {
            tvUnlock.visibility = View.GONE
            tvUnlockLive.visibility = View.GONE
        }

        // Only the exact string "1" marks the item as viewed; any other value, empty or null,
        // hides the label.
        if (!TextUtils.isEmpty(item.getViewedStatus())
            && item.getViewedStatus().equals("1")
        ) {
            binding.tvViewed.visibility = View.VISIBLE
            binding.tvViewed.setText(StringRes.viewed)
        } else {
            binding.tvViewed.visibility = View.GONE
        }

        val type = item.getType()
        val cardView = binding.mCardView
        val tvLiveDate = binding.tvLiveDate
        val llContentStats = binding.llContentStats
        val llLiveStats = binding.llLiveStats
        val ivTestImage = binding.ivIconTestImage
        val tvQuestionCount = binding.tvQuestionCount
        val tvLiveDateSubCourse = binding.tvLiveDateSubCourse
        val tvContentType = binding.tvContentType
        val tvTotalTime = binding.tvTotalTime
        val tvUnlockDynamic = binding.tvUnlockDynamic
        val tvContentTitle = binding.tvContentTitle
        val tvViewed = binding.tvViewed
        // Each branch sets the visibility of the views it uses, because a recycled holder may
        // still show another type's layout. A type outside 1 to 4 changes nothing past the title,
        // lock and viewed labels set above.
        when (type) {
            1 -> {
                tvQuestionCount.visibility = View.GONE
                val contentType = item.getContentType()
                // For example, "V" or "c" is labelled as video, "F" as flash card, and any other
                // value, including empty, as document.
                if (contentType.equals("c", ignoreCase = true)
                    || contentType.equals("v", ignoreCase = true)
                ) {
                    tvContentType.text = activity.getString(StringRes.video)
                } else if (contentType.equals("f", ignoreCase = true)) {
                    tvContentType.text = activity.getString(StringRes.flash_Card)
                } else {
                    tvContentType.text = activity.getString(StringRes.doc)
                }

                // Duration text is shown as given; an empty or null duration hides the time.
                if (!TextUtils.isEmpty(item.getDuration())) {
                    tvTotalTime.text = item.getDuration()
                    tvTotalTime.visibility = View.VISIBLE
                } else {
                    tvTotalTime.visibility = View.GONE
                }

                // Content rows show the plain icon and the content stats row, hiding the test,
                // live and dynamic-unlock views that earlier binds may have left visible.
                ivTestImage.visibility = View.GONE
                ivIconImage.visibility = View.VISIBLE
                tvContentTitle.setTextColor(getColor(activity, ColorRes.almost_black))
                llLiveStats.visibility = View.GONE
                llContentStats.visibility = View.VISIBLE
                tvLiveDate.visibility = View.GONE
                tvLiveDateSubCourse.visibility = View.GONE
                tvUnlockDynamic.visibility = View.GONE

                // A video type ("v" or "c") gets the video overlay and loads with type "v"; any
                // other non-empty type passes its own value to CommonUtil.loadContentImage.
                if (!TextUtils.isEmpty(item.getContentType())) {
                    if (item.getContentType().equals("v", ignoreCase = true) || item.getContentType().equals("c", ignoreCase = true)) {
                        rlVidIcon.visibility = View.VISIBLE
                        CommonUtil.loadContentImage(
                            activity,
                            ivIconImage,
                            item.getImageUrl(),
                            item.getThumbnailUrl(),
                            "v",
                            true
                        )
                    } else {
                        rlVidIcon.visibility = View.GONE
                        CommonUtil.loadContentImage(activity, ivIconImage, item.getImageUrl(), item.getThumbnailUrl(), item.getContentType(), true)
                    }
                } else {
                    if (item.getContentType().equals("f", ignoreCase = true)) {
                        rlVidIcon.visibility = View.VISIBLE
                        CommonUtil.loadContentImage(activity, ivIconImage, item.getImageUrl(), item.getThumbnailUrl(), "f", true)
                    } else {
                        rlVidIcon.visibility = View.GONE
                        ivIconImage.setImageResource(DrawableRes.ic_doc_new_content_big)
                    }
                }
            }
            2 -> {
                // A count is shown only if it is non-empty and does not contain "null". For
                // example, "25" shows "25 ques" and adds 25 to totalQuestions.
                if (!TextUtils.isEmpty(item.getQuestionCount()) && !item.getQuestionCount().contains("null")) {
                    totalQuestions += Integer.parseInt(item.getQuestionCount())
                    tvQuestionCount.visibility = View.VISIBLE
                    tvQuestionCount.text = item.getQuestionCount() + " ques"
                }
                // 518400 minutes is shown as no time limit
                if (item.isNoTimeLimit() || item.getTimeLimit().equals("518400")) {
                    tvTotalTime.text = activity.getString(StringRes.no_time_limit)
                } else {
                    tvTotalTime.text = StringBuilder().append(item.getTimeLimit()).append(" min").toString()
                }
                // An attempted test is labelled as a result and hides its time and question count,
                // and the viewed label switches to the attempted text.
                if (item.isAttempted()) {
                    tvContentType.text = activity.getString(StringRes.result)
                    tvTotalTime.visibility = View.GONE
                    tvQuestionCount.visibility = View.GONE
                    tvViewed.text = activity.getString(StringRes.attempted)
                    tvViewed.visibility = View.VISIBLE
                } else {
                    tvContentType.text = activity.getString(StringRes.test)
                    tvTotalTime.visibility = View.VISIBLE
                    tvViewed.visibility = View.GONE
                }

                rlVidIcon.visibility = View.GONE
                ivTestImage.visibility = View.VISIBLE
                ivIconImage.visibility = View.GONE
                tvContentTitle.setTextColor(getColor(activity, ColorRes.almost_black))
                llLiveStats.visibility = View.GONE
                llContentStats.visibility = View.VISIBLE
                tvLiveDateSubCourse.visibility = View.GONE
                tvLiveDate.visibility = View.GONE
                tvUnlockDynamic.visibility = View.GONE
                // This runs after the attempted check, so a count of "0" always ends with the
                // scheduled-test label and no count, even for an attempted test.
                if (item.getQuestionCount() != null && item.getQuestionCount().equals("0")) {
                    tvQuestionCount.visibility = View.GONE
                    tvContentType.text = "Scheduled Test"
                }
                // A time limit of "0" hides the time, overriding the visibility set by the
                // branches above.
                if (item.getTimeLimit().equals("0")) {
                    tvTotalTime.visibility = View.GONE
                }
            }
            3 -> {
                tvQuestionCount.text = item.getQuestionCount() + " ques"
                tvContentType.text = activity.getString(StringRes.dynamic_test)
                // With hideTimeLimit the time shows a no-time-limit text and the dynamic unlock
                // label is hidden; otherwise the time is hidden and the unlock label is shown.
                if(hideTimeLimit){
                    tvTotalTime.text = activity.getString(StringRes.no_time_limit)
                    tvTotalTime.visibility = View.VISIBLE
                    tvUnlockDynamic.visibility = View.GONE
                } else {
                    tvTotalTime.visibility = View.GONE
                    tvUnlockDynamic.visibility = View.VISIBLE
                }

                ivTestImage.visibility = View.VISIBLE
                ivIconImage.visibility = View.GONE
                tvContentTitle.setTextColor(getColor(activity, ColorRes.almost_black))
                llLiveStats.visibility = View.GONE
                llContentStats.visibility = View.VISIBLE
                tvLiveDateSubCourse.visibility = View.GONE
                tvLiveDate.visibility = View.GONE
                ivIconImage.setImageResource(DrawableRes.ic_recom_tests)
            }
            4 -> {
                rlVidIcon.visibility = View.GONE
                tvUnlockDynamic.visibility = View.GONE
                llLiveStats.visibility = View.VISIBLE
                llContentStats.visibility = View.GONE
                tvLiveDateSubCourse.visibility = View.VISIBLE
                tvLiveDate.visibility = View.GONE
                ivIconImage.visibility = View.GONE
                ivTestImage.visibility = View.GONE
                // The live date is expected as month/day/year with 12-hour time, seconds and an
                // AM/PM marker; if parsing fails, the exception is printed and convertedDate stays
                // null.
                val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
                var convertedDate: Date? = null
                try {
                    convertedDate = dateFormat.parse(item.getLiveDate())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val dateFormatDay = SimpleDateFormat("dd")
                val dateFormatMonth = SimpleDateFormat("MMM")
                val dateFormatTime = SimpleDateFormat("hh:mm a")

                // Each part falls back to empty text when parsing failed, so the card then shows
                // only the line break and "at " with no time.
                val dateDay = convertedDate?.let { dateFormatDay.format(it) } ?: ""
                val dateMonth = convertedDate?.let { dateFormatMonth.format(it) } ?: ""
                val dateTime = convertedDate?.let { dateFormatTime.format(it) } ?: ""

                // Puts the month abbreviation above the day, so month "Mar" and day "07" give
                // "Mar\n 07".
                val dateText = "$dateMonth\n $dateDay"
                tvLiveDateSubCourse.text = dateText

                val c = Calendar.getInstance()
                val endDate = item.getEndDate()
                val f = SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa")
                // The current time is formatted and parsed back with the same pattern, which drops
                // milliseconds so it compares with the end date to the whole second.
                val currentDate: String= f.format(c.time)
                // Stays false if the end date fails to parse, so such a class is still shown as
                // live.
                var isLiveEnded = false
                try {
                    val current = f.parse(currentDate)
                    val end = f.parse(endDate)
                    if(end!=null){
                        // A class counts as ended only once its end time is strictly before now;
                        // an end time equal to now is still live.
                        isLiveEnded = end.before(current)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Ended classes show the start time after "ended at" in normal weight and muted
                // tag colors. Live ones set bold, red and blue again, which recycled views need
                // because the other branch changed them.
                if(isLiveEnded){
                    tvLive.setTypeface(null, Typeface.NORMAL)
                    tvLive.text = "Live class ended at $dateTime"
                    tvLiveTime.visibility = View.GONE
                    tvLiveDateSubCourse.setTextColor(getColor(activity, ColorRes.tag_text))
                    tvLiveTime.setTextColor(getColor(activity, ColorRes.tag_text))
                    tvLive.setTextColor(getColor(activity, ColorRes.tag_text))
                    tvContentTitle.setTextColor(getColor(activity, ColorRes.tag_text))
                } else {
                    tvLive.setTypeface(Typeface.DEFAULT_BOLD)
                    tvLive.text = activity.getString(StringRes.live)
                    tvLiveTime.visibility = View.VISIBLE
                    tvLiveTime.text = "at $dateTime"
                    tvLiveDateSubCourse.setTextColor(getColor(activity, ColorRes.text_Blue))
                    tvLiveTime.setTextColor(getColor(activity, ColorRes.gray_text2))
                    tvLive.setTextColor(getColor(activity, ColorRes.red))
                    tvContentTitle.setTextColor(getColor(activity, ColorRes.almost_black))
                }
            }
        }

        // The listener gets the adapter, the holder and the position read from the holder at bind
        // time.
        cardView.setOnClickListener(ContentItemClickListener(this, _holder, position))
    }

    /** Shows list in place of the filtered items. */
    fun updateList(list: ArrayList<ContentItem2>) {
        // The given list replaces filteredItems by reference and every row is redrawn; items,
        // which the filter searches, stays unchanged.
        filteredItems = list
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        // Each call returns a new filter that reads this adapter's items and writes its
        // filteredItems.
        return TestListFilter()
    }

    inner class TestListFilter : Filter() {
        /**
         * An empty constraint returns items itself, not a copy, so the adapter then shows the full
         * list object.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filter = charSequence.toString()
            val newItems: ArrayList<ContentItem2>
            if (filter.isEmpty()) {
                newItems = items
            } else {
                val resultList = ArrayList<ContentItem2>()
                for (obj in items) {
                    // tests are matched on their graded flag, other items on their viewed status
                    if (obj.getType() == 2) {
                        // For a test the constraint must parse as an integer, or toInt throws
                        // NumberFormatException: "1" keeps graded tests and "0" keeps ungraded
                        // ones. Other types compare the constraint as a string with their viewed
                        // status, so "1" keeps viewed items.
                        if ((if (obj.isGraded()) 1 else 0) == filter.toInt()) {
                            resultList.add(obj)
                        }
                    } else {
                        if (obj.getViewedStatus().equals(filter)) {
                            resultList.add(obj)
                        }
                    }
                }
                newItems = resultList

            }
            val filterResults = FilterResults()
            filterResults.values = newItems
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList of ContentItem2;
            // the count sent to listener is the size after the swap.
            filteredItems = filterResults.values as ArrayList<ContentItem2>
            notifyDataSetChanged()
            listener?.onItemCountChanged(filteredItems.size)
        }
    }


    /**
     * View Holder
     */
    class ContentViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Set once in onCreateViewHolder right after construction; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: ItemContentBinding
    }

    fun setItems(items: ArrayList<ContentItem2>) {
        // Like updateList, this replaces only filteredItems, so a later filter pass still starts
        // from the constructor's items.
        filteredItems = items
        notifyDataSetChanged()
    }

}

/*
 * Fills a vertical list with one row per chapter, but for users who have not paid, some positions
 * are swapped for promotional cards that open the payment screen. getItemViewType picks each
 * position's type, onCreateViewHolder inflates the matching layout and wraps it in a holder, and
 * onBindViewHolder fills that holder. A promotional row takes the place of the chapter at that
 * position, because binding still indexes chapters by position and the row count equals
 * chapters.size. Chapter rows host a nested list driven by a new ChapterContentAdapter, which can
 * be limited to free contents. Both promotional cards read their category text and image address
 * from the default shared preferences and log analytics events under names built from the stored
 * category name.
 */
package com.valmerix.adapter

import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.ChapterBinding
import com.valmerix.databinding.ClassGroupShareBinding
import com.valmerix.databinding.ViewResultCardBinding
import com.valmerix.datamodels.ChapterGroup
import com.valmerix.datamodels.Content
import com.valmerix.payment.ui.PaymentBaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso

/**
 * With filterEmpty true, a chapter keeps only contents with no price or a price of zero or less,
 * unless isPaid is true, in which case every content is kept; with filterEmpty false, all contents
 * are shown. analytics, activity, unitId, subjectName, sourceTag and isPaid are passed on to each
 * ChapterContentAdapter.
 */
class ChapterBannerAdapter(
    val analytics: FirebaseAnalytics,
    flag: Boolean,
    val activity: FragmentActivity,
    val chapters: ArrayList<ChapterGroup>,
    val unitId: Int,
    val subjectName: String?,
    val sourceTag: String?,
    val isPaid: Boolean,
    var filterEmpty: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by a new list on each chapter bind, so the list handed to one row's
     * ChapterContentAdapter is never reused for another row.
     */
    var filteredContent = mutableListOf<Content>()

    /** The free-only filter, under the name the free filter's handler sets it. */
    var showFreeOnly: Boolean
        get() = filterEmpty
        set(value) { filterEmpty = value }
    /**
     * The activity's default shared preferences, assigned in init. Both promotional cards read
     * catName, catId and keys built from catId here.
     */
    val prefs: SharedPreferences
    var bannerShown = false

    init {
        prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    /**
     * Promotional rows replace chapter rows rather than adding to the count.
     */
    override fun getItemCount(): Int = chapters.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A position's type depends only on the position, the chapter count and whether the user
     * has paid.
     */
    override fun getItemViewType(position: Int): Int {
        // Asking for the top row again clears the record that the offer card was placed.
        if (position == 0) {
            bannerShown = false
        }

        // The offer card goes to position 2, or to the last row when that comes before it, when
        // there are at least 2 rows. Example with 5 chapters unpaid: position 2 is type 2,
        // position 4 is type 3, position 6 does not exist. With 2 chapters, position 1 is the last
        // row and becomes type 2.
        return when {
            // When isPaid is true, neither promotional type is returned, so every row is a chapter
            // row of type 3. With a single chapter the offer card never appears, and the banner at
            // position 6 needs at least 7 chapters.
            chapters.size >= 2 && position == minOf(2, chapters.size - 1) && !isPaid -> {
                bannerShown = true
                2
            }

            // Position 6 gets the banner when it is not the offer card.
            position == 6 && !isPaid -> 1
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChapterHolder -> {
                val chapter = chapters[position]
                filteredContent = mutableListOf()

                // A new layout manager and a new nested adapter are set on every bind, so a
                // recycled row does not keep the previous chapter's contents.
                val linearLayoutManager = LinearLayoutManager(activity)
                (holder.binding.rvContent as RecyclerView).layoutManager = linearLayoutManager

                if (filterEmpty) {
                    for (i in 0 until chapters[position].getContents().size) {
                        val content = chapters[position].getContents()[i] as Content
                        // An empty price keeps the content. Otherwise the price must parse as a
                        // double, and a non-numeric string throws NumberFormatException even when
                        // isPaid is true, because the parse runs before isPaid is checked.
                        // Example: price "0" is kept, and "49" is dropped unless isPaid.
                        if (TextUtils.isEmpty(content.getPrice()) || !(content.getPrice().toDouble() > 0.0) || isPaid) {
                            filteredContent.add(content)
                        }
                    }

                    if (filteredContent.isNotEmpty()) {
                        // A recycled row may have been hidden for an earlier chapter
                        holder.binding.tvChapterTitle.visibility = View.VISIBLE
                        holder.binding.rvContent.visibility = View.VISIBLE
                        (holder.binding.tvChapterTitle as TextView).text = chapters[position].getTitle().trim()
                        val adapter = ChapterContentAdapter(
                            analytics,
                            activity,
                            filteredContent,
                            chapters[position].getChapterId(),
                            unitId,
                            subjectName,
                            sourceTag,
                            isPaid,
                            true
                        )
                        (holder.binding.rvContent as RecyclerView).adapter = adapter
                    } else {
                        // When nothing passes the filter, the title and nested list are hidden, so
                        // the row shows no heading without contents.
                        holder.binding.tvChapterTitle.visibility = View.GONE
                        holder.binding.rvContent.visibility = View.GONE
                    }
                } else {
                    holder.binding.tvChapterTitle.visibility = View.VISIBLE
                    holder.binding.rvContent.visibility = View.VISIBLE
                    val adapter = ChapterContentAdapter(
                        analytics,
                        activity,
                        chapters[position].getContents(),
                        chapters[position].getChapterId(),
                        unitId,
                        subjectName,
                        sourceTag,
                        isPaid,
                        false
                    )
                    (holder.binding.rvContent as RecyclerView).adapter = adapter
                    (holder.binding.tvChapterTitle as TextView).text = chapters[position].getTitle().trim()
                }
            }

            is BannerHolder -> {
                // Use setMargins for the CardView layout params
                var params = (holder.binding.groupNameField as CardView).layoutParams as ViewGroup.MarginLayoutParams
                // setMargins takes pixels, so the 35 margin's visual size varies with screen
                // density. The params object is written back so the card lays out again.
                params.setMargins(35, 35, 35, 35)
                (holder.binding.groupNameField as CardView).layoutParams = params

                // Use string templates for better readability
                (holder.binding.createText as TextView).text =
                    "Includes ${prefs.getString(prefs.getString("catId", "") + "includedCoursesSize", "50")}+ Courses"
                holder.binding.cancelText.text = "for ${prefs.getString("catName", "")}"

                // Per-category keys are the stored catId followed by a suffix. With catId "12",
                // the count comes from "12includedCoursesSize" (default "50", shown as "Includes
                // 50+ Courses") and the image address from "12imageUrl". With no catId stored, the
                // bare suffix is the key.
                val url = prefs.getString(prefs.getString("catId", "") + "imageUrl", "")
                if (!url.isNullOrEmpty()) {
                    // Spaces in the stored address become plus signs before Picasso loads it into
                    // the icon.
                    Picasso.get().load(url.replace(" ", "+")).into(holder.binding.createIcon, null)
                } else {
                    holder.binding.createIcon.visibility = View.GONE
                }

                // A tap anywhere on the banner logs a click event named after the stored category
                // and opens PaymentBaseActivity with fixed extras. When no catName is stored, the
                // event name is "Bnr_gen_click".
                holder.binding.root.setOnClickListener {
                    val intent = Intent(activity, PaymentBaseActivity::class.java).apply {
                        putExtra("bundleId", 0)
                        putExtra("inviteCode", "SAMPLEAPP200")
                    }
                    analytics.logEvent("Bnr_gen${prefs.getString("catName", "")}_click", null)
                    activity.startActivity(intent)
                }
            }

            is OfferHolder -> {
                val params = (holder.binding.cvViewResult as CardView).layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(35, 35, 35, 35)
                (holder.binding.cvViewResult as CardView).layoutParams = params

                holder.binding.tvUnlockCourses.text =
                    "Includes ${prefs.getString(prefs.getString("catId", "") + "includedCoursesSize", "50")}+ Courses"
                holder.binding.tvCatName.text = "for ${prefs.getString("catName", "")}"

                // Logged on every bind, so scrolling the card away and back logs the view again.
                analytics.logEvent("Bnr_ofr${prefs.getString("catName", "")}_View", null)

                holder.binding.root.setOnClickListener {
                    val intent = Intent(activity, PaymentBaseActivity::class.java).apply {
                        putExtra("bundleId", 0)
                        putExtra("inviteCode", "SAMPLEAPP200")
                    }
                    analytics.logEvent("Bnr_ofr${prefs.getString("catName", "")}_click", null)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Type 1 builds the banner, type 2 the offer card, and any other type a chapter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(activity)
                .inflate(LayoutIds.dynamic_banner_new, parent, false)
            val card = view as CardView
            // missingId always holds the id being checked, so the exception names the first view
            // the layout lacks. Several ids are only checked for presence and are not passed to
            // the binding.
            var missingId = ViewIds.cvViewResult
            if (view.findViewById<TextView>(missingId) != null) {
                missingId = ViewIds.ivCatIcon
                val catIcon = view.findViewById<ImageView>(missingId)
                if (catIcon != null) {
                    missingId = ViewIds.tv1
                    if (view.findViewById<TextView>(missingId) != null) {
                        missingId = ViewIds.tvAttemptAgain
                        if (view.findViewById<TextView>(missingId) != null) {
                            missingId = ViewIds.tvCatName
                            val catName = view.findViewById<TextView>(missingId)
                            if (catName != null) {
                                missingId = ViewIds.tvUnlockCourses
                                val unlockCourses = view.findViewById<TextView>(missingId)
                                if (unlockCourses != null) {
                                    missingId = ViewIds.tvUnlockDocsVids
                                    if (view.findViewById<TextView>(missingId) != null) {
                                        return BannerHolder(
                                            ClassGroupShareBinding(card, card, catIcon, catName, unlockCourses, 2)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        if (viewType == 2) {
            val view = LayoutInflater.from(activity)
                .inflate(LayoutIds.dynamic_banner_new_2, parent, false)
            // The offer layout is bound through ViewResultCardBinding.bindViewResult instead of
            // the hand-written lookups used for the other two types.
            return OfferHolder(ViewResultCardBinding.bindViewResult(view))
        }

        val view = LayoutInflater.from(activity)
            .inflate(LayoutIds.alldocvid_chapterwise_parent_item, parent, false)
        // The chapter layout's root must be a LinearLayout; any other root makes this cast throw
        // ClassCastException.
        val layout = view as LinearLayout
        var missingId = ViewIds.rvContnt
        val contentList = view.findViewById<RecyclerView>(missingId)
        if (contentList != null) {
            missingId = ViewIds.tvChapterTitle
            val chapterTitle = view.findViewById<TextView>(missingId)
            if (chapterTitle != null) {
                return ChapterHolder(ChapterBinding(layout, contentList, chapterTitle, 0))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class OfferHolder(val binding: ViewResultCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ChapterHolder(val binding: ChapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BannerHolder(val binding: ClassGroupShareBinding) :
        RecyclerView.ViewHolder(binding.root)
}

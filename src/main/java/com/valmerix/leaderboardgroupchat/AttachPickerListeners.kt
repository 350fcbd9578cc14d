package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.FeedItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody

/** Logs which tab of a share picker the user turns to ("tab": its position). */
open class AttachPageChangeListener(private val analytics: FirebaseAnalytics, private val event: String) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val params = Bundle()
        params.putInt("tab", position)
        analytics.logEvent(event, params)
    }
}

/** The doc/video picker's tabs (Recently Viewed, Saved List). */
class ContentPageChangeListener(activity: AttachContentActivity) :
    AttachPageChangeListener(activity.analytics, "ClassGroup_attachContent_tab")

/** The test picker's tabs (Attempted by Me, From My Courses). */
class TestPageChangeListener(activity: AttachTestActivity) :
    AttachPageChangeListener(activity.analytics, "ClassGroup_attachTest_tab")

/** The question picker's tabs (Asked by Me, Answered by Me). */
class QuestionPageChangeListener(activity: AttachQuestionActivity) :
    AttachPageChangeListener(activity.analytics, "ClassGroup_attachQuestion_tab")

/** The answer to a share into a class: the screen closes with RESULT_OK; a refusal shows the backend's message. */
open class ClassShareCallback(val activity: Activity) :
    ResponseResolver<ApiResponse?>(activity, true, false, "shareInClassGroup", "") {
    override fun success(response: ApiResponse?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun failure(error: APIError) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show()
    }
}

/**
 * Shares into class classId's chat (shareInClassGroup) the item id of type (2 a document or video,
 * 3 a test, 5 a question), or file (a document).
 */
fun shareInClass(activity: Activity, classId: Int, type: Int, id: String?, file: MultipartBody.Part? = null,
                 callback: ClassShareCallback = ClassShareCallback(activity)) {
    val parts = arrayListOf(
        MultipartBody.Part.createFormData("token", UserCacheManager(activity).getToken()),
        MultipartBody.Part.createFormData("apiKey", "YOUR_API_KEY"),
        MultipartBody.Part.createFormData("classId", classId.toString()),
        MultipartBody.Part.createFormData("type", type.toString()),
        MultipartBody.Part.createFormData("Id", id.orEmpty()))
    if (file != null) parts.add(file)
    RestClient.getApiService().shareInClassGroup(parts).enqueue(callback)
}

/** A document or video a picker lists: its id, type ("p", "t" a document, else a video), title and where it is from. */
class PickedContent(val id: Long, val type: String?, val title: String?, val subtitle: String?)

/** Documents and videos in the test picker's row (item_view_attach_test); a tap shares one into class classId. */
class AttachContentAdapter(val activity: Activity, val items: List<PickedContent>, val classId: Int) :
    RecyclerView.Adapter<AttachContentAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(LayoutIds.item_view_attach_test, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val document = item.type.equals("p", true) || item.type.equals("t", true)
        holder.itemView.findViewById<ImageView>(ViewIds.ivIconImage)
            .setImageResource(if (document) DrawableRes.icon_doc_new else DrawableRes.icon_vimeo_video)
        holder.itemView.findViewById<TextView>(ViewIds.tvQuizTitle).text = item.title
        holder.itemView.findViewById<TextView>(ViewIds.tvDuration).text = item.subtitle
        holder.itemView.setOnClickListener { shareInClass(activity, classId, 2, item.id.toString()) }
    }
}

/**
 * A tab of the doc/video picker (fragment_forum_list): the documents and videos [load] finds, to
 * share into class classId; none, or a refusal, is said in the list's place.
 */
abstract class AttachContentListFragment : Fragment() {
    lateinit var emptyText: TextView
    lateinit var list: RecyclerView

    abstract fun load(params: Map<String, String>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_forum_list, container, false)
        emptyText = view.findViewById(ViewIds.tvEmptyList)
        list = view.findViewById(ViewIds.rvForumList)
        list.layoutManager = LinearLayoutManager(requireContext())
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(requireContext()).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(1, "page")
        load(CommonParams(builder).getMap())
        return view
    }

    fun show(items: List<PickedContent>) {
        list.adapter = AttachContentAdapter(requireActivity(), items, requireArguments().getInt("classId"))
        emptyText.setText(StringRes.class_attach_nothing)
        emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun showError(message: String?) {
        emptyText.text = message
        emptyText.visibility = View.VISIBLE
    }
}

/** The doc/video picker's Recently Viewed tab: the contents the user watched or read (getViewedContent), latest first. */
class RecentlyViewedFragment : AttachContentListFragment() {
    private var request: Disposable? = null

    override fun load(params: Map<String, String>) {
        request = RestClient.getApiService().getViewedContent(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewed -> show(viewed.map { PickedContent(it.conId, it.contentType, it.title, it.chapterName) }) },
                { showError(it.message) })
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}

/** The doc/video picker's Saved List tab: the user's saved documents and videos (getDocAndVideoSavedContent). */
class SavedListFragment : AttachContentListFragment() {
    override fun load(params: Map<String, String>) {
        RestClient.getApiService().getDocAndVideoSavedContent(params).enqueue(
            object : ResponseResolver<ArrayList<FeedItem>?>(activity, "getDocAndVideoSavedContent", params.toString()) {
                override fun success(saved: ArrayList<FeedItem>?) {
                    show(saved.orEmpty().map { PickedContent(it.contentId, it.contentType, it.title, it.courseName) })
                }

                override fun failure(error: APIError) {
                    showError(error.getMessage())
                }
            })
    }
}

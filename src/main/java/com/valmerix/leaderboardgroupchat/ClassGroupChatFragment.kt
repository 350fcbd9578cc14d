/*
 * Shows a class group chat whose history is loaded page by page from the server. Each request
 * sends the class id and a date-time cursor. The first non-empty page fills the list and attaches
 * a GroupChatScrollListener as the adapter's callback, and later pages are appended in reverse
 * order. Clicks on the share panel start attach, ask or upload activities. When one of them
 * returns RESULT_OK, the list is cleared, the cursor is reset to the current time, and the history
 * is reloaded after a delay. messages is shared with ClassChatAdapter and may hold a null entry at
 * its end, which is removed before the next page is appended.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.activity.ForumActivity1
import com.valmerix.activity.GroupChatScrollListener
import com.valmerix.activity.UploadActivity
import com.valmerix.adapter.ClassChatAdapter
import com.valmerix.databinding.ClassGroupChatBinding
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.databinding.PlaystoreThankyouFeedbackBinding
import com.valmerix.datamodels.FeedItem2
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A single onClick handles every click target registered in onCreateView.
 */
open class ClassGroupChatFragment : Fragment(), View.OnClickListener {
    /**
     * Elements are nullable, and loadGroupChatMessages removes a null found at the last index
     * before appending a page.
     */
    lateinit var messages : ArrayList<FeedItem2?>
    lateinit var binding : ClassGroupChatBinding
    lateinit var adapter : ClassChatAdapter
    lateinit var userCacheManager : UserCacheManager
    var classId=0
    /**
     * May stay null if the argument is missing. The adapter then receives an empty string through
     * orEmpty.
     */
    var groupName : String? =null
    /**
     * Request cursor. It starts at the current time, is reset in onCreateView and after an attach
     * result, and is then moved to the date-time of the first item of each non-empty page.
     */
    var lastMessageTime = DateUtil.toDateTime(System.currentTimeMillis())

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created before the view lookups because loadGroupChatMessages reads the token from it.
        userCacheManager = UserCacheManager(requireActivity())
        FirebaseAnalytics.getInstance(requireActivity())

        // Inflated with the fragment's own layoutInflater and no parent. The inflater and
        // container parameters are not used.
        val view = layoutInflater.inflate(LayoutIds.fragment_class_group_chat,null,false)

        // look up each required child view; the first one missing is reported
        var missingId = ViewIds.firstPost
        val firstPostView = view.findViewById<View>(missingId)
        if (firstPostView != null) {
            // firstPost must be a LinearLayout, or this cast throws ClassCastException.
            val firstPostLayout = firstPostView as LinearLayout
            // firstPost is passed as both views of the binding, and thankYouView is what gets
            // shown when the first page is empty.
            val thankYouBinding = PlaystoreThankyouFeedbackBinding(0, firstPostLayout, firstPostLayout)
            missingId = ViewIds.llAsk
            val llAsk = view.findViewById<LinearLayout>(missingId)
            if (llAsk != null) {
                missingId = ViewIds.llButtonLayout
                // llButtonLayout is only checked for presence and is not kept in the binding.
                if (view.findViewById<LinearLayout>(missingId) != null) {
                    missingId = ViewIds.llContent
                    val llContent = view.findViewById<LinearLayout>(missingId)
                    if (llContent != null) {
                        missingId = ViewIds.llQuestion
                        val llQuestion = view.findViewById<LinearLayout>(missingId)
                        if (llQuestion != null) {
                            missingId = ViewIds.llShare
                            val llShare = view.findViewById<LinearLayout>(missingId)
                            if (llShare != null) {
                                missingId = ViewIds.llTest
                                val llTest = view.findViewById<LinearLayout>(missingId)
                                if (llTest != null) {
                                    missingId = ViewIds.llUpload
                                    val llUpload = view.findViewById<LinearLayout>(missingId)
                                    if (llUpload != null) {
                                        missingId = ViewIds.placeholder
                                        val placeholderView = view.findViewById<View>(missingId)
                                        if (placeholderView != null) {
                                            val placeholderBinding = PlaceholderRetryBinding.bind(placeholderView)
                                            missingId = ViewIds.rlShareLayout
                                            val rlShareLayout = view.findViewById<RelativeLayout>(missingId)
                                            if (rlShareLayout != null) {
                                                missingId = ViewIds.rvGroupChat
                                                val rvGroupChat = view.findViewById<RecyclerView>(missingId)
                                                if (rvGroupChat != null) {
                                                    missingId = ViewIds.tvShare
                                                    // tvShare is likewise only required to exist.
                                                    if (view.findViewById<TextView>(missingId) != null) {
                                                        binding = ClassGroupChatBinding(view as RelativeLayout, thankYouBinding,
                                                            llAsk, llContent, llQuestion, llShare, llTest, llUpload,
                                                            placeholderBinding, rlShareLayout, rvGroupChat)

                                                        // Arguments are read here rather than in onCreate.
                                                        // classId defaults to 0, and groupName stays null if
                                                        // absent.
                                                        if(arguments != null){
                                                            classId = arguments!!.getInt("classId",0)
                                                            groupName = arguments!!.getString("ClassGroupName")
                                                        }
                                                        messages = ArrayList()
                                                        // The cursor is reset on each view creation, so a
                                                        // recreated view starts from the current time again.
                                                        lastMessageTime = DateUtil.toDateTime(System.currentTimeMillis())

                                                        // This layout manager may be replaced in success
                                                        // depending on the size of the first page.
                                                        binding.rvGroupChat.layoutManager = LinearLayoutManager(activity)
                                                        adapter = ClassChatAdapter(requireActivity(), messages, binding.rvGroupChat, groupName.orEmpty())
                                                        binding.rvGroupChat.adapter = adapter

                                                        // All seven targets share this fragment as listener,
                                                        // and onClick tells them apart by view id.
                                                        binding.llAsk.setOnClickListener(this)
                                                        binding.llContent.setOnClickListener(this)
                                                        binding.llQuestion.setOnClickListener(this)
                                                        binding.llShare.setOnClickListener(this)
                                                        binding.llTest.setOnClickListener(this)
                                                        binding.llUpload.setOnClickListener(this)
                                                        binding.rlShareLayout.setOnClickListener(this)

                                                        // The first request is sent while messages is still
                                                        // empty, so its response takes the first-page
                                                        // branch.
                                                        loadGroupChatMessages()

                                                        return binding.root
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
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun loadGroupChatMessages()
    {
        // The loading placeholder shows only before any message is listed, and paging loads leave
        // it hidden.
        if (messages.size == 0) {
            binding.placeholder.rootContainer.visibility = View.VISIBLE
            binding.placeholder.tvPlaceholder.text = CommonUtil.getLoadingText(requireActivity())
            binding.placeholder.progressWheel.spin()
            binding.placeholder.progressWheel.visibility = View.VISIBLE
            binding.placeholder.llNoInternet.visibility = View.GONE
        }
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        // classId is sent under the key groupId, together with the cursor below.
        builder.add(classId, "groupId")
        builder.add(lastMessageTime, "lastMessageDateTime")
        val commonParams = CommonParams(builder)
        // The call is asynchronous. The callbacks run later and read the fields as they are at
        // that time, including messages and lastMessageTime.
        RestClient.getApiService().getClassGroupChatHistory(commonParams.getMap()).enqueue(object:ResponseResolver<ArrayList<FeedItem2>>(activity, "Class_GroupChat_History", commonParams.toString()){
            override fun success(response: ArrayList<FeedItem2>) {
                // Every successful response hides the placeholder, even when it turns out to hold
                // no messages.
                binding.placeholder.progressWheel.stopSpinning()
                binding.placeholder.progressWheel.visibility = View.GONE
                binding.placeholder.rootContainer.visibility = View.GONE

                // Items are removed through the iterator so the list can shrink while it is being
                // walked. TextUtils.isEmpty counts a null message as empty, so an item with no
                // message and null content is dropped.
                val iterator = response.iterator()
                while (iterator.hasNext()) {
                    val feedItem = iterator.next()
                    if (TextUtils.isEmpty(feedItem.getMessage()) && feedItem.getContent() == null) {
                        iterator.remove() // remove the feed from the list
                    }
                }

                // An empty messages list means this is a first page, either the initial load or a
                // reload after an attach result. Otherwise the response is a later page.
                if (messages.size == 0) {
                    if (response.size == 0) {
                        (binding.thankYou.thankYouView as LinearLayout).visibility = View.VISIBLE
                    } else {
                        // A single message gets a layout manager set up stacked from the end; any other
                        // count gets a plain one.
                        if (response.size == 1) {
                            val linearLayoutManager = LinearLayoutManager(activity)
                            linearLayoutManager.stackFromEnd = true
                            binding.rvGroupChat.layoutManager = linearLayoutManager
                        } else {
                            binding.rvGroupChat.layoutManager = LinearLayoutManager(activity)
                        }
                        (binding.thankYou.thankYouView as LinearLayout).visibility = View.GONE
                        // The first item of the filtered page supplies the cursor for the next
                        // request.
                        lastMessageTime = response[0].getDateTime()
                        // The first page is added in the order received, while later pages are
                        // added in reverse below.
                        messages.addAll(response)
                        adapter.notifyDataSetChanged()
                        // The scroll callback is attached only once the first non-empty page is
                        // shown. A scroll on the list emptied for a reload may have marked a page
                        // loading that never came, so paging starts afresh here.
                        adapter.callback = GroupChatScrollListener(this@ClassGroupChatFragment, 5)
                        adapter.isLoading = false
                    }
                } else {
                    // a null entry at the end of the list is dropped before new messages are appended
                    if (messages[messages.size - 1] == null) {
                        // With 11 entries and a null at index 10, the list drops to 10, row 10 is
                        // reported removed and the range from 9 changed.
                        messages.removeAt(messages.size - 1)
                        adapter.notifyItemRemoved(messages.size)
                        adapter.notifyItemRangeChanged(messages.size -1, messages.size)
                    }
                    // An empty later page leaves the cursor and adapter.isLoading unchanged.
                    if (response.size != 0) {
                        lastMessageTime = response[0].getDateTime()
                        // The page is appended in reverse. With size 10 and 3 responses, end is 13
                        // and j runs 11..13. This appends response[2], response[1] and response[0]
                        // at indices 10, 11 and 12, notifying each inserted index.
                        val size = messages.size
                        val end = response.size + size
                        var responseIndex = response.size - 1
                        var j = size + 1
                        // The loop runs exactly response.size times. j only counts, while
                        // responseIndex walks from the last item down to 0.
                        while (j <= end) {
                            messages.add(response[responseIndex])
                            // Each item is announced as an insert at the new last index instead of
                            // refreshing the whole list.
                            adapter.notifyItemInserted(messages.size - 1)
                            responseIndex--
                            j++
                        }
                        adapter.isLoading = false
                    }
                }
            }

            // On error the placeholder is shown and the existing messages stay in the list.
            override fun onError(e: APIError?) {
                binding.placeholder.rootContainer.visibility = View.VISIBLE
                // e is asserted non-null. A network error shows the no-internet row, and any other
                // error shows its message.
                if (e!!.isNetworkError()) {
                    binding.placeholder.llNoInternet.visibility = View.VISIBLE
                } else {
                    binding.placeholder.tvPlaceholder.text = e.getErrorMessage()
                    binding.placeholder.llNoInternet.visibility = View.GONE
                }
                binding.placeholder.progressWheel.stopSpinning()
                binding.placeholder.progressWheel.visibility = View.GONE
            }
        })
    }

    /**
     * The checks are separate ifs, not else-ifs, but each view id matches only one branch. llShare
     * opens the share panel, and a tap on rlShareLayout closes it. The content, test, question and
     * upload targets also close the panel after starting their activity, while llAsk leaves it as
     * it is.
     */
    final override fun onClick(v: View) {
        if (v.id == ViewIds.llShare) {
            binding.rlShareLayout.visibility = View.VISIBLE
        }
        if (v.id == ViewIds.rlShareLayout){
            binding.rlShareLayout.visibility = View.GONE
        }
        if (v.id == ViewIds.llContent) {
            val contentIntent = Intent(activity, AttachContentActivity::class.java)
            contentIntent.putExtra("classId", classId)
            // Content, test, ask and upload all use request code 683. Only the question picker
            // uses 6434, and onActivityResult tells them apart by that code.
            startActivityForResult(contentIntent, 683)
            binding.rlShareLayout.visibility = View.GONE
        }
        if (v.id == ViewIds.llTest) {
            val testIntent = Intent(activity, AttachTestActivity::class.java)
            testIntent.putExtra("classId", classId)
            startActivityForResult(testIntent, 683)
            binding.rlShareLayout.visibility = View.GONE
        }
        if (v.id == ViewIds.llQuestion) {
            val questionIntent = Intent(activity, AttachQuestionActivity::class.java)
            questionIntent.putExtra("classId", classId)
            startActivityForResult(questionIntent, 6434)
            binding.rlShareLayout.visibility = View.GONE
        }
        if (v.id == ViewIds.llAsk) {
            val askIntent = Intent(activity, ForumActivity1::class.java)
            askIntent.putExtra("classId",classId)
            startActivityForResult(askIntent, 683)
        }
        if (v.id == ViewIds.llUpload) {
            val uploadIntent = Intent(activity, UploadActivity::class.java)
            uploadIntent.putExtra("classId",classId)
            startActivityForResult(uploadIntent, 683)
            binding.rlShareLayout.visibility = View.GONE
        }
    }

    /**
     * Results other than RESULT_OK and request codes other than these two are ignored.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 683) {
            if (resultCode == RESULT_OK) {
                // Clearing the list makes the next response take the first-page branch, which sets
                // the layout manager again and attaches a new scroll callback.
                messages.clear()
                adapter.notifyDataSetChanged()

                binding.placeholder.rootContainer.visibility = View.VISIBLE
                binding.placeholder.tvPlaceholder.text = CommonUtil.getLoadingText(requireActivity())
                binding.placeholder.progressWheel.spin()
                binding.placeholder.progressWheel.visibility = View.VISIBLE
                binding.placeholder.llNoInternet.visibility = View.GONE

                // The cursor restarts at the current time, so the reload fetches the latest page
                // rather than continuing from the old one.
                lastMessageTime =DateUtil.toDateTime(System.currentTimeMillis())
                // The reload runs 3000 ms later on the Handler of the current thread. It is
                // skipped if the fragment is no longer added by then.
                Handler().postDelayed({ if (isAdded) this.loadGroupChatMessages() }, 3000)
            }
        } else if (requestCode == 6434) {
            if (resultCode == RESULT_OK) {
                messages.clear()
                adapter.notifyDataSetChanged()

                binding.placeholder.rootContainer.visibility = View.VISIBLE
                binding.placeholder.tvPlaceholder.text = CommonUtil.getLoadingText(requireActivity())
                binding.placeholder.progressWheel.spin()
                binding.placeholder.progressWheel.visibility = View.VISIBLE
                binding.placeholder.llNoInternet.visibility = View.GONE

                lastMessageTime =DateUtil.toDateTime(System.currentTimeMillis())
                // Same reset as for 683, but the reload waits 5000 ms, and the isAdded check again
                // skips it for a detached fragment.
                Handler().postDelayed({ if (isAdded) this.loadGroupChatMessages() }, 5000)
            }
        }
    }
}

/*
 * Lists saved items passed in the intent's LIST extra, with the title and rendering chosen by the
 * TYPE extra. DOUBT items go to a SavedDocVidAdapter of SavedData, with text colors taken from
 * resources. Every other type, including a missing one, goes to a SavedDocVidListAdapter of
 * SaveData. The toolbar's back arrow is the only click this activity handles.
 */
package com.valmerix.activity

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.ColorRes
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.SavedDocVidAdapter
import com.valmerix.adapter.SavedDocVidListAdapter
import com.valmerix.databinding.SavedListBinding
import com.valmerix.datamodels.SaveData
import com.valmerix.datamodels.SavedData
import com.valmerix.util.CommonUtil

class SavedDocVideoActivity : Hilt_SavedDocVideoActivity(), View.OnClickListener {
    var adapter: SavedDocVidListAdapter? = null
    lateinit var binding: SavedListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)
        binding = SavedListBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        binding.toolbar.backButton.setVisibility(View.VISIBLE)
        val headerTitle: TextView = binding.toolbar.notificationCount
        // String?.equals with ignoreCase false is case-sensitive and null-safe. A missing TYPE
        // matches neither "DOC" nor "DOUBT" and gets the video title.
        if (getIntent().getStringExtra("TYPE").equals("DOC", false)) {
            headerTitle.text = getString(StringRes.saved_docs)
        } else if (getIntent().getStringExtra("TYPE").equals("DOUBT", false)) {
            headerTitle.text = getString(StringRes.saved_doubts)
        } else {
            headerTitle.text = getString(StringRes.saved_video)
        }
        binding.toolbar.backButton.setOnClickListener(this)
        val mLayoutManager1 = LinearLayoutManager(this)
        binding.rvSavedList.setLayoutManager(mLayoutManager1)
        binding.rvSavedList.setNestedScrollingEnabled(false)
        binding.rvSavedList.setHasFixedSize(false)
        if (getIntent().getStringExtra("TYPE").equals("DOUBT", false)) {
            // From API 33 the typed overload is used, and older versions fall back to the untyped
            // call. Either one yields the sent list or null, and the cast below must match what
            // the sender put there.
            val savedData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                    "LIST", ArrayList::class.java
                ) else getIntent().getSerializableExtra("LIST")
            val savedDocVidAdapter = SavedDocVidAdapter()
            savedDocVidAdapter.setActivity(this)
            savedDocVidAdapter.setData(savedData as MutableList<SavedData>?)
            Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf")
            Typeface.createFromAsset(
                getAssets(),
                "fonts/lato_bold.ttf"
            )
            // Masking with 0x00ffffff drops the alpha byte before the hex string is built, so
            // 0xFF123456 becomes "#123456". toHexString adds no leading zeros, so the string's
            // length follows the value.
            savedDocVidAdapter.setbodyTextColor(
                "#" + Integer.toHexString(
                    ContextCompat.getColor(
                        this,
                        ColorRes.pure_black
                    ) and 0x00ffffff
                )
            )
            savedDocVidAdapter.setheaderTextColor(
                "#" + Integer.toHexString(
                    ContextCompat.getColor(
                        this,
                        ColorRes.screen_bg_white
                    ) and 0x00ffffff
                )
            )
            binding.rvSavedList.setAdapter(savedDocVidAdapter)
        } else {
            val saveData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                    "LIST", ArrayList::class.java
                ) else getIntent().getSerializableExtra("LIST")
            binding.rvSavedList.setAdapter(adapter)
            // The adapter is built from the list and the RecyclerView itself, then attached on the
            // next line.
            adapter =
                SavedDocVidListAdapter(
                    this,
                    saveData as ArrayList<SaveData?>?,
                    binding.rvSavedList
                )
            binding.rvSavedList.setAdapter(adapter)
        }
    }

    override fun onClick(view: View) {
        // Only the toolbar back arrow is registered with this listener. It goes through the back
        // dispatcher, so any registered back callbacks still run.
        if (view.id == ViewIds.ivBackButton) onBackPressedDispatcher.onBackPressed()
    }
}

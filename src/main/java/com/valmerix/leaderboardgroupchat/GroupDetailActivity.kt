package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.ClassDetails
import com.valmerix.util.CommonUtil

/**
 * A class group's settings, as the class group screen opens them: the group's name
 * ("classDetailBean") and its invite link ("classInviteLink").
 */
class GroupDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)
        setContentView(LayoutIds.activity_group_detail)
        val details = intent.getParcelableExtra<ClassDetails>("classDetailBean")
        findViewById<TextView>(ViewIds.tvTitle).text = details?.getClassName()
        findViewById<TextView>(ViewIds.tvInviteLink).text = intent.getStringExtra("classInviteLink")
        findViewById<ImageView>(ViewIds.ivBackButton).setOnClickListener { finish() }
    }
}

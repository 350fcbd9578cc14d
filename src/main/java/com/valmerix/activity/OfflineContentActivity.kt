package com.valmerix.activity

import android.os.Bundle
import com.valmerix.LayoutIds

/**
 * Downloads, opened from the no-internet placeholder of the courses screen. This build keeps no
 * content for offline use, so the screen shows its title only.
 */
class OfflineContentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_offline_content)
    }
}

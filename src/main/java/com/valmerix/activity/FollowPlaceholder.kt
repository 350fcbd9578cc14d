package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * A user's followers (api_type 1) or the people the user follows (2), as far as this build goes:
 * the screen the comparison tab's follow cards open (with "userid"). No file describes its content.
 */
class FollowActivity : AppCompatActivity()

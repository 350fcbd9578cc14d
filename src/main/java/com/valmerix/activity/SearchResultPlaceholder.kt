package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The search results, as far as this build goes: a class without a view (not in the manifest)
 * that the ask screen starts with the typed question. activity/SearchResultActivity.kt, which the
 * build leaves out (README), takes its place when the search comes in.
 */
class SearchResultActivity : AppCompatActivity()

package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The AI answer screen, as far as this build goes: a class without a view (not in the manifest)
 * that the ask screen and the study group's ask sheet start with the question.
 * activity/AskValmerixAi.kt, which the build leaves out until the merged click classes it uses
 * come in (README), takes its place then.
 */
class AskValmerixAi : AppCompatActivity()

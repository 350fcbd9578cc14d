package com.valmerix.Course

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Compose root of the activity's content. */
private fun Activity.composeRoot(): ViewRootForTest {
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(window.decorView)!!
}

private fun Activity.nodes(): List<SemanticsNode> = composeRoot().semanticsOwner.getAllSemanticsNodes(true)

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

/** The texts the screen shows, in order. */
fun Activity.screenTexts(): List<String> = nodes().flatMap { it.texts() }

/** Taps what shows text. */
fun Activity.tap(text: String) {
    val node = nodes().first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper()
}

/** Runs the main looper, frames included, until the condition holds (answers of the stand-in arrive on it). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

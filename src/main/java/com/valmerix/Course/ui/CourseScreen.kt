/*
 * Screen watches the view model's course details and schedule live data through observed, which
 * turns each into Compose state wrapped in Emission, so "nothing received yet" is told apart from
 * "received null". From that it shows a loading line, a failure line with a retry, or Page. Page
 * is a single LazyColumn: one header item with the course's facts and two rows of actions, then up
 * to three sections built by section, which drops empty lists. Every tap only calls the matching
 * method of CourseScreenActions. Content lets non-composable callers run Screen with a composer
 * they supply.
 */
package com.valmerix.Course.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valmerix.Course.CourseScreenActions
import com.valmerix.StringRes
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.viewmodels.CourseDetailsViewModel

/**
 * The course page's screen: the course's title, category and rating, its actions (share, rate,
 * planner, certificate, search, syllabus), then its chapters, documents and videos and tests, each
 * told to [CourseScreenActions] when tapped. Until the course has come it says so; when it could
 * not be had it offers a retry.
 */
object CourseScreen {
    private val primary = Color(0xFF1565C0)
    private val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    private val heading = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = primary)
    /**
     * White text, drawn on the primary background by Action.
     */
    private val action = TextStyle(fontSize = 14.sp, color = Color.White)

    /** The screen as the Compose compiler calls it (composer and changed flags given). */
    fun Content(viewModel: CourseDetailsViewModel, actions: CourseScreenActions, composer: Composer, changed: Int) {
        // A composable lambda takes a Composer and an Int when called, so the cast below lets
        // Content invoke it directly with the caller's composer and changed flags.
        val content: @Composable () -> Unit = { Screen(viewModel, actions) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Screen(viewModel: CourseDetailsViewModel, actions: CourseScreenActions) {
        // Null means the live data has not emitted yet; an Emission holding null means it emitted
        // null, which counts as a failed load.
        val loaded = observed(viewModel.courseDetailsResponsePojo).value
        // Null or empty hides the finish-by line in the header.
        val plan = observed(viewModel.courseScheduleLiveData).value?.value
        val details = loaded?.value
        when {
            loaded == null -> BasicText(stringResource(StringRes.loading_course), Modifier.padding(16.dp))
            details == null -> Column(Modifier.padding(16.dp)) {
                BasicText(stringResource(StringRes.course_not_loaded))
                // Retry only calls onRetry; the failure text stays until the live data emits
                // again.
                Action(stringResource(StringRes.retry)) { actions.onRetry() }
            }
            else -> Page(details, plan, actions)
        }
    }

    @Composable
    private fun Page(details: CourseDetailsObject, plan: String?, actions: CourseScreenActions) {
        val course = details.course
        LazyColumn(Modifier.fillMaxSize().background(Color.White).padding(horizontal = 16.dp)) {
            // The whole header is one item, so it scrolls away with the list.
            item {
                Column(Modifier.padding(vertical = 12.dp)) {
                    BasicText(course.title ?: "", style = title)
                    BasicText(course.catName ?: "")
                    BasicText(stringResource(StringRes.course_rating, details.rating, details.ratingCount))
                    if (!plan.isNullOrEmpty()) BasicText(stringResource(StringRes.plan_finish_by, plan))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Action(stringResource(StringRes.share)) { actions.onShare() }
                    Action(stringResource(StringRes.rate)) { actions.onRate() }
                    Action(stringResource(StringRes.planner)) { actions.onPlanner() }
                }
                Row(Modifier.padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Action(stringResource(StringRes.certificate)) { actions.onCertificate() }
                    Action(stringResource(StringRes.search)) { actions.onSearch() }
                    Action(stringResource(StringRes.syllabus)) { actions.onSyllabus() }
                }
            }
            // A null chapter list becomes empty, and section then leaves out both its heading and
            // its rows.
            section(StringRes.chapters, course.subCourses.orEmpty()) { chapter ->
                Row_(chapter.title ?: "", "") { actions.onChapter(chapter) }
            }
            section(StringRes.documents_and_videos, details.contents) { content ->
                Row_(content.title ?: "", content.chapterName ?: "") { actions.onContent(content) }
            }
            section(StringRes.tests, details.tests) { test ->
                Row_(test.quizName ?: "", if (test.isAttempted) "✓" else "") { actions.onTest(test) }
            }
        }
    }

    /**
     * Not composable itself, since it runs in the LazyColumn builder; the heading's string is
     * resolved inside the item, where LocalContext is available.
     */
    private fun <T> androidx.compose.foundation.lazy.LazyListScope.section(name: Int, list: List<T>, row: @Composable (T) -> Unit) {
        // An empty list adds no items, so no heading appears without rows.
        if (list.isEmpty()) return
        item { BasicText(androidx.compose.ui.platform.LocalContext.current.getString(name), Modifier.padding(top = 12.dp, bottom = 4.dp), style = heading) }
        items(list) { row(it) }
    }

    @Composable
    private fun Row_(text: String, detail: String, onClick: () -> Unit) {
        // clickable comes before padding, so the padding is part of the tap area.
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween) {
            BasicText(text)
            BasicText(detail)
        }
    }

    @Composable
    private fun Action(text: String, onClick: () -> Unit) {
        // Background and clickable come before padding, so both the coloured area and the tap area
        // include the padding.
        BasicText(text, Modifier.background(primary).clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp), style = action)
    }

    /** One value the live data gave (null included). */
    class Emission<T>(val value: T?)

    /**
     * What the live data gave last, as Compose state kept while the screen shows; null until it
     * gives a value.
     */
    @Composable
    private fun <T> observed(data: LiveData<T>): androidx.compose.runtime.State<Emission<T>?> {
        /**
         * remember keeps one state object across recompositions.
         */
        val state = remember { mutableStateOf<Emission<T>?>(null) }
        /**
         * Keyed on data, so a different LiveData removes the old observer and adds a new one;
         * observeForever is not bound to a lifecycle, so onDispose must remove it or it keeps
         * writing to the state.
         */
        DisposableEffect(data) {
            // Each emission makes a new Emission, which is a plain class and never equal to the
            // last, so even a repeated value recomposes the screen.
            val observer = Observer<T> { state.value = Emission(it) }
            data.observeForever(observer)
            onDispose { data.removeObserver(observer) }
        }
        return state
    }
}

package com.valmerix.ui.fragments

import android.view.View
import com.valmerix.AppComponent
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.ui.AnalysisFragNewKot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class BaseFragActivityTest {
    @Test
    fun myAnalysisShowsTheWeakTopicsInAHiltFragment() {
        // Asha got half of test 1001 right.
        signIn("tok-asha-1")
        val screen = Robolectric.buildActivity(BaseFragActivity::class.java).setup().get()
        val analysis = screen.supportFragmentManager.fragments.single() as AnalysisFragNewKot
        assertTrue(analysis.generatedComponent() is AppComponent)
        waitUntil { analysis.binding.progressBar.visibility == View.GONE }
        assertEquals(View.GONE, analysis.binding.weakTopicLayout.tvNoWeakTopics.visibility)
        assertTrue(analysis.binding.weakTopicLayout.recyclerView.adapter!!.itemCount > 0)
    }
}

/*
 * Tests the category filter sheet, hosted by a bare activity that records every callback. open()
 * shows the sheet with the categories in its arguments and runs the main looper so its list is
 * built. rows() reads that list through the sheet's view binding. The tests check that an "All
 * Exams" row is put first only when absent, that a pick reaches the host and is saved as the row
 * position, and that the saved position is checked on the next open.
 */
package com.valmerix.ui.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.databinding.ReferralDialogBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.sharedpref.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class FilterByCategoryBottomSheetTest {

    /**
     * The sheet reports picks to its host activity, so the test host implements the callback
     * interface.
     */
    class Host : AppCompatActivity(), FilterByCategoryBottomSheet.FilterCallbacks {
        val applied = mutableListOf<Pair<Int, String>>()
        /**
         * Only the category id and label are recorded; the subject id is dropped.
         */
        override fun onFilterApplied(categoryId: Int, subjectId: Int, label: String) {
            applied += categoryId to label
        }
    }

    private fun category(id: Int, name: String) = CourseDictionary.UserCategoriesOfInterest().apply {
        this.id = id
        this.name = name
        normalize()
    }

    private fun open(host: Host, vararg categories: CourseDictionary.UserCategoriesOfInterest): FilterByCategoryBottomSheet {
        val sheet = FilterByCategoryBottomSheet()
        // The sheet reads its categories from the "CAT_LIST" argument.
        sheet.arguments = bundleOf("CAT_LIST" to arrayListOf(*categories))
        sheet.show(host.supportFragmentManager, "category")
        // show() commits the fragment asynchronously; idling the main looper creates the dialog
        // and its rows.
        ShadowLooper.idleMainLooper()
        return sheet
    }

    private fun rows(sheet: FilterByCategoryBottomSheet) =
        ReferralDialogBinding.bind(sheet.requireView()).adapterPri

    @Test
    fun pickingACategoryReportsItAndIsRememberedWithAllExamsFirst() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = open(host, category(5, "Physics"), category(7, "Maths"))

        val list = rows(sheet)
        // Two categories plus the added "All Exams" row give 3 items.
        assertEquals(3, list.adapter!!.itemCount)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<MaterialTextView>(ViewIds.catTitle).text.toString() }
        assertEquals(listOf("All Exams", "Physics", "Maths"), titles)

        // Row 2 is Maths, because the added row shifts both categories down by one.
        list.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(7 to "Maths"), host.applied)
        // The saved value is the row position 2, not the category id 7.
        assertEquals(2, SharedPrefs.getNumber("selectedCategory"))
        assertFalse(sheet.isAdded)

        // A fresh sheet with the same list restores the saved position, so row 2 is checked and
        // row 1 is not.
        val again = rows(open(host, category(5, "Physics"), category(7, "Maths")))
        assertTrue(again.getChildAt(2).findViewById<MaterialRadioButton>(ViewIds.materialRadioButton).isChecked)
        assertFalse(again.getChildAt(1).findViewById<MaterialRadioButton>(ViewIds.materialRadioButton).isChecked)
    }

    @Test
    fun listAlreadyStartingWithAllExamsGetsNoSecondOne() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The first category already has id 0 and the name "all exams", so no extra row is added
        // and the count stays at 2.
        val list = rows(open(host, category(0, "all exams"), category(5, "Physics")))
        assertEquals(2, list.adapter!!.itemCount)

        // Clicking the radio button itself reports the pick, just as clicking the row does.
        list.getChildAt(1).findViewById<MaterialRadioButton>(ViewIds.materialRadioButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(5 to "Physics"), host.applied)
    }
}

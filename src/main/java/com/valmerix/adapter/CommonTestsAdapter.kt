/*
 * A ListView adapter whose context, tests and decimalFormat must all be set by the caller before
 * rows are drawn; displayCount caps how many rows there are.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.CommonTest
import java.text.DecimalFormat

/**
 * The tests two users both handed in: the test's name, the signed-in user's percentage and the
 * other user's. Only the first displayCount tests are listed.
 */
class CommonTestsAdapter : BaseAdapter() {
    var context: Context? = null
    var tests: ArrayList<CommonTest>? = null
    var displayCount = 0
    var decimalFormat: DecimalFormat? = null

    /**
     * The count is the smaller of displayCount and the list size, or 0 while tests is null:
     * showing 3 of 10 tests gives 3.
     */
    override fun getCount(): Int = minOf(displayCount, tests?.size ?: 0)

    override fun getItem(position: Int): Any = tests!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is refilled instead of being inflated again.
        val row = convertView ?: LayoutInflater.from(context).inflate(LayoutIds.item_common_test, parent, false)
        val test = tests!![position]
        row.findViewById<TextView>(ViewIds.tvTestName).text = test.testName
        // Both scores go through the same decimalFormat with "%" added afterwards, so each value
        // is shown as it is stored, not multiplied by 100.
        row.findViewById<TextView>(ViewIds.tvUserScore).text = decimalFormat!!.format(test.userScore) + "%"
        row.findViewById<TextView>(ViewIds.tvOtherUserScore).text = decimalFormat!!.format(test.otherUserScore) + "%"
        return row
    }
}

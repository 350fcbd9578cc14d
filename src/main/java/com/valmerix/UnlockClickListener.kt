package com.valmerix

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import com.valmerix.adapterk.FlashCardAdapter
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * Kind 4: "unlock" on a flash-card set's last card opens the plans of the user's category, as the
 * set's floating banner does.
 */
class UnlockClickListener(private val adapter: FlashCardAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = adapter.context
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        adapter.analytics.logEvent("FlashCard_unlock_click", null)
        val extras = Bundle()
        extras.putString("catId", preferences.getString("catId", "0"))
        extras.putString("catName", preferences.getString("catName", "0"))
        extras.putString("courseId", "0")
        context.startActivity(Intent(context, PaymentBaseActivity::class.java).putExtras(extras))
    }
}

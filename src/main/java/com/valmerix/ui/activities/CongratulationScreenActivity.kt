/*
 * Shows a congratulation screen whose pay button simply finishes the activity; the base class
 * inflates its layout through inflateBinding.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.databinding.CongratulationScreenBinding
import com.valmerix.viewmodels.CongratulationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CongratulationScreenActivity : Hilt_CongratulationScreenActivity() {

    private val viewModel: CongratulationViewModel by viewModels()

    /**
     * onCreate casts binding back to CongratulationScreenBinding, so this must keep returning that
     * type or the cast fails at runtime.
     */
    override fun inflateBinding(): ViewBinding = CongratulationScreenBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ((binding as CongratulationScreenBinding).pamentSuccessParent.payButton as Button).setOnClickListener {
            finish()
        }
    }

    companion object {
        val initialState = 0
    }

}

/*
 * The country picker is registered with the number field, so it can read and check the full
 * number. Skip returns the number only when the picker judges it valid. The keyboard's editor
 * action is handled by PhoneEditorActionListener.
 */
package com.valmerix.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.StringRes
import com.valmerix.databinding.ActivityPhoneInputBinding

/** Asks for a phone number and gives it back as a tel: Uri; an invalid number is marked. */
class PhoneInputActivity : AppCompatActivity() {
    var binding: ActivityPhoneInputBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPhoneInputBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.ccp.registerCarrierNumberEditText(binding.etPhoneNumber)
        binding.etPhoneNumber.setOnEditorActionListener(PhoneEditorActionListener(this))
        binding.tvSkip.setOnClickListener {
            if (binding.ccp.isValidFullNumber) {
                // For example, a valid full number gives the data "tel:+15550100". The caller
                // reads it from the result Intent's data.
                setResult(RESULT_OK, Intent().setData(Uri.parse("tel:" + binding.ccp.fullNumberWithPlus)))
                finish()
            } else {
                // On an invalid number, the error is set on the field and the screen stays open.
                binding.etPhoneNumber.error = getString(StringRes.error_invalid_phone_number)
            }
        }
    }
}

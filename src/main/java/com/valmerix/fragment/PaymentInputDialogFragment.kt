package com.valmerix.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.razorpay.Razorpay
import com.razorpay.ValidateVpaCallback
import com.valmerix.Course.MultiClickListener2
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import org.json.JSONObject

/**
 * Asks for the UPI id to pay with: checked as it is typed (isValid, errorMessage) and by Razorpay
 * (postData, code 0 when the id is valid); submit (MultiClickListener2 9) hands a valid one to
 * listener and closes. Recreated by the system (after a rotation) it has neither, and submit leaves
 * it open.
 */
class PaymentInputDialogFragment(private val razorpay: Razorpay? = null, val listener: Listener = Listener {}) : DialogFragment() {
    fun interface Listener {
        fun onSubmit(value: String)
    }

    /** Razorpay's answer on the id typed: code 0 when it is a valid UPI id. */
    class PostData(private val code: Int, private val result: String?) {
        fun getCode() = code

        fun getResult() = result
    }

    class Binding(val root: View) {
        val inputLayout: View = root.findViewById<TextInputLayout>(ViewIds.inputLayout)
        val inputEditText: View = root.findViewById<TextInputEditText>(ViewIds.inputEditText)
        val btnSubmit: View = root.findViewById(ViewIds.btnSubmit)
    }

    lateinit var binding: Binding
    var isValid = false
    var errorMessage: String? = "Please enter a valid UPI ID"
    var postData: PostData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(LayoutIds.dialog_payment_input, container, false))
        (binding.inputEditText as TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val vpa = s.toString().trim()
                isValid = vpa.matches(Regex("[\\w.\\-]+@\\w+"))
                postData = null
                if (isValid) razorpay?.isValidVpa(vpa, object : ValidateVpaCallback {
                    override fun onResponse(response: JSONObject) {
                        postData = PostData(if (response.optBoolean("success")) 0 else 1, response.toString())
                    }

                    override fun onFailure() {
                        postData = PostData(1, null)
                    }
                })
            }
        })
        binding.btnSubmit.setOnClickListener(MultiClickListener2(this, 9))
        return binding.root
    }
}

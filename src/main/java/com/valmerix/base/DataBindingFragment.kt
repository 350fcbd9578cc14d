/*
 * Base fragment that inflates a data-binding layout chosen by the subclass, creates the view
 * model, binds it as the layout variable, and then hands the binding over. Both lifecycle
 * overrides are final, so subclasses hook in only through the four abstract methods.
 * onBindingReady runs last, after both lateinit fields are set. A static helper reports whether
 * the device has usable internet.
 */
package com.valmerix.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class DataBindingFragment<T : ViewDataBinding, V : BaseViewModel> : Fragment() {
    abstract fun getLayoutId(): Int
    abstract fun getVariableId(): Int
    abstract fun createViewModel(): V
    abstract fun onBindingReady(binding: T)

    lateinit var viewModel: V
    lateinit var binding: T

    companion object {
        @JvmStatic
        fun isNetworkAvailable(activity: FragmentActivity): Boolean {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and later, the active network must report internet capability and also be
            // validated. Older versions fall back to NetworkInfo state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = connectivityManager.activeNetwork ?: return false
                val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
                return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                val netInfo = connectivityManager.activeNetworkInfo
                return netInfo != null && netInfo.isConnectedOrConnecting && netInfo.isAvailable
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createViewModel is called each time the view is created, so it must work again after the
        // view is recreated.
        viewModel = createViewModel()
        // The view lifecycle ties LiveData bindings to the view, so observers stop when the view
        // is destroyed, not when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.apply {
            setVariable(getVariableId(), viewModel)
        }
        onBindingReady(binding)
    }
}

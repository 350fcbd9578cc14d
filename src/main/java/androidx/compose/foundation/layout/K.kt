package androidx.compose.foundation.layout

import android.os.Bundle
import com.valmerix.datamodels.CategoryGroupsResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** App code the shrinker parked in a library package: explore categories that failed to load end the request with nothing. */
class K(val kind: Int) : Function<Throwable, ObservableSource<CategoryGroupsResponse>> {
    override fun apply(error: Throwable): ObservableSource<CategoryGroupsResponse> = Observable.empty()

    companion object {
        /** A bundle holding value under key (the analytics parameters of an API call). */
        @JvmStatic
        fun e(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }
    }
}

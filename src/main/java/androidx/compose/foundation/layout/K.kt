package androidx.compose.foundation.layout

import com.valmerix.datamodels.CategoryGroupsResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** App code the shrinker parked in a library package: explore categories that failed to load end the request with nothing. */
class K(val kind: Int) : Function<Throwable, ObservableSource<CategoryGroupsResponse>> {
    override fun apply(error: Throwable): ObservableSource<CategoryGroupsResponse> = Observable.empty()
}

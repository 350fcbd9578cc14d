package androidx.privacysandbox.ads.adservices.java.internal

import com.valmerix.datamodels.CourseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** App code the shrinker parked in a library package: a page of courses that failed reads as an empty last page. */
class a(val kind: Int) : Function<Throwable, ObservableSource<CourseResponse>> {
    override fun apply(error: Throwable): ObservableSource<CourseResponse> = Observable.just(CourseResponse())
}

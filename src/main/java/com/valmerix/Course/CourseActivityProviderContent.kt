/*
 * Supplies CourseActivity's Compose content: it provides a null LocalOverscrollConfiguration and,
 * inside that scope, draws CourseScreen.Content with the activity's view model and a
 * CourseScreenActions built on the activity.
 */
package com.valmerix.Course

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.Lambda

class CourseActivityProviderContent(private val activity: CourseActivity) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    @OptIn(ExperimentalFoundationApi::class, InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition and keeps the previous output when the changed bits show no
        // parameter changed and the composer allows skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
                // CompositionLocalProvider(LocalOverscrollConfiguration provides null) { ... } as
                // the Compose compiler emits it: the provided values around the content's call.
                composer.startProviders(
                    arrayOf<ProvidedValue<*>>(LocalOverscrollConfiguration.provides(null)))
                // The mask passed to invoke below works out to 6: 56 shr 3 is 7, and 7 and 14 is
                // 6.
                composableLambda(composer, 811024369, true
                    ) { composer2: Composer, changed2: Int ->
                        if ((changed2 and 11) == 2 && composer2.skipping) {
                            composer2.skipToGroupEnd()
                        } else {
                            com.valmerix.Course.ui.CourseScreen.Content(activity.viewModel, CourseScreenActions(activity), composer2, 8)
                        }
                    }.invoke(composer, 56 shr 3 and 14)
                // endProviders must pair with startProviders so the null overscroll setting stops
                // applying after this content.
                composer.endProviders()
        }
    }
}

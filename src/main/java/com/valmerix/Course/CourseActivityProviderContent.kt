package com.valmerix.Course

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class CourseActivityProviderContent(private val activity: CourseActivity) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // With no changed input and a composer that allows skipping, the group is skipped and the
        // previous UI stays.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
                androidx.compose.runtime.K.a(
                    arrayOf<androidx.compose.runtime.A0<*>>(androidx.compose.foundation.g0.a_4.b(null)),
                    androidx.compose.runtime.internal.b.b(composer, 811024369
                    ) { composer2: Composer, changed2: Int ->
                        if ((changed2 and 11) == 2 && composer2.skipping) {
                            composer2.skipToGroupEnd()
                        } else {
                            // Each recomposition passes the view model and a new
                            // CourseScreenActions wrapping this activity.
                            com.valmerix.Course.ui.CourseScreen.Content(activity.viewModel, CourseScreenActions(activity), composer2, 8)
                        }
                    },
                    composer, 56
                )
        }
    }
}

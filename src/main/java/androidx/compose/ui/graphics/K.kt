package androidx.compose.ui.graphics

/**
 * App code the shrinker parked in a library package: the callback that
 * AppDialogs.DialogFactory.showQuizDialog runs once its quiz sheet is dismissed.
 */
class K(private val action: () -> Unit) {
    operator fun invoke() = action()
}

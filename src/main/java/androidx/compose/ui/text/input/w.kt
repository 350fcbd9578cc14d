package androidx.compose.ui.text.input

/**
 * Callback taking a [g] that does nothing.
 */
object w : (g) -> Unit {
    /**
     * No-op default. The argument passed in is ignored.
     */
    override fun invoke(action: g) {}
}

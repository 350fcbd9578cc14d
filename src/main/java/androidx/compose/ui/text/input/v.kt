package androidx.compose.ui.text.input

/**
 * Callback taking a list that does nothing.
 */
object v : (List<*>) -> Unit {
    /**
     * No-op default. The list passed in is ignored.
     */
    override fun invoke(list: List<*>) {}
}

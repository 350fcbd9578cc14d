package androidx.activity

import android.window.BackEvent

class BackEventCompat private constructor(// x-axis position
    @JvmField val touchX: Float,
    // y-axis position
    @JvmField val touchY: Float,
    // Progress of the back gesture.
    @JvmField val progress: Float,
    // Indicates which edge the swipe starts from.
    @JvmField val swipeEdge: Int
) {
    /**
     * All four values are read from backEvent once, at construction. Later reads of these fields
     * never go back to it.
     */
    constructor(backEvent: BackEvent) : this(
        a.a.d(backEvent),
        a.a.e(backEvent),
        a.a.b(backEvent),
        a.a.c(backEvent)
    )

    /**
     * Fields appear in constructor order, e.g. BackEventCompat{touchX=1.0, touchY=2.0,
     * progress=0.5, swipeEdge=0}.
     */
    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" +
                touchX +
                ", touchY=" +
                touchY +
                ", progress=" +
                progress +
                ", swipeEdge=" +
                swipeEdge +
                '}'
    }
}

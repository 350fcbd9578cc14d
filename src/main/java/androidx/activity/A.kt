/*
 * Runs one action on the captured object i, chosen by h, and casts i to the type that branch
 * expects, so a mismatched i throws ClassCastException.
 */
package androidx.activity

import java.io.IOException

class A(@JvmField val i: Any, @JvmField val h: Int) : () -> Unit {
    override fun invoke() {
        when (h) {
            0 -> {
                (i as C).d()
            }

            1 -> {
                val toggler = i as androidx.compose.material.ripple.a

                // Flip the boolean state value
                toggler.i.setValue(!(toggler.i.getValue() as Boolean))
            }

            else -> {
                // Every h other than 0 or 1 lands in this branch.
                val conn = i as okhttp3.internal.http2.e
                try {
                    conn.y.f(2, 0, false)
                } catch (e: IOException) {
                    // An IOException from f is passed to b rather than leaving invoke.
                    conn.b(e)
                }
            }
        }
    }
}

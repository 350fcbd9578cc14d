/*
 * Holds one text-input session bound to a compose view and an input service. It keeps two no-op
 * callbacks, an initial value with empty text and selection z.b_4, a list that u.c searches by
 * weak reference, and a lazy value that u.g uses as a BaseInputConnection.
 */
package androidx.compose.ui.text.input

import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.z
import java.util.ArrayList

class x(
  view: AndroidComposeView,
  inputService: i
) {
  @JvmField val a: View
  @JvmField val b: i
  @JvmField val c: v
  @JvmField val d: w
  @JvmField val e: s
  @JvmField val f: h
  @JvmField val g: ArrayList<Any?>
  @JvmField val h_3: Lazy<Any?>

  init {
    val holder = androidx.compose.runtime.e()
    holder.a_4 = view
    lazy(LazyThreadSafetyMode.NONE, androidx.compose.foundation.text.i(holder, 1))
    Choreographer.getInstance()
    a = view
    b = inputService
    c = v
    d = w
    val selection = z.b_4
    val text = androidx.compose.ui.text.b("")
    e = s(text, selection, null)
    f = h.f
    g = ArrayList()
    h_3 = lazy(LazyThreadSafetyMode.NONE, androidx.compose.foundation.text.modifiers.g(this, 1))
  }
}

/*
 * A p0 that also exposes an X0 of the same type through a.
 */
package androidx.compose.runtime.snapshots;

import androidx.compose.runtime.X0;
import androidx.compose.runtime.p0;

public interface s<T> extends p0<T> {
    X0<T> a();
}

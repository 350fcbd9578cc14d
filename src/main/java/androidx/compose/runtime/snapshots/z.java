/*
 * Plain holder of a count, an int array and an i1 array.
 */
package androidx.compose.runtime.snapshots;

import androidx.compose.runtime.i1;

public final class z<T> {
    public int a;
    public int[] b;
    public i1<T>[] c;
}

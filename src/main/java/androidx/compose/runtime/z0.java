/*
 * Abstract J whose b wraps a value in an A0 with this and true.
 */
package androidx.compose.runtime;

public abstract class z0<T> extends J<T> {
    public final A0<T> b(T t) {
        return new A0<>(this, t, true);
    }

    public z0(kotlin.jvm.functions.a supplier) {
        super(supplier);
    }
}

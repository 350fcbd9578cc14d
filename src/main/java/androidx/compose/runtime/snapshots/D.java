/*
 * Base for iterators over a v map that look one entry ahead: e is the next entry, d is the one
 * most recently stepped past, and c is a stamp read from map.a().d. remove checks the stamp,
 * deletes d's key through the map, then rereads the stamp so its own removal does not trip later
 * checks.
 */
package androidx.compose.runtime.snapshots;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public abstract class D<K, V> {
    public Map.Entry<? extends K, ? extends V> d;
    public Map.Entry<? extends K, ? extends V> e;
    public final v<K, V> a;
    public final Iterator<Map.Entry<K, V>> b;
    public int c;

    public D(v<K, V> map, Iterator<? extends Map.Entry<? extends K, ? extends V>> iterator) {
        this.a = map;
        this.b = (Iterator<Map.Entry<K, V>>) iterator;
        this.c = map.a().d;
        // Primes e so hasNext is correct before the first step.
        a();
    }

    // Moves the upcoming entry into d and fetches the next one into e.
    public final void a() {
        this.d = this.e;
        this.e = this.b.hasNext() ? this.b.next() : null;
    }

    public final boolean hasNext() {
        return this.e != null;
    }

    public final void remove() {
        v<K, V> map = this.a;
        if (map.a().d != this.c) {
            throw new ConcurrentModificationException();
        }
        Map.Entry<? extends K, ? extends V> entry = this.d;
        if (entry == null) {
            throw new IllegalStateException();
        }
        map.remove(entry.getKey());
        this.d = null;
        kotlin.z unit = kotlin.z.a;
        this.c = map.a().d;
    }
}

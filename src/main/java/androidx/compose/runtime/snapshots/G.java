/*
 * Interface over H records: accept one, return one, combine three.
 */
package androidx.compose.runtime.snapshots;

public interface G {
    void c(H record);

    H e();

    H h(H first, H second, H third);
}

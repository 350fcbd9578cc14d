package com.google.android.play.core.assetpacks.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for an internal class of Google's Play Core library under its shrunk name (Play Core
 * is not served by any registry here): the task sources it still waits on (e), guarded by its
 * lock (f). Nothing here adds to them.
 */
public final class D {
    public final Set<TaskCompletionSource<?>> e = new HashSet<>();
    public final Object f = new Object();
}

package com.facebook.internal;

/**
 * Stand-in for an internal class of the Facebook SDK (facebook-core, which no registry here
 * serves), under the name the shrinker gave it: the sign-up screen makes one and keeps nothing of
 * it. It does nothing.
 */
public final class d {
}

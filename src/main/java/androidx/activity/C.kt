package androidx.activity

/** App code the shrinker parked under androidx.activity: the Infinity subscription screen makes one and keeps nothing of it. */
class C

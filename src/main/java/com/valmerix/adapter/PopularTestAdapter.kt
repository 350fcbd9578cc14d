package com.valmerix.adapter

/** The own-test screens' lists of tests and courses. */
class PopularTestAdapter {
    /** The screen that a tapped test of these lists is made on (DynamicPopularTestActivity). */
    interface PopularTestClickListener
}

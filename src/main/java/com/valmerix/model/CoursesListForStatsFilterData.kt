package com.valmerix.model

/** A course of the statistics' course filter, handed back to the filter's click callback. */
class CoursesListForStatsFilterData

package com.valmerix.ui

/** Hilt's injector of AnalysisFragNewKot, which has nothing injected (the component implements it). */
interface AnalysisFragNewKot_GeneratedInjector

package com.valmerix.activity

/** Hilt's injector of TestResultActivity, which has nothing injected (the component implements it). */
interface TestResultActivityInjector

package com.valmerix.retrofit2

/**
 * A backend answer shared by several lists (chapters, tests, documents); the activity screen's
 * view model holds the last one. Its fields come with the screens that read them.
 */
class CommonResponse

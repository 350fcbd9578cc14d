package com.valmerix.leaderboardgroupchat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.ClassTestDetails
import com.valmerix.util.UserCacheManager

/** The class leaderboard's answers: the common tests (ClassTest list) and the class's tests (ClassTest2 list). */
class LeaderboardViewModel : ViewModel() {
    lateinit var userCacheManager: UserCacheManager
    val commonTestData = MutableLiveData<Any?>()
    val testListData = MutableLiveData<Any?>()
}

/** A class test's leaderboard as the backend answered it. */
class TestDetailViewModel : ViewModel() {
    lateinit var userCacheManager: UserCacheManager
    val testDetailsLiveData = MutableLiveData<ClassTestDetails?>()
}

/** The class invite link's answer (ApiResponse2). */
class InviteLinkViewModel : ViewModel() {
    var userCacheManager: UserCacheManager? = null
    val response = MutableLiveData<Any?>()
}

package com.valmerix.retrofit2

import com.google.gson.JsonObject
import com.valmerix.adapter.CountryOptionAdapter
import com.valmerix.datamodels.ActivationData
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.datamodels.BannerData
import com.valmerix.datamodels.CourseBundle
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.DeviceAllowedResponse
import com.valmerix.datamodels.UserData
import com.valmerix.model.GetLinkDataModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend's endpoints, in the forms their callers use (Call for execute/enqueue, suspend for
 * coroutines). Each takes the form fields of a CommonParams; paths are the method names.
 */
interface ApiService {

    /** Reports this device; the answer says whether it is blocked and gives its UUID. */
    @FormUrlEncoded
    @POST("checkDeviceUseAllowed")
    fun checkDeviceUseAllowed(@FieldMap params: Map<String, String>): Call<DeviceAllowedResponse>

    /** Saves the signed-in user's preference values; a non-2xx answer throws HttpException. */
    @FormUrlEncoded
    @POST("saveSharedPreferences")
    suspend fun saveSharedPreferences(@FieldMap params: Map<String, String>)

    /** The signed-in user's record: who the user is, the courses, the subscription. */
    @FormUrlEncoded
    @POST("getUserInfo")
    fun getUserInfo(@FieldMap params: Map<String, String>): Call<UserData>

    /** The signed-in user's enrolled courses, their categories and the main category's bundle. */
    @FormUrlEncoded
    @POST("getEnrolledCourses")
    fun getEnrolledCourses(@FieldMap params: Map<String, String>): Call<CourseDictionary>

    /** The premium bundle of the signed-in user's main category with the courses it includes. */
    @FormUrlEncoded
    @POST("getCatCoursesForUser")
    fun getCatCoursesForUser(@FieldMap params: Map<String, String>): Observable<CourseBundle>

    /** The payment parameters the app's backend prepares for a later PayU checkout of a bundle. */
    @FormUrlEncoded
    @POST("getPayUBizData")
    fun getPayUBizData(@FieldMap params: Map<String, String>): Observable<JsonObject>

    /** The banners of the learn tab for the signed-in user's category. */
    @FormUrlEncoded
    @POST("getBanners")
    fun getBanners(@FieldMap params: Map<String, String>): Call<ArrayList<BannerData>>

    /** The signed-in user's feedback form link. */
    @FormUrlEncoded
    @POST("getFeedbackLink")
    fun getFeedbackLink(@FieldMap params: Map<String, String>): Call<GetLinkDataModel>

    /** The signed-in user's getting-started checklist. */
    @FormUrlEncoded
    @POST("getUserActivation")
    fun getUserActivation(@FieldMap params: Map<String, String>): Call<ActivationData>

    /** The signed-in user's weakest topics, from the tests taken. */
    @FormUrlEncoded
    @POST("getWeakTopic_Test")
    fun getWeakTopic_Test(@FieldMap params: Map<String, String>): Observable<AnalysisTopicData>

    /** The app's configuration values by key (service keys, feature switches). */
    @FormUrlEncoded
    @POST("getServerKeys")
    fun getServerKeys(@FieldMap params: Map<String, String>): Call<Map<String, String>>

    /** Sends a sign-in code to a phone; the answer's securityCode goes back with the code. */
    @FormUrlEncoded
    @POST("generateOTPForLogin")
    fun generateOTPForLogin(@FieldMap params: Map<String, String>): Observable<JsonObject>

    /** Checks a sign-in code; the answer holds the user (with its token) and isNewUser. */
    @FormUrlEncoded
    @POST("verifyOTPForLogin")
    fun verifyOTPForLogin(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Signs in with a Google account; the answer as for verifyOTPForLogin. */
    @FormUrlEncoded
    @POST("socialLogin")
    fun socialLogin(@FieldMap params: Map<String, String>): Observable<JsonObject>

    /** Makes an account; the answer as for verifyOTPForLogin. */
    @FormUrlEncoded
    @POST("signUp")
    fun signUp(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Signs in with e-mail and password; the answer as for verifyOTPForLogin. */
    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Sends a password reset link to the account's e-mail; the answer's message says so. */
    @FormUrlEncoded
    @POST("forgotPassword")
    fun forgotPassword(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** The countries the app offers courses for. */
    @FormUrlEncoded
    @POST("getInternationalCountries")
    fun getInternationalCountries(@FieldMap params: Map<String, String>): Observable<ArrayList<CountryOptionAdapter.Country>>

    /** The exam categories of a country, each with its courses (marked when enrolled). */
    @FormUrlEncoded
    @POST("getCategoriesWithCourses")
    fun getCategoriesWithCourses(@FieldMap params: Map<String, String>): Call<List<JsonObject>>

    /** Enrols the signed-in user in the courses of CourseIdListCommaSeprated. */
    @FormUrlEncoded
    @POST("enrollMultipleCourses")
    fun enrollMultipleCourses(@FieldMap params: Map<String, String>): Call<JsonObject>

    /**
     * Changes the signed-in user's exam categories: adds those of addcatid and removes those of
     * removecatid (comma-separated ids), or all of them when removeall is 1.
     */
    @FormUrlEncoded
    @POST("changeAddRemoveCategory")
    fun changeAddRemoveCategory(@FieldMap params: Map<String, String>): Call<JsonObject>

    /**
     * The content list of CourseId (its tests as type "q", then its other items), in course
     * order; the result screen's up-next bar shows the item after ContentId.
     */
    @FormUrlEncoded
    @POST("getUpNextContent")
    fun getUpNextContent(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.contentPage.ContentPageList>>

    /** A web link for sharing item Id of the given type (5 a test), made for the signed-in user. */
    @FormUrlEncoded
    @POST("createWebUrl")
    fun createWebUrl(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.CreateWebUrlResponse?>

    /** The signed-in user's finished attempt at QuizId: each question with its answer and result. */
    @FormUrlEncoded
    @POST("getQuizSolutions")
    fun getQuizSolutions(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Question>>

    /** One question (QuestionId) of the user's attempts, with its solution. */
    @FormUrlEncoded
    @POST("getSolutionPerQuestion")
    fun getSolutionPerQuestion(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.Question>

    /** Reports a problem with QuestionId (ErrorMessage: the issues and the user's words). */
    @FormUrlEncoded
    @POST("reportQuestion")
    fun reportQuestion(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Posts QuestionId of QuizId to the discussion forum; the message or link says where. */
    @FormUrlEncoded
    @POST("discussQuestion")
    fun discussQuestion(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Marks (selectedValue 1) or unmarks (0) QuestionId of quizid for review. */
    @FormUrlEncoded
    @POST("markForReview")
    fun markForReview(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Quiz quizId (or quizguid) about to be started: its title, time, questions and marks. */
    @FormUrlEncoded
    @POST("startQuiz")
    fun startQuiz(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.StartQuiz>

    /** The questions of quizId (or quizguid) to answer; isIncorrect "true": only those the user's attempt got wrong. */
    @FormUrlEncoded
    @POST("getQuizQuestions")
    fun getQuizQuestions(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Question>>

    /** Hands in the answers to quizId (answers: JSON list of questionId, answer, timeTaken, markedForReview), which the backend scores. */
    @FormUrlEncoded
    @POST("submitQuiz")
    fun submitQuiz(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Sends a request to create a course (UserName, emailId, contactNumber and the message). */
    @FormUrlEncoded
    @POST("applyForCourseCreation")
    fun applyForCourseCreation(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The explore screen's category groups for countryCode ("" the backend's default). */
    @FormUrlEncoded
    @POST("getExploreScreenCategories")
    fun getExploreScreenCategories(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.CategoryGroupsResponse>

    /** The sub-categories of MainCategoryId offered in countryCode. */
    @FormUrlEncoded
    @POST("getDividedSubCategoriesList")
    fun getDividedSubCategoriesList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Category>>

    /** What CategoryId holds: its sub-categories, or else its courses. */
    @FormUrlEncoded
    @POST("getSubCategoriesOrCoursesList")
    fun getSubCategoriesOrCoursesList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.SubCategoryOrCourse>>

    /** Page pageNumber (from 0) of the courses of CategoryId. */
    @FormUrlEncoded
    @POST("getExploreCourseSubcategoryCourseList_Pagination")
    fun getExploreCourseSubcategoryCourseList_Pagination(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.CourseResponse>

    /** A piece of content (conId): a document's text or PDF, a video's address and chapters. */
    @FormUrlEncoded
    @POST("getContentDetails")
    fun getContentDetails(@FieldMap params: Map<String, String>): Call<com.valmerix.contentLearn.model.ContentDetails>

    /** The course of content conId and whether the user's plan covers it. */
    @FormUrlEncoded
    @POST("getContentExtraDetails")
    fun getContentExtraDetails(@FieldMap params: Map<String, String>): Call<com.valmerix.contentLearn.model.ContentExtraDetails>

    /** Adds timeSpent seconds to the user's time on content conId; answers the total. */
    @FormUrlEncoded
    @POST("saveTimeSpent")
    fun saveTimeSpent(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** The user's rating (1 poor to 3 excellent) and comment of content conId. */
    @FormUrlEncoded
    @POST("rateContent")
    fun rateContent(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** The user's written feedback on a content, a test or a course (kind). */
    @FormUrlEncoded
    @POST("submitFeedback")
    fun submitFeedback(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** The user's message and rating (with the device's details) for the team, as the support and exit forms send it. */
    @FormUrlEncoded
    @POST("sendFeedback")
    fun sendFeedback(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The class group an invite code names (token, inviteCode). */
    @FormUrlEncoded
    @POST("getClassInfoFromInviteCode")
    fun getClassInfoFromInviteCode(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ClassInfoFromLinkModel>

    /** Reports the user userId to the team, with comment. */
    @FormUrlEncoded
    @POST("reportUser")
    fun reportUser(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Leaves the course CourseId. */
    @FormUrlEncoded
    @POST("removeEnrolledCourse")
    fun removeEnrolledCourse(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Tells the backend the device signs out (token and the device's details). */
    @FormUrlEncoded
    @POST("signOut")
    fun signOut(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The questions the signed-in user marked for review in the tests handed in (testId: of one test only). */
    @FormUrlEncoded
    @POST("getAllMarkedForReviewQuestions")
    fun getAllMarkedForReviewQuestions(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Question>>

    /** The tests in which the signed-in user marked questions for review. */
    @FormUrlEncoded
    @POST("getMarkedForReviewTestList")
    fun getMarkedForReviewTestList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Test>>

    /** The chapters of courseId that have tests to practise, with the course's bundle. */
    @FormUrlEncoded
    @POST("getPracticeChaptersWithCourseId")
    fun getPracticeChaptersWithCourseId(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.PracticeChaptersResponse?>

    /** The result of the signed-in user's attempt at QuizId: score, rank and percentile among its attempts, section-wise results. */
    @FormUrlEncoded
    @POST("getTestResult")
    fun getTestResult(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.TestResult>

    /** Ten chapters of course courseId's documents after chapter lastchapterid ("0": the first ten). */
    @FormUrlEncoded
    @POST("getCourseAllDoc")
    fun getCourseAllDoc(@FieldMap params: Map<String, String>): Observable<CommonResponse>

    /** Ten chapters of course courseId's documents and videos after chapter lastchapterid. */
    @FormUrlEncoded
    @POST("getCourseAllContent")
    fun getCourseAllContent(@FieldMap params: Map<String, String>): Observable<CommonResponse>

    /** Ten chapters of course courseId's videos after chapter lastchapterid. */
    @FormUrlEncoded
    @POST("getCourseAllVideos")
    fun getCourseAllVideos(@FieldMap params: Map<String, String>): Observable<CommonResponse>

    /** Course courseId's tests the signed-in user has not attempted, and whether any answer was wrong. */
    @FormUrlEncoded
    @POST("getUnAttemptedTestWithCourseId")
    fun getUnAttemptedTestWithCourseId(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.PracticeChaptersResponse>

    /** Page pageNumber of the courses of category CategoryIds. */
    @FormUrlEncoded
    @POST("getCategoriesCoursesList_Pagination")
    fun getCategoriesCoursesList_Pagination(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.CourseResponse>

    /** Page pageNumber of the partner courses of category CategoryIds. */
    @FormUrlEncoded
    @POST("getRecommendedPartnerCoursesList")
    fun getRecommendedPartnerCoursesList(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.CourseResponse>

    // The course page

    /** A course page: the course with its chapters, contents, tests, the user's access, ratings and plan. */
    @FormUrlEncoded
    @POST("getCourseDetails")
    fun getCourseDetails(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.CourseDetailsObject>

    /** A chapter's page (subCourseId of courseId) in the form of a course page; fallbackCourseId where there is none. */
    @FormUrlEncoded
    @POST("getSubCourseDetails")
    fun getSubCourseDetails(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.CourseDetailsObject>

    /** The user's rating (1 to 5) and comment of course courseId. */
    @FormUrlEncoded
    @POST("updateCourseRating")
    fun updateCourseRating(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The address of the user's certificate of course courseId; refused until its tests are all done. */
    @FormUrlEncoded
    @POST("getCourseCertificate")
    fun getCourseCertificate(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Sets the user's plan to finish course courseId in days days (0 drops it); answers its endDate. */
    @FormUrlEncoded
    @POST("updateStudyPlan")
    fun updateStudyPlan(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Whether the user has not yet handed in test quizId. */
    @FormUrlEncoded
    @POST("checkForOneTimeAttempt")
    fun checkForOneTimeAttempt(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.OneTimeAttemptResponse>

    /** How many questions of each level the tests of chapter subCourseId hold. */
    @FormUrlEncoded
    @POST("getSubCourseQuestionsCount")
    fun getSubCourseQuestionsCount(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.TestCountData?>

    /** Makes a test of count questions of level difficulty of chapter subCourseId; answers its quizId. */
    @FormUrlEncoded
    @POST("createLevelTest")
    fun createLevelTest(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Leaves the courses of category catId the user is enrolled in. */
    @FormUrlEncoded
    @POST("removeEnrolledCategoryCourse")
    fun removeEnrolledCategoryCourse(@FieldMap params: Map<String, String>): Call<JsonObject>
    /** The level points of UserId (none: the signed-in user): what upvotes, correct answers, learning minutes and the joining bonus earn. */
    @FormUrlEncoded
    @POST("getUserLevelDetails")
    fun getUserLevelDetails(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.LevelDetails>

    /** The signed-in user's learning totals: time, learning days, streaks, docs, tests, 3x/5x/7x streaks. */
    @FormUrlEncoded
    @POST("getLearningStatsNew")
    fun getLearningStatsNew(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.LearningStats>

    /** The signed-in user's learning seconds of each day from startDate to endDate (yyyy-MM-dd) that has any. */
    @FormUrlEncoded
    @POST("getStreakDataForDates")
    fun getStreakDataForDates(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.DailyStreakData>>

    /** The signed-in user's last saved streak day; empty when none is saved. */
    @FormUrlEncoded
    @POST("getLastStreakData")
    fun getLastStreakData(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.LastStreakData>

    /** Saves the signed-in user's streak day: date, readtime (seconds), streakcount, totaldays. */
    @FormUrlEncoded
    @POST("saveStreakData")
    fun saveStreakData(@FieldMap params: Map<String, String>): Call<Unit?>

    /** The users with the longest current streaks, longest first. */
    @FormUrlEncoded
    @POST("getStreakLeaderBoard")
    fun getStreakLeaderBoard(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.StreakLeaderBoard>?>

    /** A user's counts (userId): tests attempted, docs viewed, learning days. */
    @FormUrlEncoded
    @POST("getOtherProfileBasicCounts")
    fun getOtherProfileBasicCounts(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Contents and tests of the signed-in user's courses not yet opened. */
    @FormUrlEncoded
    @POST("getRecommendations")
    fun getRecommendations(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.RecommendationsResponse>

    /** Older recommendations: the next contents and tests of the user's courses not yet opened. */
    @FormUrlEncoded
    @POST("getOldRecommendations")
    fun getOldRecommendations(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.RecommendationsResponse>

    /** Whether the user may create an own test ({"showDynamicTest": boolean}). */
    @FormUrlEncoded
    @POST("showDynamicTest")
    fun showDynamicTest(@FieldMap params: Map<String, String>): Observable<JsonObject>

    /** The signed-in user's learning counts (tests attempted, docs and videos viewed, minutes). */
    @FormUrlEncoded
    @POST("getUserAnalyticsCounts")
    fun getUserAnalyticsCounts(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.AnalyticCountData>

    /** The tests the signed-in user attempted, for the ask screen's filter (UserId). */
    @FormUrlEncoded
    @POST("getAttemptedTestFilters")
    fun getAttemptedTestFilters(@FieldMap params: Map<String, String>): Observable<ArrayList<com.valmerix.datamodels.FilterOption>>

    /** Page page of the user's attempted tests (test) and whether another follows (isNextPage). */
    @FormUrlEncoded
    @POST("getAttemptedTest")
    fun getAttemptedTest(@FieldMap params: Map<String, String>): Observable<CommonResponse>

    /** The discussions of a course's tests (or of testid alone), a page at a time, with the tests to filter by. */
    @FormUrlEncoded
    @POST("getDiscuss")
    fun getDiscuss(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.DiscussionResponse>

    /** Page pageNumber (from 0) of the questions of attempted test testId. */
    @FormUrlEncoded
    @POST("getAttemptedTestFiltersQuestions")
    fun getAttemptedTestFiltersQuestions(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.AttemptedResponse>

    /** The forum's categories (study groups) a question can be posted under. */
    @FormUrlEncoded
    @POST("getChatGroupList")
    fun getChatGroupList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Category2>>

    /** Posts a question (Post, Tags) to the forum under ChatForumCategoryId. */
    @FormUrlEncoded
    @POST("saveForumPost")
    fun saveForumPost(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Posts a question (QuestionText) as a discussion of content ContentId. */
    @FormUrlEncoded
    @POST("discussContent")
    fun discussContent(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Asks for content on a Topic (DemandType, SuggestedCourseId, SuggestedContentId). */
    @FormUrlEncoded
    @POST("saveDemand")
    fun saveDemand(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The questions of study group groupId, the most answered first (sort "top") or the newest first. */
    @FormUrlEncoded
    @POST("getGroupForumPosts")
    fun getGroupForumPosts(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.QuestionAttempt>>

    /** The signed-in user's forum activity of kind type: "questions", "answers" or "upvotes". */
    @FormUrlEncoded
    @POST("getMyForumActivity")
    fun getMyForumActivity(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.QuestionAttempt>>

    /** The people the signed-in user talks with in the forum, and suggested ones. */
    @FormUrlEncoded
    @POST("getChatPeopleList")
    fun getChatPeopleList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.ChatContact>>

    // Class groups

    /** The tests of class classId that its other members took: to attempt and compete on. */
    @FormUrlEncoded
    @POST("getClassCommonTest")
    fun getClassCommonTest(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.ClassTest>>

    /** The tests of class classId (name and guid), to pick one's leaderboard. */
    @FormUrlEncoded
    @POST("getClassTestList")
    fun getClassTestList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.ClassTest2>>

    /** The leaderboard of test TestGuid among the members of class classId; statusCode 400 with a message if refused. */
    @FormUrlEncoded
    @POST("getClassTestDetails")
    fun getClassTestDetails(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ClassTestDetails>

    /** The invite link of class classId; statusCode 400 with a message if refused. */
    @FormUrlEncoded
    @POST("getClassGroupInvitationLink")
    fun getClassGroupInvitationLink(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse2>

    /** The questions the signed-in user answered, with the answers (rows of type 3). */
    @FormUrlEncoded
    @POST("getClassQuestionsAnswered")
    fun getClassQuestionsAnswered(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.QuestionAttempt>>

    /** The tests the signed-in user handed in, with the score of each. */
    @FormUrlEncoded
    @POST("getAttemptedTests")
    fun getAttemptedTests(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Test>>

    /** The tests of the signed-in user's enrolled courses, with the average score of their attempts. */
    @FormUrlEncoded
    @POST("getTestFromEnrolledCourses")
    fun getTestFromEnrolledCourses(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Test>>
    /** The signed-in user's exam categories: those of the courses the user is enrolled in. */
    @FormUrlEncoded
    @POST("getUserCategoryList")
    fun getUserCategoryList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Category>>

    /** The courses whose name holds query, of the category named catName when one is given. */
    @FormUrlEncoded
    @POST("searchCourse")
    fun searchCourse(@FieldMap params: Map<String, String>): Observable<ArrayList<com.valmerix.datamodels.Course>>

    /** What else query finds: "contents" (courses, documents and videos) and "tests". */
    @FormUrlEncoded
    @POST("searchAllV1")
    fun searchAllV1(@FieldMap params: Map<String, String>): Observable<JsonObject>

    /** The exam categories whose name holds searchtext, with what their package is. */
    @FormUrlEncoded
    @POST("getExamSearch")
    fun getExamSearch(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.model.ExamSearchModel>>

    /** The coupons on offer for a plan (currentCurrencyType). */
    @FormUrlEncoded
    @POST("getAvailableCoupons")
    fun getAvailableCoupons(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.CouponData>>

    /** Takes the coupon off the user's purchase of bundleId. */
    @FormUrlEncoded
    @POST("removeCoupon")
    fun removeCoupon(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The store's top courses. */
    @FormUrlEncoded
    @POST("getDataTopClasses")
    fun getDataTopClasses(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Course>>

    /** The study packages (premium bundles) on offer. */
    @FormUrlEncoded
    @POST("getStudyPackages")
    fun getStudyPackages(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.StudyPackage>>

    /** The package of category catid and whether the signed-in user's plan covers it. */
    @FormUrlEncoded
    @POST("getSubscriptionDetails")
    fun getSubscriptionDetails(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** The documents and videos whose title holds query, of the category named catName when one is given. */
    @FormUrlEncoded
    @POST("searchContent")
    fun searchContent(@FieldMap params: Map<String, String>): Observable<ArrayList<com.valmerix.datamodels.Content>>

    /** The tests whose title holds searchText, of the category named catName when one is given. */
    @FormUrlEncoded
    @POST("searchTest")
    fun searchTest(@FieldMap params: Map<String, String>): Observable<ArrayList<com.valmerix.datamodels.Test>>

    /** The purposes a call-back from support can be asked for: {"purposes": [{id, name}]}. */
    @FormUrlEncoded
    @POST("getScheduleCallData")
    fun getScheduleCallData(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Asks support to call the signed-in user back: name, phone, purpose (its id), slot, calldate, details. */
    @FormUrlEncoded
    @POST("scheduleCallApi")
    fun scheduleCallApi(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ScheduleCallResponse>

    /** Sends a message to support: name, emailId, countrycode, contactnumber, message. */
    @FormUrlEncoded
    @POST("contactSupport")
    fun contactSupport(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** The questions of the FAQ with their answers. */
    @FormUrlEncoded
    @POST("getFaqData")
    fun getFaqData(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.FaqItem>>

    /** The signed-in user's notifications, newest first. */
    @FormUrlEncoded
    @POST("getNotifications")
    fun getNotifications(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.NotificationItem>>

    /** Marks all of the signed-in user's notifications read. */
    @FormUrlEncoded
    @POST("markNotification")
    fun markNotification(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The plan of bundleId (or of catId's premium bundle): its price, currency, offer and the user's plan end. */
    @FormUrlEncoded
    @POST("getPaymentDetails")
    suspend fun getPaymentDetails(@FieldMap params: Map<String, String>): retrofit2.Response<com.valmerix.datamodels.SubscriptionPaymentData>

    /** The plans (durations) the bundle is sold in, with their prices in currencyType. */
    @FormUrlEncoded
    @POST("getSubscriptionPlans")
    suspend fun getSubscriptionPlans(@FieldMap params: Map<String, String>): retrofit2.Response<com.valmerix.datamodels.ViewMorePlansModel>

    /** Opens a Razorpay order for the purchase: amount, order id, key and a new transaction id. */
    @FormUrlEncoded
    @POST("paySubscriptionWithRazorPay")
    fun paySubscriptionWithRazorPay(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.PaymentResponse>

    /** Completes transactionId with Razorpay's paymentId; without one the payment is not captured. */
    @FormUrlEncoded
    @POST("razorPayCompletePaymentApi")
    fun razorPayCompletePaymentApi(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.CompletePaymentResponse>

    /** What transactionId bought and whether it is paid. */
    @FormUrlEncoded
    @POST("getTransactionDetailsAfterPayment")
    fun getTransactionDetailsAfterPayment(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.GiftInfo>

    /** Keeps the details of transaction txnid (course, category, plan, gift, way of paying). */
    @FormUrlEncoded
    @POST("updateBackendForPaymentDetails")
    fun updateBackendForPaymentDetails(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Opens a PhonePe payment of amount: its transactionId and the url PhonePe pays it at. */
    @FormUrlEncoded
    @POST("createPhonePeOrder")
    fun createPhonePeOrder(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** Sends a code to the phone (ab_aa, country code ab_bb, both Base64) to verify it. */
    @FormUrlEncoded
    @POST("generateCode")
    fun generateCode(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.ApiResponse>

    /** Opens a Paytm order for the purchase: its id, merchant, transaction token, amount and callback. */
    @FormUrlEncoded
    @POST("paytmSdkPayment")
    fun paytmSdkPayment(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.PaymentData2>

    /** Completes transactionId (or orderId) with the gateway's paymentId, as razorPayCompletePaymentApi does. */
    @FormUrlEncoded
    @POST("subscriptionResponseFromPayTmSDK")
    fun subscriptionResponseFromPayTmSDK(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** Sets the signed-in user's phone (Phone: country code-number). */
    @FormUrlEncoded
    @POST("updateUserPhone")
    fun updateUserPhone(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse>

    /** The bundles sold together with category catId's. */
    @FormUrlEncoded
    @POST("getBuyTogethrContent")
    fun getBuyTogethrContent(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.BundleResponse>

    /** The signed-in user's purchases (paid bundles) and the categories they cover. */
    @FormUrlEncoded
    @POST("getPurchaseBundle")
    fun getPurchaseBundle(@FieldMap params: Map<String, String>): Call<com.valmerix.model.MyPurchaseNew>

    /** As getBuyTogethrContent, for my purchases' view model (catId optional: without it, those of the user's purchases' categories). */
    @FormUrlEncoded
    @POST("getBuyTogethrContent")
    fun getBuyTogetherPackages(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.BundleResponse>

    /** A page (pageNumber, ten a page) of the courses of purchased category selectedcatId. */
    @FormUrlEncoded
    @POST("getMyPurchasesCourses")
    fun getMyPurchasesCourses(@FieldMap params: Map<String, String>): Call<com.valmerix.model.MyPurchaseBundle>

    /** The exam categories of the courses the user is enrolled in. */
    @FormUrlEncoded
    @POST("getUserEnrolledCategory")
    fun getUserEnrolledCategory(@FieldMap params: Map<String, String>): Call<List<com.valmerix.model.UserEnrolledData?>?>

    /** The plans of bundle bundleId on the older subscription screen of bundleId_main, with the bundles that one includes. */
    @FormUrlEncoded
    @POST("getCourseListWithBundleId")
    fun getCourseListWithBundleId(@FieldMap params: Map<String, String>): Observable<com.valmerix.datamodels.SubscriptionPlansResponse>

    /** A page of user userid's timeline older than EndDate (none: the newest), and where the next starts. */
    @FormUrlEncoded
    @POST("getUserTimeline")
    fun getUserTimeline(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.FeedResponse?>

    /** Saves ContentId (Type 1 a content, 2 a course, 3 a test) on the signed-in user's list. */
    @FormUrlEncoded
    @POST("addToSavedList")
    fun addToSavedList(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse?>

    /** The signed-in user upvotes the forum answer AnswerId. */
    @FormUrlEncoded
    @POST("addUpvote")
    fun addUpvote(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse?>

    /** The signed-in user takes back an upvote of the forum answer AnswerId. */
    @FormUrlEncoded
    @POST("removeUpvote")
    fun removeUpvote(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse?>

    /** Sets the signed-in user's picture (part "file", with "apiKey" and "token"): its address and path. */
    @retrofit2.http.Multipart
    @POST("addProfileImage")
    fun addProfileImage(
        @retrofit2.http.Part file: okhttp3.MultipartBody.Part?,
        @retrofit2.http.Part apiKey: okhttp3.MultipartBody.Part,
        @retrofit2.http.Part token: okhttp3.MultipartBody.Part?
    ): Call<com.valmerix.datamodels.ProfileImageResponse?>

    /** The signed-in user's counts beside user UserId's. */
    @FormUrlEncoded
    @POST("getCommonCounts")
    fun getCommonCounts(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.CommonCounts?>

    /** The tests both the signed-in user and user UserId handed in, with each one's percentage. */
    @FormUrlEncoded
    @POST("getCommonTests")
    fun getCommonTests(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.CommonTest>>

    /** The names of the exam categories both the signed-in user and user UserId have courses in. */
    @FormUrlEncoded
    @POST("getCommonCategoriesOfInterest")
    fun getCommonCategoriesOfInterest(@FieldMap params: Map<String, String>): Call<ArrayList<String>>

    /** The signed-in user's own referral code (couponCode), status 200 when given. */
    @FormUrlEncoded
    @POST("getUserSpecificCouponCode")
    fun getUserSpecificCouponCode(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.CouponCodeResponse>

    /** User userid's profile as the signed-in user sees it (following, not blocked). */
    @FormUrlEncoded
    @POST("getOtherUserInfo")
    fun getOtherUserInfo(@FieldMap params: Map<String, String>): Call<com.valmerix.model.OtherUserInfoNew?>

    /** The signed-in user's points beside user UserId's, and UserId's categories of interest. */
    @FormUrlEncoded
    @POST("getAllCount")
    fun getAllCount(@FieldMap params: Map<String, String>): Call<com.valmerix.model.CommonCountNew?>

    /** User UserId's best test results, best first. */
    @FormUrlEncoded
    @POST("getOtherUserTopResults")
    fun getOtherUserTopResults(@FieldMap params: Map<String, String>): Call<com.valmerix.model.OtherUsersTopResults?>

    /** Follows user PeopleUserId, or unfollows when followed: the followers count, or why not. */
    @FormUrlEncoded
    @POST("followUnfollowUser")
    fun followUnfollowUser(@FieldMap params: Map<String, String>): Call<String?>

    /** The followers of user userid (api_type 1) or the people userid follows (2). */
    @FormUrlEncoded
    @POST("getFollowList")
    fun getFollowList(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.ChatContact>>

    /** Blocks user RecieverId for the signed-in user. */
    @FormUrlEncoded
    @POST("blockUser")
    fun blockUser(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse?>

    /** Unblocks user RecieverId for the signed-in user. */
    @FormUrlEncoded
    @POST("unblockUser")
    fun unblockUser(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.UnblockResponse?>

    /** The courses of the categories CategoryIds that can be joined. */
    @FormUrlEncoded
    @POST("getActiveCategoryCourses")
    fun getActiveCategoryCourses(@FieldMap params: Map<String, String>): Call<List<com.valmerix.datamodels.Course>?>

    /** What educator UserId made: bundles, courses and the students in them. */
    @FormUrlEncoded
    @POST("getMyCreatedCourses")
    fun getMyCreatedCourses(@FieldMap params: Map<String, String>): Call<com.valmerix.model.CourseCreatedTeacher?>

    /** The documents and videos educator userId uploaded. */
    @FormUrlEncoded
    @POST("getTeacherUploadedData")
    fun getTeacherUploadedData(@FieldMap params: Map<String, String>): Call<com.valmerix.model.TeacherUploadedContent?>


    /** The signed-in user's enrolled courses that have tests, to make an own (dynamic) test from. */
    @FormUrlEncoded
    @POST("getTopDynamicTestAndCourseData")
    fun getTopDynamicTestAndCourseData(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.Course>>

    /** How many own (dynamic) tests the signed-in user has made: count. */
    @FormUrlEncoded
    @POST("getUserDynamicTestCount")
    fun getUserDynamicTestCount(@FieldMap params: Map<String, String>): Call<JsonObject>

    /** The questions the signed-in user answered wrong in the tests handed in (courseId: of that course only); the screens count them. */
    @FormUrlEncoded
    @POST("getAllIncorrectQuestions")
    fun getAllIncorrectCountQuestions(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.IncorrectQuestionsResponse>

    /** The questions the signed-in user answered wrong in the tests handed in (courseId: of that course only), to practise. */
    @FormUrlEncoded
    @POST("getAllIncorrectQuestions")
    fun getAllIncorrectQuestions(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.IncorrectQuestionsResponse>

    /** The chapters of courseId, to pick those an own test is made from. */
    @FormUrlEncoded
    @POST("getSubCoursesListWithCourseId")
    fun getSubCoursesListWithCourseId(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.ChapterGroup>>

    /**
     * Makes the signed-in user an own (dynamic) test of noOfQuestions questions of difficulty level
     * ("" any) from chapters chapterIds ("" all) of courseId: the new test's quizGuid and quizId.
     */
    @FormUrlEncoded
    @POST("createDynamicTest")
    fun createDynamicTest(@FieldMap params: Map<String, String>): Call<JsonObject>
    /** A page of class group groupId's chat: its messages up to lastMessageDateTime, newest first. */
    @FormUrlEncoded
    @POST("getClassGroupChatHistory")
    fun getClassGroupChatHistory(@FieldMap params: Map<String, String>): Call<java.util.ArrayList<com.valmerix.datamodels.FeedItem2>>

    /**
     * Shares into class group classId's chat, as the signed-in member (parts token, apiKey,
     * classId), the item Id of type (2 a document or video, 3 a test, 5 a forum question), or the
     * file of part "file" (a document).
     */
    @retrofit2.http.Multipart
    @POST("shareInClassGroup")
    fun shareInClassGroup(
        @retrofit2.http.Part parts: List<@JvmSuppressWildcards okhttp3.MultipartBody.Part>
    ): Call<com.valmerix.datamodels.ApiResponse?>

    /** Class group classId's details (name, members, invite link) for the signed-in user. */
    @FormUrlEncoded
    @POST("getClassDetail")
    fun getClassDetail(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ClassDetails?>

    /** Posts question Post (Tags, under ChatForumCategoryId) to the forum and returns the answer service's answer to it. */
    @FormUrlEncoded
    @POST("forumPostAi")
    fun forumPostAi(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.AiAnswer?>

    /** The answer service's solution of question questionId of quiz quizId. */
    @FormUrlEncoded
    @POST("getSolutionAI")
    fun getSolutionAI(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.AiAnswer?>
    /** The slides of the flash-card set conId (empty without access to its course), its styles and whether it is on the user's list. */
    @FormUrlEncoded
    @POST("getFlashCardSlides")
    fun getFlashCardSlides(@FieldMap params: Map<String, String>): Call<com.valmerix.model.FlashCardSet?>

    /** Takes ContentId (Type 1 a content, 2 a course, 3 a test) off the signed-in user's list. */
    @FormUrlEncoded
    @POST("removeFromSavedList")
    fun removeFromSavedList(@FieldMap params: Map<String, String>): Call<com.valmerix.datamodels.ApiResponse?>

    /** The signed-in user's saved documents and videos, newest first, each with its course's name. */
    @FormUrlEncoded
    @POST("getDocAndVideoSavedContent")
    fun getDocAndVideoSavedContent(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.datamodels.FeedItem>?>

    /** The signed-in user's saved doubts (Type 4 on the saved list: forum questions), each with its first answer. */
    @FormUrlEncoded
    @POST("savedListDoubt")
    fun savedListDoubt(@FieldMap params: Map<String, String>): Call<ArrayList<com.valmerix.model.SaveDoubtList>?>

    /** Page page (from 1, ten a page) of the contents the signed-in user watched or read, most recent first. */
    @FormUrlEncoded
    @POST("getViewedContent")
    fun getViewedContent(@FieldMap params: Map<String, String>): Observable<ArrayList<com.valmerix.datamodels.ContentItem>>

    /** Page page (from 1, ten a page) of the contents the signed-in user rated, each with that rating, most recent first. */
    @FormUrlEncoded
    @POST("getRatedContent")
    fun getRatedContent(@FieldMap params: Map<String, String>): Observable<ArrayList<com.valmerix.datamodels.ContentItem>>
}

package com.valmerix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the loopback
 * interface that answers the endpoints the app's ApiService calls (POST, form-encoded, path = the
 * method name) from its own in-memory store. The store starts from seed.json beside this file
 * (users, devices, categories, courses, tests with questions, enrolments, test attempts, premium
 * bundles, banners, the getting-started steps) and keeps what the app posts.
 * Answers are JSON; a refusal is a non-2xx status with {"message": ...}.
 */
public final class BackendServer {
    /** What the app's device report may say about the device. */
    private static final String[] DEVICE_FIELDS = {"androidId", "androidVersion", "appVersion",
            "carrierName", "connectionMode", "brand", "model", "manufacturer"};

    private static BackendServer running;

    private final JsonObject store;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private interface Endpoint {
        JsonElement answer(Map<String, String> form);
    }

    /** Ends a request with a non-2xx status. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream seed = BackendServer.class.getResourceAsStream("seed.json")) {
            store = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        endpoints.put("POST checkDeviceUseAllowed", this::checkDeviceUseAllowed);
        endpoints.put("POST saveSharedPreferences", this::saveSharedPreferences);
        endpoints.put("POST getUserInfo", this::getUserInfo);
        endpoints.put("POST getEnrolledCourses", this::getEnrolledCourses);
        endpoints.put("POST getCatCoursesForUser", this::getCatCoursesForUser);
        endpoints.put("POST getPayUBizData", this::getPayUBizData);
        endpoints.put("POST getBanners", this::getBanners);
        endpoints.put("POST getFeedbackLink", this::getFeedbackLink);
        endpoints.put("POST getUserActivation", this::getUserActivation);
        endpoints.put("POST getWeakTopic_Test", this::getWeakTopicTest);
        endpoints.put("POST getServerKeys", this::getServerKeys);
        endpoints.put("POST generateOTPForLogin", this::generateOTPForLogin);
        endpoints.put("POST verifyOTPForLogin", this::verifyOTPForLogin);
        endpoints.put("POST socialLogin", this::socialLogin);
        endpoints.put("POST signUp", this::signUp);
        endpoints.put("POST login", this::login);
        endpoints.put("POST forgotPassword", this::forgotPassword);
        endpoints.put("POST getInternationalCountries", this::getInternationalCountries);
        endpoints.put("POST getCategoriesWithCourses", this::getCategoriesWithCourses);
        endpoints.put("POST enrollMultipleCourses", this::enrollMultipleCourses);
        endpoints.put("POST changeAddRemoveCategory", this::changeAddRemoveCategory);
        endpoints.put("POST getQuizSolutions", this::getQuizSolutions);
        endpoints.put("POST getSolutionPerQuestion", this::getSolutionPerQuestion);
        endpoints.put("POST markForReview", this::markForReview);
        endpoints.put("POST reportQuestion", this::reportQuestion);
        endpoints.put("POST discussQuestion", this::discussQuestion);
        endpoints.put("POST getUpNextContent", this::getUpNextContent);
        endpoints.put("POST createWebUrl", this::createWebUrl);
        endpoints.put("POST startQuiz", this::startQuiz);
        endpoints.put("POST getQuizQuestions", this::getQuizQuestions);
        endpoints.put("POST submitQuiz", this::submitQuiz);
        endpoints.put("POST applyForCourseCreation", this::applyForCourseCreation);
        endpoints.put("POST getExploreScreenCategories", this::getExploreScreenCategories);
        endpoints.put("POST getDividedSubCategoriesList", this::getDividedSubCategoriesList);
        endpoints.put("POST getSubCategoriesOrCoursesList", this::getSubCategoriesOrCoursesList);
        endpoints.put("POST getExploreCourseSubcategoryCourseList_Pagination", this::getExploreCoursePage);
        endpoints.put("POST getContentDetails", this::getContentDetails);
        endpoints.put("POST getContentExtraDetails", this::getContentExtraDetails);
        endpoints.put("POST saveTimeSpent", this::saveTimeSpent);
        endpoints.put("POST rateContent", this::rateContent);
        endpoints.put("POST getViewedContent", this::getViewedContent);
        endpoints.put("POST getRatedContent", this::getRatedContent);
        endpoints.put("POST submitFeedback", this::submitFeedback);
        endpoints.put("POST sendFeedback", this::sendFeedback);
        endpoints.put("POST signOut", this::signOut);
        endpoints.put("POST reportUser", this::reportUser);
        endpoints.put("POST removeEnrolledCourse", this::removeEnrolledCourse);
        endpoints.put("POST getClassInfoFromInviteCode", this::getClassInfoFromInviteCode);
        endpoints.put("POST getAllMarkedForReviewQuestions", this::getAllMarkedForReviewQuestions);
        endpoints.put("POST getMarkedForReviewTestList", this::getMarkedForReviewTestList);
        endpoints.put("POST getAttemptedTest", this::getAttemptedTest);
        endpoints.put("POST getTopDynamicTestAndCourseData", this::getTopDynamicTestAndCourseData);
        endpoints.put("POST getUserDynamicTestCount", this::getUserDynamicTestCount);
        endpoints.put("POST getAllIncorrectQuestions", this::getAllIncorrectQuestions);
        endpoints.put("POST getSubCoursesListWithCourseId", this::getSubCoursesListWithCourseId);
        endpoints.put("POST createDynamicTest", this::createDynamicTest);
        endpoints.put("POST getPracticeChaptersWithCourseId", this::getPracticeChaptersWithCourseId);
        endpoints.put("POST getTestResult", this::getTestResult);
        endpoints.put("POST getCourseAllDoc", this::getCourseAllDoc);
        endpoints.put("POST getCourseDetails", this::getCourseDetails);
        endpoints.put("POST getSubCourseDetails", this::getSubCourseDetails);
        endpoints.put("POST updateCourseRating", this::updateCourseRating);
        endpoints.put("POST getCourseCertificate", this::getCourseCertificate);
        endpoints.put("POST updateStudyPlan", this::updateStudyPlan);
        endpoints.put("POST checkForOneTimeAttempt", this::checkForOneTimeAttempt);
        endpoints.put("POST getSubCourseQuestionsCount", this::getSubCourseQuestionsCount);
        endpoints.put("POST createLevelTest", this::createLevelTest);
        endpoints.put("POST removeEnrolledCategoryCourse", this::removeEnrolledCategoryCourse);
        endpoints.put("POST getUserLevelDetails", this::getUserLevelDetails);
        endpoints.put("POST getLearningStatsNew", this::getLearningStatsNew);
        endpoints.put("POST getStreakDataForDates", this::getStreakDataForDates);
        endpoints.put("POST getLastStreakData", this::getLastStreakData);
        endpoints.put("POST saveStreakData", this::saveStreakData);
        endpoints.put("POST getStreakLeaderBoard", this::getStreakLeaderBoard);
        endpoints.put("POST getOtherProfileBasicCounts", this::getOtherProfileBasicCounts);
        endpoints.put("POST getRecommendations", this::getRecommendations);
        endpoints.put("POST getOldRecommendations", this::getOldRecommendations);
        endpoints.put("POST showDynamicTest", this::showDynamicTest);
        endpoints.put("POST getUserAnalyticsCounts", this::getUserAnalyticsCounts);
        endpoints.put("POST getCourseAllContent", form -> courseChapters(form, content -> true));
        endpoints.put("POST getCourseAllVideos", form -> courseChapters(form, content -> !isDocument(content)));
        endpoints.put("POST getUnAttemptedTestWithCourseId", this::getUnAttemptedTestWithCourseId);
        endpoints.put("POST getCategoriesCoursesList_Pagination", form -> categoryCoursesPage(form, false));
        endpoints.put("POST getRecommendedPartnerCoursesList", form -> categoryCoursesPage(form, true));
        endpoints.put("POST getFlashCardSlides", this::getFlashCardSlides);
        endpoints.put("POST removeFromSavedList", this::removeFromSavedList);
        endpoints.put("POST getDocAndVideoSavedContent", this::getDocAndVideoSavedContent);
        endpoints.put("POST savedListDoubt", this::savedListDoubt);
        // The seed gives streak days as days before today.
        for (JsonElement day : records("streakDays")) {
            if (day.getAsJsonObject().has("daysAgo")) {
                day.getAsJsonObject().addProperty("date", java.time.LocalDate.now().minusDays(day.getAsJsonObject().remove("daysAgo").getAsLong()).toString());
            }
        }
        endpoints.put("POST getAttemptedTestFilters", this::getAttemptedTestFilters);
        endpoints.put("POST getAttemptedTestFiltersQuestions", this::getAttemptedTestFiltersQuestions);
        endpoints.put("POST getChatGroupList", this::getChatGroupList);
        endpoints.put("POST saveForumPost", this::saveForumPost);
        endpoints.put("POST discussContent", this::discussContent);
        endpoints.put("POST saveDemand", this::saveDemand);
        endpoints.put("POST getGroupForumPosts", this::getGroupForumPosts);
        endpoints.put("POST getMyForumActivity", this::getMyForumActivity);
        endpoints.put("POST getChatPeopleList", this::getChatPeopleList);
        endpoints.put("POST getUserCategoryList", this::getUserCategoryList);
        endpoints.put("POST searchCourse", this::searchCourse);
        endpoints.put("POST searchAllV1", this::searchAllV1);
        endpoints.put("POST getExamSearch", this::getExamSearch);
        endpoints.put("POST getStudyPackages", this::getStudyPackages);
        endpoints.put("POST getDataTopClasses", this::getDataTopClasses);
        endpoints.put("POST getAvailableCoupons", this::getAvailableCoupons);
        endpoints.put("POST removeCoupon", this::removeCoupon);
        endpoints.put("POST getSubscriptionDetails", this::getSubscriptionDetails);
        endpoints.put("POST searchContent", this::searchContent);
        endpoints.put("POST searchTest", this::searchTest);
        endpoints.put("POST getClassCommonTest", this::getClassCommonTest);
        endpoints.put("POST getClassTestList", this::getClassTestList);
        endpoints.put("POST getClassTestDetails", this::getClassTestDetails);
        endpoints.put("POST getClassGroupInvitationLink", this::getClassGroupInvitationLink);
        endpoints.put("POST getClassQuestionsAnswered", this::getClassQuestionsAnswered);
        endpoints.put("POST getClassDetail", this::getClassDetail);
        endpoints.put("POST getClassGroupChatHistory", this::getClassGroupChatHistory);
        endpoints.put("POST shareInClassGroup", this::shareInClassGroup);
        endpoints.put("POST forumPostAi", this::forumPostAi);
        endpoints.put("POST getSolutionAI", this::getSolutionAI);
        endpoints.put("POST getAttemptedTests", this::getAttemptedTests);
        endpoints.put("POST getTestFromEnrolledCourses", this::getTestFromEnrolledCourses);
        endpoints.put("POST getPaymentDetails", this::getPaymentDetails);
        endpoints.put("POST getSubscriptionPlans", this::getSubscriptionPlans);
        endpoints.put("POST getCourseListWithBundleId", this::getCourseListWithBundleId);
        endpoints.put("POST paySubscriptionWithRazorPay", this::paySubscriptionWithRazorPay);
        endpoints.put("POST razorPayCompletePaymentApi", this::razorPayCompletePaymentApi);
        endpoints.put("POST getTransactionDetailsAfterPayment", this::getTransactionDetailsAfterPayment);
        endpoints.put("POST updateBackendForPaymentDetails", this::updateBackendForPaymentDetails);
        endpoints.put("POST createPhonePeOrder", this::createPhonePeOrder);
        endpoints.put("POST generateCode", this::generateCode);
        endpoints.put("POST updateUserPhone", this::updateUserPhone);
        endpoints.put("POST paytmSdkPayment", this::paytmSdkPayment);
        endpoints.put("POST subscriptionResponseFromPayTmSDK", this::razorPayCompletePaymentApi);
        endpoints.put("POST getScheduleCallData", this::getScheduleCallData);
        endpoints.put("POST scheduleCallApi", this::scheduleCallApi);
        endpoints.put("POST contactSupport", this::contactSupport);
        endpoints.put("POST getFaqData", this::getFaqData);
        endpoints.put("POST getNotifications", this::getNotifications);
        endpoints.put("POST markNotification", this::markNotification);
        endpoints.put("POST getBuyTogethrContent", this::getBuyTogethrContent);
        endpoints.put("POST getPurchaseBundle", this::getPurchaseBundle);
        endpoints.put("POST getMyPurchasesCourses", this::getMyPurchasesCourses);
        endpoints.put("POST getUserEnrolledCategory", this::getUserEnrolledCategory);
        // Profiles and timelines
        endpoints.put("POST getUserTimeline", this::getUserTimeline);
        endpoints.put("POST addToSavedList", this::addToSavedList);
        endpoints.put("POST addUpvote", form -> upvote(form, true));
        endpoints.put("POST removeUpvote", form -> upvote(form, false));
        endpoints.put("POST addProfileImage", this::addProfileImage);
        endpoints.put("POST getCommonCounts", this::getCommonCounts);
        endpoints.put("POST getCommonTests", this::getCommonTests);
        endpoints.put("POST getCommonCategoriesOfInterest", this::getCommonCategoriesOfInterest);
        endpoints.put("POST getUserSpecificCouponCode", this::getUserSpecificCouponCode);
        endpoints.put("POST getOtherUserInfo", this::getOtherUserInfo);
        endpoints.put("POST getAllCount", this::getAllCount);
        endpoints.put("POST getOtherUserTopResults", this::getOtherUserTopResults);
        endpoints.put("POST getDiscuss", this::getDiscuss);
        endpoints.put("POST followUnfollowUser", this::followUnfollowUser);
        endpoints.put("POST getFollowList", this::getFollowList);
        endpoints.put("POST blockUser", form -> block(form, true));
        endpoints.put("POST unblockUser", form -> block(form, false));
        endpoints.put("POST getActiveCategoryCourses", this::getActiveCategoryCourses);
        endpoints.put("POST getMyCreatedCourses", this::getMyCreatedCourses);
        endpoints.put("POST getTeacherUploadedData", this::getTeacherUploadedData);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/apk/", this::apk);
        http.start();
    }

    /**
     * Starts the server once for this JVM on a free loopback port and points the app at it (the
     * system property that overrides BuildConfig.API_BASE_URL); later calls return that server.
     */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(0);
            System.setProperty("valmerix.api.url", running.url());
        }
        return running;
    }

    /** Runs the server by itself on the port of BuildConfig.API_BASE_URL (8089) or the one given. */
    public static void main(String[] args) throws IOException {
        System.out.println("backend (stand-in): " + new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).url());
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    /** The first record of a collection whose field has the given value, as JSON text; null if none. */
    public synchronized String find(String collection, String field, String value) {
        JsonObject record = first(collection, field, value);
        return record == null ? null : record.toString();
    }

    /** How many records a collection holds. */
    public synchronized int count(String collection) {
        JsonArray records = store.getAsJsonArray(collection);
        return records == null ? 0 : records.size();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(1));
            if (endpoint == null) {
                throw new Refusal(404, "no such endpoint");
            }
            Map<String, String> form = form(exchange);
            synchronized (this) {
                body = endpoint.answer(form);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = message(refusal.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = message(String.valueOf(e));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The parts of a multipart body (read byte for byte as ISO-8859-1): a text part's value, and
     * for a file part its file name and, under its name plus "Size", how many bytes it holds.
     */
    private static void multipart(String body, String boundary, Map<String, String> form) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (file.find()) {
                form.put(name.group(1), file.group(1));
                form.put(name.group(1) + "Size", String.valueOf(content.length()));
            } else {
                form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The query's and the form-encoded body's fields. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), form);
            body = "";
        }
        body = new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!part.isEmpty()) {
                int eq = part.indexOf('=');
                String key = eq < 0 ? part : part.substring(0, eq);
                String value = eq < 0 ? "" : part.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private JsonObject first(String collection, String field, String value) {
        JsonArray records = store.getAsJsonArray(collection);
        for (JsonElement record : records == null ? new JsonArray() : records) {
            JsonElement v = record.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user the token names; none for no token unless one is required. An unknown token is refused. */
    private JsonObject user(Map<String, String> form, boolean required) {
        String token = form.getOrDefault("token", "");
        if (token.isEmpty()) {
            if (required) {
                throw new Refusal(401, "sign in first");
            }
            return null;
        }
        JsonObject user = first("users", "token", token);
        if (user == null) {
            throw new Refusal(401, "unknown token");
        }
        return user;
    }

    /**
     * Records the device (found by its androidId; a new one gets a new UUID) with what the report
     * says about it, and answers whether it is blocked and, if not, its UUID.
     */
    private JsonElement checkDeviceUseAllowed(Map<String, String> form) {
        JsonObject user = user(form, false);
        String androidId = form.getOrDefault("androidId", "");
        JsonObject device = androidId.isEmpty() ? null : first("devices", "androidId", androidId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("uuid", UUID.randomUUID().toString());
            device.addProperty("blocked", false);
            store.getAsJsonArray("devices").add(device);
        }
        for (String field : DEVICE_FIELDS) {
            if (form.containsKey(field)) {
                device.addProperty(field, form.get(field));
            }
        }
        if (user != null) {
            device.add("userId", user.get("id"));
        }
        device.addProperty("lastSeen", Instant.now().toString());
        boolean blocked = device.get("blocked").getAsBoolean();
        JsonObject answer = new JsonObject();
        answer.addProperty("isBlocked", blocked);
        if (!blocked) {
            answer.addProperty("uuid", device.get("uuid").getAsString());
        }
        return answer;
    }

    /** Keeps the signed-in user's preference values (two JSON objects) on the user's record. */
    private JsonElement saveSharedPreferences(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject saved = new JsonObject();
        for (String key : new String[] {"JSONValues", "JSONValuesWithstring"}) {
            saved.add(key, jsonObject(form, key));
        }
        saved.addProperty("savedAt", Instant.now().toString());
        user.add("sharedPreferences", saved);
        return message("saved");
    }

    private static JsonObject jsonObject(Map<String, String> form, String key) {
        try {
            JsonElement value = JsonParser.parseString(form.getOrDefault(key, ""));
            if (value.isJsonObject()) {
                return value.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // refused below
        }
        throw new Refusal(400, key + " must be a JSON object");
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    /** The signed-in user's record as the app keeps it (without what the app saved on it). */
    private JsonElement getUserInfo(Map<String, String> form) {
        JsonObject user = user(form, true).deepCopy();
        user.remove("sharedPreferences");
        return user;
    }

    /** The records of a collection whose field equals value (compared as text). */
    private List<JsonObject> all(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray records = store.getAsJsonArray(collection);
        for (JsonElement record : records == null ? new JsonArray() : records) {
            JsonElement v = record.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
                found.add(record.getAsJsonObject());
            }
        }
        return found;
    }

    /** The courses the user is enrolled in, in the order of enrolment. */
    private List<JsonObject> enrolledCourses(JsonObject user) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject enrolment : all("enrolments", "userId", user.get("id").getAsString())) {
            JsonObject course = first("courses", "id", enrolment.get("courseId").getAsString());
            if (course != null) {
                courses.add(course);
            }
        }
        return courses;
    }

    /** The category most of the user's courses are in (the first enrolled one on a tie); null if none. */
    private JsonObject mainCategory(JsonObject user) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject course : enrolledCourses(user)) {
            counts.merge(course.get("categoryId").getAsString(), 1, Integer::sum);
        }
        String best = null;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (best == null || entry.getValue() > counts.get(best)) {
                best = entry.getKey();
            }
        }
        return best == null ? null : first("categories", "id", best);
    }

    /** A course as the app lists it, with the user's unattempted tests of it. */
    private JsonObject courseFor(JsonObject course, JsonObject user) {
        String courseId = course.get("id").getAsString();
        JsonObject category = first("categories", "id", course.get("categoryId").getAsString());
        int total = 0;
        int pending = 0;
        for (JsonObject test : all("tests", "courseId", courseId)) {
            if (test.has("madeOf")) {
                continue;
            }
            total++;
            boolean attempted = false;
            for (JsonObject attempt : all("testAttempts", "testId", test.get("id").getAsString())) {
                attempted |= attempt.get("userId").getAsString().equals(user.get("id").getAsString());
            }
            if (!attempted) {
                pending++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("courseId", courseId);
        answer.addProperty("title", course.get("name").getAsString());
        answer.addProperty("courseName", course.get("name").getAsString());
        answer.add("image", course.get("image"));
        answer.addProperty("catId", course.get("categoryId").getAsString());
        answer.addProperty("catName", category == null ? null : category.get("name").getAsString());
        answer.addProperty("totalCount", total);
        answer.addProperty("pendingCount", pending);
        JsonArray sections = new JsonArray();
        JsonObject section = new JsonObject();
        section.add("id", course.get("categoryId"));
        section.add("name", answer.get("catName"));
        sections.add(section);
        answer.add("sections", sections);
        int docs = 0;
        int videos = 0;
        for (JsonObject content : all("contents", "courseId", courseId)) {
            if (isDocument(content)) {
                docs++;
            } else {
                videos++;
            }
        }
        answer.addProperty("docCount", docs);
        answer.addProperty("videoCount", videos);
        answer.addProperty("isLocked", !covers(user, courseId));
        // The first app version a course opens in; one whose seed names none opens in any.
        answer.add("versionCode", course.has("versionCode") ? course.get("versionCode") : new JsonPrimitive(1));
        return answer;
    }

    /**
     * The signed-in user's enrolled courses, the categories they are in (with the number of
     * courses in each as categorySegData) and the premium bundle of the main category.
     */
    private JsonElement getEnrolledCourses(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray courses = new JsonArray();
        JsonArray categories = new JsonArray();
        JsonObject segments = new JsonObject();
        for (JsonObject course : enrolledCourses(user)) {
            courses.add(courseFor(course, user));
            JsonObject category = first("categories", "id", course.get("categoryId").getAsString());
            String name = category.get("name").getAsString();
            if (!segments.has(name)) {
                categories.add(interest(category));
                segments.addProperty(name, 0);
            }
            segments.addProperty(name, segments.get(name).getAsInt() + 1);
        }
        JsonObject answer = new JsonObject();
        answer.add("enrolledCourses", courses);
        answer.add("categoryList", categories);
        answer.add("categorySegData", segments);
        JsonObject main = mainCategory(user);
        JsonObject bundle = main == null ? null : first("bundles", "categoryId", main.get("id").getAsString());
        if (bundle != null) {
            answer.addProperty("primaryBundleId", bundle.get("id").getAsString());
        }
        return answer;
    }

    /**
     * The premium bundle of the user's main category: every course of the category, its price and
     * how long its launch offer still runs. A user with no courses gets an empty bundle.
     */
    private JsonElement getCatCoursesForUser(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject answer = new JsonObject();
        JsonArray courses = new JsonArray();
        answer.add("courses", courses);
        JsonObject main = mainCategory(user);
        JsonObject bundle = main == null ? null : first("bundles", "categoryId", main.get("id").getAsString());
        if (bundle == null) {
            return answer;
        }
        answer.addProperty("bundleId", bundle.get("id").getAsString());
        answer.addProperty("catId", main.get("id").getAsString());
        answer.addProperty("catName", main.get("name").getAsString());
        answer.addProperty("price", bundle.get("price").getAsInt());
        long offerLeft = 0;
        if (bundle.has("offerEndsAt")) {
            offerLeft = Math.max(0, Instant.parse(bundle.get("offerEndsAt").getAsString()).toEpochMilli() - System.currentTimeMillis());
        }
        answer.addProperty("offerMillisLeft", offerLeft);
        for (JsonObject course : all("courses", "categoryId", main.get("id").getAsString())) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", course.get("id").getAsString());
            item.addProperty("title", course.get("name").getAsString());
            item.add("image", course.get("image"));
            courses.add(item);
        }
        return answer;
    }

    /**
     * Prepares the PayU checkout of a category's premium bundle (no payment is made): records the
     * request with a new transaction id and answers the fields of the checkout with their hash
     * (sha512 of key|txnid|amount|productinfo|firstname|email||||||||||salt).
     */
    private JsonElement getPayUBizData(Map<String, String> form) {
        JsonObject user = user(form, true);
        String catId = form.getOrDefault("CatId", "");
        JsonObject bundle = first("bundles", "categoryId", catId);
        if (bundle == null) {
            throw new Refusal(404, "no bundle for category " + catId);
        }
        JsonObject payu = store.getAsJsonObject("payu");
        String key = payu.get("merchantKey").getAsString();
        String txnId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        String amount = bundle.get("price").getAsString() + ".00";
        String product = bundle.get("name").getAsString();
        String firstName = user.get("name").getAsString().split(" ")[0];
        String email = user.get("email").getAsString();
        String hash = sha512(String.join("|", key, txnId, amount, product, firstName, email,
                "", "", "", "", "", "", "", "", "", "", payu.get("salt").getAsString()));
        JsonObject request = new JsonObject();
        request.add("userId", user.get("id"));
        request.addProperty("bundleId", bundle.get("id").getAsString());
        request.addProperty("txnid", txnId);
        request.addProperty("paymentThrough", form.getOrDefault("PaymentThrough", ""));
        request.addProperty("createdAt", Instant.now().toString());
        store.getAsJsonArray("payuRequests").add(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("txnid", txnId);
        answer.addProperty("amount", amount);
        answer.addProperty("productinfo", product);
        answer.addProperty("firstname", firstName);
        answer.addProperty("email", email);
        answer.addProperty("hash", hash);
        return answer;
    }

    private static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The banners of the user's main category, then those for everyone (without a category). */
    private JsonElement getBanners(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject main = mainCategory(user);
        JsonArray mine = new JsonArray();
        JsonArray general = new JsonArray();
        for (JsonElement banner : store.getAsJsonArray("banners")) {
            JsonElement category = banner.getAsJsonObject().get("categoryId");
            if (category == null) {
                general.add(banner.deepCopy());
            } else if (main != null && category.getAsString().equals(main.get("id").getAsString())) {
                mine.add(banner.deepCopy());
            }
        }
        mine.addAll(general);
        return mine;
    }

    /** The feedback form's link for the signed-in user. */
    private JsonElement getFeedbackLink(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject answer = new JsonObject();
        answer.addProperty("link", store.get("feedbackFormUrl").getAsString() + "?userId=" + user.get("id").getAsString());
        return answer;
    }

    /**
     * The getting-started checklist: each step with whether the user has done it (joined a course,
     * saved an exam date among the saved preferences, taken a test), and on every step how many
     * are done (stepCount).
     */
    private JsonElement getUserActivation(Map<String, String> form) {
        JsonObject user = user(form, true);
        String userId = user.get("id").getAsString();
        JsonObject saved = user.getAsJsonObject("sharedPreferences");
        boolean examDate = saved != null && saved.getAsJsonObject("JSONValues").has("examDate");
        JsonArray items = new JsonArray();
        int done = 0;
        for (JsonElement element : store.getAsJsonArray("activationSteps")) {
            JsonObject step = element.getAsJsonObject().deepCopy();
            String type = step.get("type").getAsString();
            boolean completed = type.equals("join_course") ? !all("enrolments", "userId", userId).isEmpty()
                    : type.equals("exam_date") ? examDate
                    : !all("testAttempts", "userId", userId).isEmpty();
            step.addProperty("completed", completed);
            done += completed ? 1 : 0;
            items.add(step);
        }
        for (JsonElement step : items) {
            step.getAsJsonObject().addProperty("stepCount", done);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * The user's weak topics: each test taken with under 70% of its answers right, weakest first,
     * with its course and that share (accuracy, percent).
     */
    private JsonElement getWeakTopicTest(Map<String, String> form) {
        JsonObject user = user(form, true);
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject attempt : all("testAttempts", "userId", user.get("id").getAsString())) {
            int accuracy = attempt.get("correct").getAsInt() * 100 / attempt.get("total").getAsInt();
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            if (accuracy >= 70 || test == null) {
                continue;
            }
            JsonObject course = first("courses", "id", test.get("courseId").getAsString());
            JsonObject topic = new JsonObject();
            topic.addProperty("id", test.get("id").getAsString());
            topic.addProperty("topicName", test.get("title").getAsString());
            topic.addProperty("courseName", course == null ? "" : course.get("name").getAsString());
            topic.addProperty("accuracy", accuracy);
            topic.add("correct", attempt.get("correct"));
            topic.addProperty("inCorrect", attempt.get("total").getAsInt() - attempt.get("correct").getAsInt());
            topics.add(topic);
        }
        topics.sort((a, b) -> Integer.compare(a.get("accuracy").getAsInt(), b.get("accuracy").getAsInt()));
        JsonArray list = new JsonArray();
        topics.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("topics", list);
        return answer;
    }

    /** The app's configuration values (keys of services, feature switches), as one object. */
    private JsonElement getServerKeys(Map<String, String> form) {
        return store.getAsJsonObject("serverKeys");
    }

    /**
     * Issues a six-digit sign-in code for the phone number, keeps it under a new security code
     * (which the app sends back with the code) and prints it to this server's log, where a
     * developer reads it: "OTP for +<country code><number>: <code>".
     */
    private JsonElement generateOTPForLogin(Map<String, String> form) {
        String phone = form.getOrDefault("phoneNumber", "");
        String countryCode = form.getOrDefault("countryCode", "");
        if (!phone.matches("[0-9]{4,15}") || !countryCode.matches("[0-9]{1,4}")) {
            throw new Refusal(400, "Enter a valid phone number");
        }
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        JsonObject otp = new JsonObject();
        otp.addProperty("securityCode", UUID.randomUUID().toString());
        otp.addProperty("phone", phone);
        otp.addProperty("countryCode", countryCode);
        otp.addProperty("code", code);
        records("otps").add(otp);
        System.out.println("OTP for +" + countryCode + phone + ": " + code);
        JsonObject answer = message("OTP sent to +" + countryCode + " " + phone);
        answer.addProperty("securityCode", otp.get("securityCode").getAsString());
        return answer;
    }

    /**
     * Checks a code against the one issued under the security code; a match uses it up and signs
     * in the phone's user, made on the spot for a number not seen before.
     */
    private JsonElement verifyOTPForLogin(Map<String, String> form) {
        JsonObject otp = first("otps", "securityCode", form.getOrDefault("securityCode", ""));
        if (otp == null) {
            throw new Refusal(400, "This code has expired. Request a new one.");
        }
        if (!otp.get("code").getAsString().equals(form.getOrDefault("otp", ""))) {
            throw new Refusal(400, "Incorrect code");
        }
        records("otps").remove(otp);
        String phone = otp.get("phone").getAsString();
        JsonObject user = first("users", "phone", phone);
        boolean created = user == null;
        if (created) {
            user = newUser("", "");
            user.addProperty("phone", phone);
            user.add("countryCode", otp.get("countryCode"));
        }
        return signedIn(user, created);
    }

    /** Signs in the user of a Google account by its e-mail, made on the spot if new. */
    private JsonElement socialLogin(Map<String, String> form) {
        String email = form.getOrDefault("email", "");
        if (email.isEmpty()) {
            throw new Refusal(400, "The Google account gave no e-mail");
        }
        JsonObject user = first("users", "email", email);
        boolean created = user == null;
        if (created) {
            String name = (form.getOrDefault("first_name", "") + " " + form.getOrDefault("last_name", "")).trim();
            user = newUser(name, email);
            user.addProperty("picture", form.getOrDefault("pic_big", ""));
        }
        return signedIn(user, created);
    }

    /** Makes an account from a name, e-mail and password; an e-mail already in use is refused. */
    private JsonElement signUp(Map<String, String> form) {
        String name = form.getOrDefault("FullName", "").trim();
        String email = form.getOrDefault("Email", "").trim();
        String password = form.getOrDefault("Password", "");
        if (name.isEmpty() || !email.contains("@") || password.length() < 6) {
            throw new Refusal(400, "Enter your name, a valid e-mail and a password of at least 6 characters");
        }
        if (first("users", "email", email) != null) {
            throw new Refusal(409, "An account with this e-mail already exists. Please log in.");
        }
        JsonObject user = newUser(name, email);
        user.addProperty("password", password);
        return signedIn(user, true);
    }

    /** Signs in with e-mail and password. */
    private JsonElement login(Map<String, String> form) {
        JsonObject user = first("users", "email", form.getOrDefault("email", "").trim());
        if (user == null || !user.has("password")
                || !user.get("password").getAsString().equals(form.getOrDefault("password", ""))) {
            throw new Refusal(401, "Wrong e-mail or password");
        }
        return signedIn(user, false);
    }

    /** Sends (prints to this server's log) a password reset link for the account of an e-mail. */
    private JsonElement forgotPassword(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim();
        if (first("users", "email", email) == null) {
            throw new Refusal(404, "No account uses this e-mail");
        }
        System.out.println("Password reset link for " + email + ": " + url() + "reset/" + UUID.randomUUID());
        return message("We have sent a link to reset your password to " + email);
    }

    /** The countries the app offers courses for. */
    private JsonElement getInternationalCountries(Map<String, String> form) {
        user(form, false);
        return records("countries");
    }

    /**
     * The exam categories offered in a country (those that name no country are offered in all),
     * each with its courses; a signed-in user's enrolled courses are marked.
     */
    private JsonElement getCategoriesWithCourses(Map<String, String> form) {
        JsonObject user = user(form, false);
        JsonArray enrolled = new JsonArray();
        for (JsonObject course : user == null ? new ArrayList<JsonObject>() : enrolledCourses(user)) {
            enrolled.add(course.get("id"));
        }
        String country = form.getOrDefault("country", "");
        JsonArray answer = new JsonArray();
        for (JsonElement element : records("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("country") && !category.get("country").getAsString().equals(country)) {
                continue;
            }
            JsonObject item = category.deepCopy();
            JsonArray courses = new JsonArray();
            for (JsonElement c : records("courses")) {
                if (c.getAsJsonObject().get("categoryId").equals(category.get("id"))) {
                    JsonObject course = c.getAsJsonObject().deepCopy();
                    course.addProperty("enrolled", enrolled.contains(course.get("id")));
                    courses.add(course);
                }
            }
            item.add("courses", courses);
            answer.add(item);
        }
        return answer;
    }

    /** Enrols the signed-in user in the listed courses (comma-separated ids). */
    /** Keeps a report of a user (who reports, whom, and why). */
    private JsonElement reportUser(Map<String, String> form) {
        JsonObject user = user(form, true);
        String comment = form.getOrDefault("comment", "").trim();
        if (comment.isEmpty() || first("users", "id", form.getOrDefault("userId", "")) == null) {
            throw new Refusal(400, "userId and comment are required");
        }
        JsonObject report = new JsonObject();
        report.add("reporterId", user.get("id"));
        report.addProperty("userId", form.get("userId"));
        report.addProperty("comment", comment);
        records("userReports").add(report);
        return message("reported");
    }

    /** Drops the signed-in user's enrolment in the course CourseId. */
    private JsonElement removeEnrolledCourse(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = form.getOrDefault("CourseId", "").trim();
        boolean removed = records("enrolments").asList().removeIf(e -> e.getAsJsonObject().get("userId").equals(user.get("id"))
                && e.getAsJsonObject().get("courseId").getAsString().equals(courseId));
        if (!removed) {
            throw new Refusal(400, "Not enrolled in course " + courseId);
        }
        return message("Removed from your courses");
    }

    private JsonElement enrollMultipleCourses(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray enrolled = new JsonArray();
        for (JsonObject course : enrolledCourses(user)) {
            enrolled.add(course.get("id"));
        }
        int added = 0;
        for (String id : form.getOrDefault("CourseIdListCommaSeprated", "").split(",")) {
            JsonObject course = first("courses", "id", id.trim());
            if (course == null) {
                throw new Refusal(400, "No course " + id);
            }
            if (!enrolled.contains(course.get("id"))) {
                enrolled.add(course.get("id"));
                JsonObject enrolment = new JsonObject();
                enrolment.add("userId", user.get("id"));
                enrolment.add("courseId", course.get("id"));
                records("enrolments").add(enrolment);
                added++;
            }
        }
        JsonObject answer = message(added == 1 ? "Enrolled in 1 course" : "Enrolled in " + added + " courses");
        answer.add("enrolledCourseIds", enrolled);
        return answer;
    }

    private JsonArray records(String collection) {
        if (!store.has(collection)) {
            store.add(collection, new JsonArray());
        }
        return store.getAsJsonArray(collection);
    }

    /** A new user in the store with the next id and a new token. */
    private JsonObject newUser(String name, String email) {
        int id = 0;
        for (JsonElement u : records("users")) {
            id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("token", "tok-" + UUID.randomUUID());
        records("users").add(user);
        return user;
    }

    /** The answer to a sign-in: the user (with its token, without its password) and whether it is new. */
    private static JsonObject signedIn(JsonObject user, boolean created) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        JsonObject answer = new JsonObject();
        answer.add("user", shown);
        answer.addProperty("isNewUser", created);
        return answer;
    }

    /**
     * Changes the signed-in user's exam categories (those of the courses the user is enrolled
     * in): removeall=1 leaves every course; otherwise the user leaves the courses of each category
     * in removecatid and joins every course of each category in addcatid (comma-separated ids).
     * Answers the categories the user then has.
     */
    private JsonElement changeAddRemoveCategory(Map<String, String> form) {
        JsonObject user = user(form, true);
        String userId = user.get("id").getAsString();
        Set<String> removed = new HashSet<>();
        boolean removeAll = "1".equals(form.getOrDefault("removeall", "0"));
        for (String id : ids(form.getOrDefault("removecatid", ""))) {
            removed.add(category(id).get("id").getAsString());
        }
        List<String> added = new ArrayList<>();
        for (String id : ids(form.getOrDefault("addcatid", ""))) {
            added.add(category(id).get("id").getAsString());
        }
        JsonArray enrolments = records("enrolments");
        for (int i = enrolments.size() - 1; i >= 0; i--) {
            JsonObject enrolment = enrolments.get(i).getAsJsonObject();
            if (!enrolment.get("userId").getAsString().equals(userId)) {
                continue;
            }
            JsonObject course = first("courses", "id", enrolment.get("courseId").getAsString());
            if (removeAll || (course != null && removed.contains(course.get("categoryId").getAsString()))) {
                enrolments.remove(i);
            }
        }
        for (String categoryId : added) {
            for (JsonObject course : all("courses", "categoryId", categoryId)) {
                boolean enrolled = false;
                for (JsonObject enrolment : all("enrolments", "userId", userId)) {
                    enrolled |= enrolment.get("courseId").getAsString().equals(course.get("id").getAsString());
                }
                if (!enrolled) {
                    JsonObject enrolment = new JsonObject();
                    enrolment.add("userId", user.get("id"));
                    enrolment.add("courseId", course.get("id"));
                    enrolments.add(enrolment);
                }
            }
        }
        JsonArray categories = new JsonArray();
        Set<String> listed = new HashSet<>();
        for (JsonObject course : enrolledCourses(user)) {
            String categoryId = course.get("categoryId").getAsString();
            if (listed.add(categoryId)) {
                categories.add(interest(first("categories", "id", categoryId)));
            }
        }
        JsonObject answer = message("Your exams are updated");
        answer.add("categoryList", categories);
        return answer;
    }

    /** A category as the app's category records read it: id/name and also categoryId/categoryName. */
    private static JsonObject interest(JsonObject category) {
        JsonObject interest = category.deepCopy();
        interest.add("categoryId", category.get("id"));
        interest.add("categoryName", category.get("name"));
        return interest;
    }

    /** The non-empty ids of a comma-separated list. */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The category with this id; a request naming another is refused. */
    private JsonObject category(String id) {
        JsonObject category = first("categories", "id", id);
        if (category == null) {
            throw new Refusal(400, "No category " + id);
        }
        return category;
    }

    /** The user's attempt at a test; a test the user has not finished is refused. */
    private JsonObject attempt(JsonObject user, String testId) {
        for (JsonObject attempt : all("testAttempts", "testId", testId)) {
            if (attempt.get("userId").getAsString().equals(user.get("id").getAsString())) {
                return attempt;
            }
        }
        throw new Refusal(404, "No finished attempt at test " + testId);
    }

    /**
     * A question of a finished attempt as the solutions show it: options a to e, the right and
     * the chosen option letter, the result (5 right, 55 wrong, 9 not answered), the test's marks,
     * the time taken and whether the user marked it for review.
     */
    private JsonObject solution(JsonObject test, JsonObject attempt, int index) {
        JsonObject question = test.getAsJsonArray("questions").get(index).getAsJsonObject();
        String letters = "ABCDE";
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", question.get("id").getAsString());
        answer.addProperty("questionNumber", index + 1);
        answer.addProperty("type", 1);
        answer.addProperty("question", question.get("text").getAsString());
        answer.addProperty("questionContent", question.get("text").getAsString());
        JsonArray options = question.getAsJsonArray("options");
        for (int o = 0; o < options.size() && o < letters.length(); o++) {
            answer.addProperty("option" + letters.charAt(o), options.get(o).getAsString());
        }
        answer.addProperty("answer", String.valueOf(letters.charAt(question.get("answer").getAsInt())));
        answer.add("solution", question.get("solution"));
        answer.add("section", question.get("section"));
        answer.addProperty("positiveMarks", test.has("positiveMarks") ? test.get("positiveMarks").getAsString() : "1");
        answer.addProperty("negativeMarks", test.has("negativeMarks") ? test.get("negativeMarks").getAsString() : "0");
        answer.addProperty("userAnswer", "");
        answer.addProperty("status", 9);
        answer.addProperty("timeTaken", "0");
        for (JsonElement element : attempt.has("answers") ? attempt.getAsJsonArray("answers") : new JsonArray()) {
            JsonObject given = element.getAsJsonObject();
            if (given.get("questionId").getAsString().equals(question.get("id").getAsString())) {
                int chosen = given.get("chosen").getAsInt();
                answer.addProperty("userAnswer", String.valueOf(letters.charAt(chosen)));
                answer.addProperty("status", chosen == question.get("answer").getAsInt() ? 5 : 55);
                answer.addProperty("timeTaken", given.get("timeTakenMs").getAsString());
            }
        }
        boolean marked = false;
        for (JsonElement id : attempt.has("marked") ? attempt.getAsJsonArray("marked") : new JsonArray()) {
            marked |= id.getAsString().equals(question.get("id").getAsString());
        }
        answer.addProperty("markedForReview", marked ? "1" : "0");
        return answer;
    }

    /** Each question of the signed-in user's finished attempt at QuizId, with its result. */
    private JsonElement getQuizSolutions(Map<String, String> form) {
        JsonObject user = user(form, true);
        String quizId = form.getOrDefault("QuizId", "");
        JsonObject test = first("tests", "id", quizId);
        if (test == null) {
            throw new Refusal(404, "No test " + quizId);
        }
        JsonObject attempt = attempt(user, quizId);
        JsonArray solutions = new JsonArray();
        for (int i = 0; i < test.getAsJsonArray("questions").size(); i++) {
            solutions.add(solution(test, attempt, i));
        }
        return solutions;
    }

    /** Question QuestionId as the solutions show it, from the user's attempt at its test. */
    private JsonElement getSolutionPerQuestion(Map<String, String> form) {
        JsonObject user = user(form, true);
        String questionId = form.getOrDefault("QuestionId", "");
        for (JsonElement element : store.getAsJsonArray("tests")) {
            JsonObject test = element.getAsJsonObject();
            JsonArray questions = test.getAsJsonArray("questions");
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getAsJsonObject().get("id").getAsString().equals(questionId)) {
                    return solution(test, attempt(user, test.get("id").getAsString()), i);
                }
            }
        }
        throw new Refusal(404, "No question " + questionId);
    }

    /**
     * Marks (selectedValue 1) or unmarks question QuestionId of the user's attempt at quizid (of the
     * test being taken, before it is handed in).
     */
    private JsonElement markForReview(Map<String, String> form) {
        JsonObject attempt = attemptOrSession(user(form, true), form.getOrDefault("quizid", ""));
        String questionId = form.getOrDefault("QuestionId", "");
        JsonArray marked = attempt.has("marked") ? attempt.getAsJsonArray("marked") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement id : marked) {
            if (!id.getAsString().equals(questionId)) {
                kept.add(id);
            }
        }
        if ("1".equals(form.get("selectedValue"))) {
            kept.add(questionId);
        }
        attempt.add("marked", kept);
        JsonObject answer = message(kept.size() + " questions marked for review");
        answer.addProperty("success", true);
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /** The first test question with this id; null if none. */
    private JsonObject question(String questionId) {
        for (JsonElement test : store.getAsJsonArray("tests")) {
            for (JsonElement question : test.getAsJsonObject().getAsJsonArray("questions")) {
                if (question.getAsJsonObject().get("id").getAsString().equals(questionId)) {
                    return question.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Keeps a report on question QuestionId (ErrorMessage, source) for the experts; a report on an
     * unknown question answers statusCode 404 with a title and message to show.
     */
    private JsonElement reportQuestion(Map<String, String> form) {
        JsonObject user = user(form, true);
        String questionId = form.getOrDefault("QuestionId", "");
        if (question(questionId) == null) {
            JsonObject answer = message("This question is no longer in the test.");
            answer.addProperty("statusCode", 404);
            answer.addProperty("title", "Question not found");
            return answer;
        }
        JsonObject report = new JsonObject();
        report.add("userId", user.get("id"));
        report.addProperty("questionId", questionId);
        report.addProperty("message", form.getOrDefault("ErrorMessage", ""));
        report.addProperty("source", form.getOrDefault("source", ""));
        if (!store.has("questionReports")) {
            store.add("questionReports", new JsonArray());
        }
        store.getAsJsonArray("questionReports").add(report);
        JsonObject answer = message("Thank you for reporting");
        answer.addProperty("success", true);
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /** Opens (once) the forum discussion of question QuestionId of QuizId and says so. */
    private JsonElement discussQuestion(Map<String, String> form) {
        JsonObject user = user(form, true);
        String questionId = form.getOrDefault("QuestionId", "");
        if (question(questionId) == null) {
            throw new Refusal(404, "No question " + questionId);
        }
        if (!store.has("discussions")) {
            store.add("discussions", new JsonArray());
        }
        if (first("discussions", "questionId", questionId) == null) {
            JsonObject discussion = new JsonObject();
            discussion.addProperty("questionId", questionId);
            discussion.addProperty("quizId", form.getOrDefault("QuizId", ""));
            discussion.add("userId", user.get("id"));
            store.getAsJsonArray("discussions").add(discussion);
        }
        JsonObject answer = message("This question is open for discussion in the forum.");
        answer.addProperty("success", true);
        return answer;
    }

    /** CourseId's content list: its tests (type "q"), then its other items ("contents"), in seed order. */
    private JsonElement getUpNextContent(Map<String, String> form) {
        user(form, true);
        String courseId = form.getOrDefault("CourseId", "");
        JsonArray list = new JsonArray();
        for (JsonObject test : all("tests", "courseId", courseId)) {
            JsonObject item = new JsonObject();
            item.add("conId", test.get("id"));
            item.addProperty("type", "q");
            item.add("title", test.get("title"));
            item.addProperty("courseId", courseId);
            item.addProperty("quizId", test.get("id").getAsString());
            item.add("quizName", test.get("title"));
            list.add(item);
        }
        for (JsonObject content : all("contents", "courseId", courseId)) {
            JsonObject item = new JsonObject();
            item.add("conId", content.get("id"));
            item.add("type", content.get("type"));
            item.add("title", content.get("title"));
            item.addProperty("courseId", courseId);
            item.add("pageNo", content.get("pageNo"));
            list.add(item);
        }
        return list;
    }

    /** A share link to item Id (type 5: a test, else content), kept with the user who made it. */
    private JsonElement createWebUrl(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = form.getOrDefault("Id", "");
        String url = "https://valmerix.example/" + ("5".equals(form.get("type")) ? "test/" : "1".equals(form.get("type")) ? "course/" : "content/") + id
                + "?ref=" + user.get("id").getAsString();
        JsonObject link = new JsonObject();
        link.addProperty("url", url);
        link.add("userId", user.get("id"));
        if (!store.has("sharedLinks")) {
            store.add("sharedLinks", new JsonArray());
        }
        store.getAsJsonArray("sharedLinks").add(link);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url);
        return answer;
    }

    /** The test quizId names, else the one with guid quizguid; a test the store has not is refused. */
    private JsonObject quiz(Map<String, String> form) {
        String quizId = form.getOrDefault("quizId", "");
        JsonObject test = quizId.isEmpty() ? first("tests", "guid", form.getOrDefault("quizguid", "")) : first("tests", "id", quizId);
        if (test == null) {
            throw new Refusal(404, "No test " + quizId + form.getOrDefault("quizguid", ""));
        }
        return test;
    }

    /** The user's finished attempt at the test, else the record of the test being taken (made on demand). */
    private JsonObject attemptOrSession(JsonObject user, String testId) {
        try {
            return attempt(user, testId);
        } catch (Refusal none) {
            for (JsonObject session : all("quizSessions", "testId", testId)) {
                if (session.get("userId").equals(user.get("id"))) {
                    return session;
                }
            }
            JsonObject session = new JsonObject();
            session.add("userId", user.get("id"));
            session.addProperty("testId", testId);
            records("quizSessions").add(session);
            return session;
        }
    }

    /** The test to start: its id, course, title, time in minutes, question count and total marks. */
    private JsonElement startQuiz(Map<String, String> form) {
        user(form, true);
        JsonObject test = quiz(form);
        int count = test.getAsJsonArray("questions").size();
        double positive = Double.parseDouble(test.has("positiveMarks") ? test.get("positiveMarks").getAsString() : "1");
        JsonObject quiz = new JsonObject();
        quiz.addProperty("quizId", test.get("id").getAsString());
        quiz.addProperty("courseId", test.get("courseId").getAsString());
        quiz.add("title", test.get("title"));
        quiz.add("time", test.get("durationMinutes"));
        quiz.addProperty("totalQuestions", count);
        quiz.addProperty("totalMarks", String.valueOf(Math.round(count * positive)));
        quiz.addProperty("bundleId", test.has("bundleId") ? test.get("bundleId").getAsInt() : 0);
        quiz.addProperty("isInfinity", false);
        return quiz;
    }

    /**
     * The test's questions to answer (options A to E, the right letter, the solution, the marks);
     * isIncorrect "true": only those the user's finished attempt did not get right.
     */
    private JsonElement getQuizQuestions(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject test = quiz(form);
        boolean incorrectOnly = "true".equals(form.get("isIncorrect"));
        JsonObject attempt = incorrectOnly ? attempt(user, test.get("id").getAsString()) : null;
        JsonArray questions = new JsonArray();
        for (int i = 0; i < test.getAsJsonArray("questions").size(); i++) {
            JsonObject question = solution(test, attempt == null ? new JsonObject() : attempt, i);
            if (!incorrectOnly || question.get("status").getAsInt() != 5) {
                question.addProperty("userAnswer", "");
                question.addProperty("status", 0);
                question.addProperty("markedForReview", "0");
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Scores the answers handed in for quizId (answers: a JSON list of questionId, answer (option
     * letter), timeTaken ms, markedForReview "1") and keeps them as the user's attempt at the test,
     * in place of an earlier one; a question not in the list keeps its earlier answer (a practice
     * of the wrong ones hands in only those).
     */
    private JsonElement submitQuiz(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject test = quiz(form);
        String testId = test.get("id").getAsString();
        JsonArray given;
        try {
            given = JsonParser.parseString(form.getOrDefault("answers", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal(400, "answers must be a JSON list");
        }
        Map<String, JsonObject> answers = new LinkedHashMap<>();
        JsonArray marked = new JsonArray();
        JsonObject earlier = null;
        for (JsonObject attempt : all("testAttempts", "testId", testId)) {
            if (attempt.get("userId").equals(user.get("id"))) {
                earlier = attempt;
            }
        }
        if (earlier != null) {
            earlier.getAsJsonArray("answers").forEach(a -> answers.put(a.getAsJsonObject().get("questionId").getAsString(), a.getAsJsonObject()));
            records("testAttempts").remove(earlier);
        }
        for (JsonElement element : given) {
            JsonObject answer = element.getAsJsonObject();
            String questionId = answer.get("questionId").getAsString();
            int chosen = "ABCDE".indexOf(answer.has("answer") ? answer.get("answer").getAsString().toUpperCase() : "");
            answers.remove(questionId);
            if (chosen >= 0 && !answer.get("answer").getAsString().isEmpty()) {
                JsonObject kept = new JsonObject();
                kept.addProperty("questionId", Integer.parseInt(questionId));
                kept.addProperty("chosen", chosen);
                kept.addProperty("timeTakenMs", answer.has("timeTaken") ? answer.get("timeTaken").getAsLong() : 0);
                answers.put(questionId, kept);
            }
            if (answer.has("markedForReview") && "1".equals(answer.get("markedForReview").getAsString())) {
                marked.add(questionId);
            }
        }
        int correct = 0;
        for (JsonElement element : test.getAsJsonArray("questions")) {
            JsonObject answer = answers.get(element.getAsJsonObject().get("id").getAsString());
            if (answer != null && answer.get("chosen").getAsInt() == element.getAsJsonObject().get("answer").getAsInt()) {
                correct++;
            }
        }
        JsonObject attempt = new JsonObject();
        attempt.add("userId", user.get("id"));
        attempt.addProperty("testId", Integer.parseInt(testId));
        attempt.addProperty("correct", correct);
        attempt.addProperty("total", test.getAsJsonArray("questions").size());
        attempt.add("marked", marked);
        JsonArray list = new JsonArray();
        answers.values().forEach(list::add);
        attempt.add("answers", list);
        records("testAttempts").add(attempt);
        all("quizSessions", "testId", testId).stream().filter(x -> x.get("userId").equals(user.get("id")))
                .forEach(records("quizSessions")::remove);
        JsonObject answer = message("You got " + correct + " of " + attempt.get("total").getAsInt() + " right.");
        answer.addProperty("success", true);
        answer.addProperty("statusCode", 200);
        answer.addProperty("title", "Test submitted");
        return answer;
    }

    /** Keeps a request to create a course; one without a name, e-mail, phone or message is refused. */
    private JsonElement applyForCourseCreation(Map<String, String> form) {
        JsonObject user = user(form, false);
        JsonObject request = new JsonObject();
        for (String field : new String[] {"UserName", "emailId", "contactNumber", "message"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                throw new Refusal(400, field + " is required");
            }
            request.addProperty(field, form.get(field));
        }
        if (user != null) {
            request.add("userId", user.get("id"));
        }
        records("courseRequests").add(request);
        JsonObject answer = message("Your request has been received");
        answer.addProperty("success", true);
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /** A category as the explore screen lists it (id as text, name), with its type when given. */
    private static JsonObject exploreItem(JsonObject category, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("id", category.get("id").getAsString());
        item.add("name", category.get("name"));
        if (type != null) {
            item.addProperty("type", type);
        }
        return item;
    }

    /** Whether a category is offered in a country ("" any); those that name no country are offered in all. */
    private static boolean offeredIn(JsonObject category, String country) {
        return country.isEmpty() || !category.has("country") || category.get("country").getAsString().equals(country);
    }

    /** The exam categories under a main category (one that groups them) offered in a country. */
    private List<JsonObject> subCategories(JsonObject main, String country) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : main.getAsJsonArray("subCategoryIds")) {
            JsonObject category = first("categories", "id", id.getAsString());
            if (category != null && offeredIn(category, country)) {
                found.add(category);
            }
        }
        return found;
    }

    /** The user's finished attempts whose marked list is not empty, as (test, attempt) pairs. */
    private List<JsonObject[]> markedAttempts(JsonObject user) {
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonObject attempt : all("testAttempts", "userId", user.get("id").getAsString())) {
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            if (test != null && attempt.has("marked") && attempt.getAsJsonArray("marked").size() > 0) {
                found.add(new JsonObject[] {test, attempt});
            }
        }
        return found;
    }

    /**
     * The explore screen's groups (exploreGroups) with their categories, main or exam ones,
     * offered in countryCode (IN when none is given); a group left empty is dropped.
     */
    private JsonElement getExploreScreenCategories(Map<String, String> form) {
        user(form, false);
        String country = form.getOrDefault("countryCode", "");
        country = country.isEmpty() ? "IN" : country;
        JsonArray groups = new JsonArray();
        for (JsonElement element : records("exploreGroups")) {
            JsonObject group = element.getAsJsonObject();
            JsonArray categories = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("categoryIds")) {
                JsonObject category = first("mainCategories", "id", id.getAsString());
                category = category != null ? category : first("categories", "id", id.getAsString());
                if (category != null && offeredIn(category, country)) {
                    categories.add(exploreItem(category, null));
                }
            }
            if (categories.size() > 0) {
                JsonObject item = new JsonObject();
                item.add("title", group.get("title"));
                item.add("subtitle", group.get("subtitle"));
                item.add("categories", categories);
                groups.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("groups", groups);
        answer.addProperty("countryCode", country);
        return answer;
    }

    private JsonObject mainCategory(String id) {
        JsonObject main = first("mainCategories", "id", id);
        if (main == null) {
            throw new Refusal(400, "No main category " + id);
        }
        return main;
    }

    /** The exam categories under MainCategoryId offered in countryCode. */
    private JsonElement getDividedSubCategoriesList(Map<String, String> form) {
        user(form, false);
        JsonArray answer = new JsonArray();
        for (JsonObject category : subCategories(mainCategory(form.getOrDefault("MainCategoryId", "")), form.getOrDefault("countryCode", ""))) {
            answer.add(exploreItem(category, null));
        }
        return answer;
    }

    /** What CategoryId holds: a main category its exam categories, an exam category its courses. */
    private JsonElement getSubCategoriesOrCoursesList(Map<String, String> form) {
        user(form, false);
        String id = form.getOrDefault("CategoryId", "");
        JsonArray answer = new JsonArray();
        if (first("mainCategories", "id", id) != null) {
            for (JsonObject category : subCategories(mainCategory(id), "")) {
                answer.add(exploreItem(category, "category"));
            }
        } else {
            for (JsonObject course : all("courses", "categoryId", category(id).get("id").getAsString())) {
                answer.add(exploreItem(course, "course"));
            }
        }
        return answer;
    }

    /** Page pageNumber (from 0, ten courses a page) of the courses of CategoryId, and whether more follow. */
    private JsonElement getExploreCoursePage(Map<String, String> form) {
        user(form, false);
        JsonObject category = category(form.getOrDefault("CategoryId", ""));
        int page;
        try {
            page = Integer.parseInt(form.getOrDefault("pageNumber", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "pageNumber must be a number");
        }
        List<JsonObject> courses = all("courses", "categoryId", category.get("id").getAsString());
        int from = Math.max(0, page) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + 10, courses.size()); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", courses.get(i).get("id").getAsString());
            item.add("title", courses.get(i).get("name"));
            item.add("image", courses.get(i).get("image"));
            item.addProperty("catId", category.get("id").getAsString());
            item.add("catName", category.get("name"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("courses", list);
        answer.addProperty("hasMore", from + 10 < courses.size());
        return answer;
    }

    /** The content conId, or a refusal (404) when there is none. */
    private JsonObject content(Map<String, String> form) {
        JsonObject content = first("contents", "id", form.getOrDefault("conId", ""));
        if (content == null) {
            throw new Refusal(404, "no such content");
        }
        return content;
    }

    /** Whether the user may see all of a course: it is free, the user has a plan, or bought it. */
    private boolean covers(JsonObject user, String courseId) {
        JsonObject course = first("courses", "id", courseId);
        if (course == null || course.get("price").getAsInt() == 0
                || (user.has("hasSubscription") && user.get("hasSubscription").getAsBoolean())) {
            return true;
        }
        for (JsonElement bought : user.has("purchasedCourses") ? user.getAsJsonArray("purchasedCourses") : new JsonArray()) {
            if (bought.getAsJsonObject().get("courseId").getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A document's text or PDF (base64) or a video's address (served beside this backend) and
     * timeline, with how many users watched or read it and its average rating; a paid course's
     * content the user may not see comes without them (limitReached).
     */
    private JsonElement getContentDetails(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject content = content(form);
        String id = content.get("id").getAsString();
        String courseId = content.get("courseId").getAsString();
        boolean covered = covers(user, courseId);
        JsonObject answer = new JsonObject();
        answer.addProperty("conId", content.get("id").getAsLong());
        for (String field : new String[] {"type", "title", "chapterName", "author"}) {
            answer.add(field, content.get(field));
        }
        answer.addProperty("courseId", courseId);
        answer.addProperty("limitReached", !covered);
        if (covered) {
            answer.add("data", content.get("data"));
            answer.add("timeline", content.get("timeline"));
            if (!content.get("type").getAsString().matches("[tTpP]")) {
                answer.addProperty("url", url() + "videos/" + id + ".mp4");
            }
        }
        answer.addProperty("views", all("timeSpent", "conId", id).size());
        List<JsonObject> ratings = all("contentRatings", "conId", id);
        if (!ratings.isEmpty()) {
            double sum = 0;
            for (JsonObject rating : ratings) {
                sum += rating.get("rating").getAsInt();
            }
            answer.addProperty("rating", String.format(java.util.Locale.ROOT, "%.1f / 3", sum / ratings.size()));
        }
        return answer;
    }

    /** The course of content conId and the user's plan. */
    private JsonElement getContentExtraDetails(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject course = first("courses", "id", content(form).get("courseId").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("isInfinity", user.has("hasSubscription") && user.get("hasSubscription").getAsBoolean());
        answer.addProperty("baseCouId", course.get("id").getAsString());
        answer.addProperty("subCouId", course.get("id").getAsString());
        answer.add("subCouName", course.get("name"));
        return answer;
    }

    /** Adds timeSpent seconds (a whole number, not negative) to the user's time on content conId. */
    private JsonElement saveTimeSpent(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = content(form).get("id").getAsString();
        long seconds;
        try {
            seconds = Long.parseLong(form.getOrDefault("timeSpent", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "timeSpent must be a number of seconds");
        }
        if (seconds < 0) {
            throw new Refusal(400, "timeSpent must not be negative");
        }
        JsonObject record = null;
        for (JsonObject r : all("timeSpent", "conId", id)) {
            if (r.get("userId").equals(user.get("id"))) {
                record = r;
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.add("userId", user.get("id"));
            record.addProperty("conId", id);
            record.addProperty("seconds", 0L);
            records("timeSpent").add(record);
        }
        record.addProperty("seconds", record.get("seconds").getAsLong() + seconds);
        JsonObject answer = new JsonObject();
        answer.add("totalTime", record.get("seconds"));
        return answer;
    }

    /** Page page (from 1, ten a page) of the contents the user spent time on, most recent first. */
    private JsonElement getViewedContent(Map<String, String> form) {
        return contentPage(form, "timeSpent");
    }

    /** Page page (from 1, ten a page) of the contents the user rated, most recent first, each with that rating. */
    private JsonElement getRatedContent(Map<String, String> form) {
        return contentPage(form, "contentRatings");
    }

    /** The contents of the user's records in collection (kept oldest first), newest first, page page of ten. */
    private JsonElement contentPage(Map<String, String> form, String collection) {
        JsonObject user = user(form, true);
        List<JsonObject> records = all(collection, "userId", user.get("id").getAsString());
        java.util.Collections.reverse(records);
        int from;
        try {
            from = Math.max(Integer.parseInt(form.getOrDefault("page", "1")) - 1, 0) * 10;
        } catch (NumberFormatException e) {
            throw new Refusal(400, "page must be a number");
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + 10, records.size()); i++) {
            JsonObject content = first("contents", "id", records.get(i).get("conId").getAsString());
            if (content == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("conId", content.get("id").getAsLong());
            item.add("contentType", content.get("type"));
            item.add("title", content.get("title"));
            item.add("chapterName", content.get("chapterName"));
            item.addProperty("courseId", content.get("courseId").getAsString());
            if (records.get(i).has("rating")) {
                item.add("rating", records.get(i).get("rating"));
            }
            page.add(item);
        }
        return page;
    }

    /** The user's rating (1 to 3) and comment of content conId; a second rating replaces the first. */
    private JsonElement rateContent(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = content(form).get("id").getAsString();
        String rating = form.getOrDefault("rating", "");
        if (!rating.matches("[123]")) {
            throw new Refusal(400, "rating must be 1, 2 or 3");
        }
        JsonArray ratings = records("contentRatings");
        for (JsonObject r : all("contentRatings", "conId", id)) {
            if (r.get("userId").equals(user.get("id"))) {
                ratings.remove(r);
            }
        }
        JsonObject record = new JsonObject();
        record.add("userId", user.get("id"));
        record.addProperty("conId", id);
        record.addProperty("rating", Integer.parseInt(rating));
        record.addProperty("comment", form.getOrDefault("comment", ""));
        ratings.add(record);
        return message("rated");
    }

    /** The user's written feedback on a content, a test or a course (kind). */
    /** A message for the team (support, exit survey) with its rating and the device's details. */
    /** Keeps a device's sign-out (the user, its androidId and app version). */
    private JsonElement signOut(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject record = new JsonObject();
        record.add("userId", user.get("id"));
        record.addProperty("androidId", form.getOrDefault("androidId", ""));
        record.addProperty("appVersion", form.getOrDefault("appVersion", ""));
        records("signOuts").add(record);
        return message("signed out");
    }

    private JsonElement sendFeedback(Map<String, String> form) {
        JsonObject user = user(form, true);
        String text = form.getOrDefault("message", "").trim();
        if (text.isEmpty()) {
            throw new Refusal(400, "message is empty");
        }
        JsonObject record = new JsonObject();
        record.add("userId", user.get("id"));
        record.addProperty("message", text);
        record.addProperty("rating", form.getOrDefault("rating", ""));
        record.addProperty("deviceInfo", form.getOrDefault("deviceInfo", ""));
        records("feedback").add(record);
        return message("received");
    }

    private JsonElement submitFeedback(Map<String, String> form) {
        JsonObject user = user(form, true);
        String text = form.getOrDefault("feedback", "").trim();
        if (text.isEmpty()) {
            throw new Refusal(400, "feedback is empty");
        }
        JsonObject record = new JsonObject();
        record.add("userId", user.get("id"));
        record.addProperty("kind", form.getOrDefault("kind", ""));
        record.addProperty("feedback", text);
        records("feedback").add(record);
        return message("received");
    }

    /**
     * The questions the user marked for review in the attempts handed in (testId: of that test
     * only), each as the quiz shows it, with the test it is from (quizId, quizName).
     */
    private JsonElement getAllMarkedForReviewQuestions(Map<String, String> form) {
        JsonObject user = user(form, true);
        String testId = form.getOrDefault("testId", "");
        JsonArray questions = new JsonArray();
        for (JsonObject[] pair : markedAttempts(user)) {
            JsonObject test = pair[0];
            if (!testId.isEmpty() && !testId.equals(test.get("id").getAsString())) {
                continue;
            }
            JsonArray all = test.getAsJsonArray("questions");
            for (int i = 0; i < all.size(); i++) {
                JsonObject question = solution(test, pair[1], i);
                if ("1".equals(question.get("markedForReview").getAsString())) {
                    question.addProperty("quizId", test.get("id").getAsString());
                    question.add("quizName", test.get("title"));
                    questions.add(question);
                }
            }
        }
        return questions;
    }

    // The test tab and own (dynamic) tests.

    /** The user's enrolled courses that have tests, to make an own test from. */
    private JsonElement getTopDynamicTestAndCourseData(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray courses = new JsonArray();
        for (JsonObject course : enrolledCourses(user)) {
            JsonObject item = courseFor(course, user);
            if (item.get("totalCount").getAsInt() > 0) {
                courses.add(item);
            }
        }
        return courses;
    }

    /** How many own tests the user has made (createDynamicTest). */
    private JsonElement getUserDynamicTestCount(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", all("tests", "madeFor", user.get("id").getAsString()).size());
        return answer;
    }

    /** The questions the user answered wrong in the attempts handed in (courseId: of that course only), with their test. */
    private JsonElement getAllIncorrectQuestions(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = form.getOrDefault("courseId", "");
        JsonArray questions = new JsonArray();
        for (JsonObject attempt : all("testAttempts", "userId", user.get("id").getAsString())) {
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            if (test == null || (!courseId.isEmpty() && !courseId.equals(test.get("courseId").getAsString()))) {
                continue;
            }
            for (int i = 0; i < test.getAsJsonArray("questions").size(); i++) {
                JsonObject question = solution(test, attempt, i);
                if (question.get("status").getAsInt() == 55) {
                    question.addProperty("quizId", test.get("id").getAsString());
                    question.add("quizName", test.get("title"));
                    questions.add(question);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("ques", questions);
        return answer;
    }

    /**
     * The chapters of courseId (not their parts): chapterId and title; last the whole course
     * (its id and name), which the app offers as "all chapters".
     */
    private JsonElement getSubCoursesListWithCourseId(Map<String, String> form) {
        user(form, true);
        JsonObject course = course(form.getOrDefault("courseId", ""));
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : all("subCourses", "courseId", course.get("id").getAsString())) {
            if (!chapter.has("parentId")) {
                JsonObject item = new JsonObject();
                item.addProperty("chapterId", chapter.get("id").getAsString());
                item.add("title", chapter.get("title"));
                chapters.add(item);
            }
        }
        JsonObject whole = new JsonObject();
        whole.addProperty("chapterId", course.get("id").getAsString());
        whole.add("title", course.get("name"));
        chapters.add(whole);
        return chapters;
    }

    /**
     * A new test for the user of (at most) noOfQuestions questions of level (1 easy, 2 medium, 3
     * hard, "" any) from the tests of chapters chapterIds (comma separated, "" all) of courseId;
     * answers its quizId and quizGuid.
     */
    private JsonElement createDynamicTest(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = course(form.getOrDefault("courseId", "")).get("id").getAsString();
        Set<String> chapters = null;
        for (String chapterId : form.getOrDefault("chapterIds", "").split(",")) {
            JsonObject chapter = chapterId.isEmpty() ? null : first("subCourses", "id", chapterId);
            if (chapter != null) {
                chapters = chapters == null ? new HashSet<>() : chapters;
                chapters.addAll(chapterIds(chapter));
            }
        }
        String level = Map.of("1", "easy", "2", "medium", "3", "hard").getOrDefault(form.getOrDefault("level", ""), "");
        int count;
        try {
            count = Integer.parseInt(form.getOrDefault("noOfQuestions", ""));
        } catch (NumberFormatException e) {
            count = 0;
        }
        JsonArray picked = new JsonArray();
        for (JsonObject test : ofCourse("tests", courseId, chapters)) {
            for (JsonElement q : test.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                boolean ofLevel = level.isEmpty() || (question.has("difficulty") && question.get("difficulty").getAsString().equalsIgnoreCase(level));
                if (ofLevel && picked.size() < count) {
                    picked.add(question.deepCopy());
                }
            }
        }
        if (picked.isEmpty()) {
            throw new Refusal(400, "No questions for that test");
        }
        int id = 149000;
        for (JsonElement test : records("tests")) {
            id = Math.max(id, test.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject test = new JsonObject();
        test.addProperty("id", id + 1);
        test.addProperty("guid", "dynamic-" + (id + 1));
        test.addProperty("courseId", Integer.parseInt(courseId));
        test.addProperty("madeOf", level);
        test.addProperty("madeFor", user.get("id").getAsString());
        test.addProperty("title", "Own test");
        test.addProperty("durationMinutes", picked.size());
        test.add("questions", picked);
        records("tests").add(test);
        JsonObject answer = new JsonObject();
        answer.addProperty("quizId", String.valueOf(id + 1));
        answer.addProperty("quizGuid", "dynamic-" + (id + 1));
        return answer;
    }

    /** The tests in which the user marked questions for review. */
    private JsonElement getMarkedForReviewTestList(Map<String, String> form) {
        JsonArray tests = new JsonArray();
        for (JsonObject[] pair : markedAttempts(user(form, true))) {
            JsonObject test = new JsonObject();
            test.addProperty("testId", pair[0].get("id").getAsString());
            test.addProperty("courseId", pair[0].get("courseId").getAsString());
            test.add("quizName", pair[0].get("title"));
            tests.add(test);
        }
        return tests;
    }

    /**
     * The chapters of courseId that have tests (tests name their chapterId), each with its tests,
     * and the premium bundle of the course's category ("" when it has none).
     */
    private JsonElement getPracticeChaptersWithCourseId(Map<String, String> form) {
        user(form, true);
        String courseId = form.getOrDefault("courseId", "");
        JsonObject course = first("courses", "id", courseId);
        if (course == null) {
            throw new Refusal(404, "No course " + courseId);
        }
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : all("chapters", "courseId", courseId)) {
            JsonArray tests = new JsonArray();
            for (JsonObject test : all("tests", "chapterId", chapter.get("id").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("testId", test.get("id").getAsString());
                item.addProperty("courseId", courseId);
                item.add("quizName", test.get("title"));
                tests.add(item);
            }
            if (tests.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("chapterId", chapter.get("id").getAsString());
                item.add("chapterName", chapter.get("name"));
                item.add("tests", tests);
                chapters.add(item);
            }
        }
        JsonObject bundle = first("bundles", "categoryId", course.get("categoryId").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("chapters", chapters);
        answer.addProperty("bundleId", bundle == null ? "" : bundle.get("id").getAsString());
        return answer;
    }

    /**
     * The result of the user's attempt at QuizId, worked out from the answers held: score of full
     * marks (the test's marks a question, 1 and 0 if it names none), counts, accuracy, percentage
     * and time; rank (1 + attempts that scored more) and percentile (share of attempts that scored
     * as much or less) among all attempts at the test, with their averages; and, where questions
     * name a section, the same per section. A test with a resultDate to come is not declared yet.
     */
    private JsonElement getTestResult(Map<String, String> form) {
        JsonObject user = user(form, true);
        String quizId = form.getOrDefault("QuizId", "");
        JsonObject test = first("tests", "id", quizId);
        if (test == null) {
            throw new Refusal(404, "No test " + quizId);
        }
        JsonObject mine = attempt(user, quizId);
        JsonArray questions = test.getAsJsonArray("questions");
        double positive = Double.parseDouble(test.has("positiveMarks") ? test.get("positiveMarks").getAsString() : "1");
        double negative = Double.parseDouble(test.has("negativeMarks") ? test.get("negativeMarks").getAsString() : "0");
        List<double[]> all = new ArrayList<>();
        for (JsonObject attempt : all("testAttempts", "testId", quizId)) {
            all.add(tally(questions, attempt, null, positive, negative));
        }
        double[] me = tally(questions, mine, null, positive, negative);
        int higher = 0;
        int notHigher = 0;
        double percentages = 0;
        double accuracies = 0;
        double times = 0;
        for (double[] other : all) {
            if (other[3] > me[3]) {
                higher++;
            } else {
                notHigher++;
            }
            percentages += other[3] * 100 / other[4];
            accuracies += accuracy(other);
            times += other[5];
        }
        JsonObject course = first("courses", "id", test.get("courseId").getAsString());
        String courseName = course == null ? "" : course.get("name").getAsString();
        JsonObject result = new JsonObject();
        result.add("title", test.get("title"));
        result.addProperty("subtitle", questions.size() + " questions");
        result.addProperty("subjectName", courseName);
        result.addProperty("subjectNameShort", courseName);
        result.addProperty("courseId", test.get("courseId").getAsString());
        result.addProperty("totalScore", number(me[3]));
        result.addProperty("rankLimit", number(me[4]));
        result.addProperty("rank", String.valueOf(higher + 1));
        result.addProperty("totalParticipants", String.valueOf(all.size()));
        result.addProperty("percentile", number(notHigher * 100.0 / all.size()));
        result.addProperty("totalQuestions", String.valueOf(questions.size()));
        result.addProperty("correctAnswers", number(me[0]));
        result.addProperty("incorrectAnswers", number(me[1]));
        result.addProperty("accuracy", number(accuracy(me)));
        result.addProperty("averagePercentage", number(me[3] * 100 / me[4]));
        result.addProperty("averageAccuracy", number(percentages / all.size()));
        result.addProperty("averageAccuracy2", number(accuracies / all.size()));
        result.addProperty("timeTaken", number(me[5]));
        result.addProperty("averageTime", number(times / all.size()));
        result.add("cutOff", test.get("cutOff"));
        String resultDate = test.has("resultDate") ? test.get("resultDate").getAsString() : "";
        result.addProperty("isResultDeclared", resultDate.compareTo(java.time.LocalDate.now().toString()) <= 0);
        result.addProperty("resultDate", resultDate);
        result.add("resultDay", test.get("resultDay"));
        result.addProperty("isResultPending", test.has("resultPending") && test.get("resultPending").getAsBoolean());
        JsonArray sections = new JsonArray();
        Set<String> names = new java.util.LinkedHashSet<>();
        questions.forEach(q -> {
            if (q.getAsJsonObject().has("section")) {
                names.add(q.getAsJsonObject().get("section").getAsString());
            }
        });
        for (String name : names) {
            double[] part = tally(questions, mine, name, positive, negative);
            JsonObject section = new JsonObject();
            section.addProperty("sectionName", name);
            section.addProperty("correct", number(part[0]));
            section.addProperty("incorrect", number(part[1]));
            section.addProperty("unattempted", number(part[2]));
            section.addProperty("score", number(part[3]));
            section.addProperty("totalMarks", number(part[4]));
            section.addProperty("accuracy", number(accuracy(part)));
            section.addProperty("percentage", number(part[3] * 100 / part[4]));
            section.addProperty("timeTaken", number(part[5]));
            section.addProperty("correctTime", number(part[6]));
            section.addProperty("incorrectTime", number(part[7]));
            sections.add(section);
        }
        result.add("sections", sections);
        return result;
    }

    /**
     * An attempt at the questions (of one section, or all for null): right, wrong and unanswered
     * counts, score, full marks, and the time (ms) in all, on the right and on the wrong ones.
     */
    private static double[] tally(JsonArray questions, JsonObject attempt, String section, double positive, double negative) {
        double[] tally = new double[8];
        for (JsonElement element : questions) {
            JsonObject question = element.getAsJsonObject();
            if (section != null && !(question.has("section") && question.get("section").getAsString().equals(section))) {
                continue;
            }
            tally[4] += positive;
            JsonObject given = null;
            for (JsonElement answer : attempt.getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("questionId").getAsString().equals(question.get("id").getAsString())) {
                    given = answer.getAsJsonObject();
                }
            }
            if (given == null) {
                tally[2]++;
                continue;
            }
            long time = given.get("timeTakenMs").getAsLong();
            tally[5] += time;
            boolean right = given.get("chosen").getAsInt() == question.get("answer").getAsInt();
            tally[right ? 0 : 1]++;
            tally[3] += right ? positive : -negative;
            tally[right ? 6 : 7] += time;
        }
        return tally;
    }

    /** The share of the answered questions answered right (percent); 0 when none was answered. */
    private static double accuracy(double[] tally) {
        return tally[0] + tally[1] == 0 ? 0 : tally[0] * 100 / (tally[0] + tally[1]);
    }

    /** A number as the results show it: at most two decimals, none when whole. */
    private static String number(double value) {
        return new java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT)).format(value);
    }

    /** Whether a content is a document: a text ("t") or a PDF ("p"); the others are videos. */
    private static boolean isDocument(JsonObject content) {
        return content.get("type").getAsString().matches("[tTpP]");
    }

    /**
     * Ten chapters of a course's documents after the chapter lastchapterid ("0": from the first),
     * by chapter in the order of the seed; a chapter's id is its first document's. A document's
     * price is what the user would still pay for it (the course's, "0" where the user has access);
     * totalCount counts the course's documents.
     */
    private JsonElement getCourseAllDoc(Map<String, String> form) {
        return courseChapters(form, BackendServer::isDocument);
    }

    /**
     * Ten chapters of a course's contents that pass which (all, or the videos) after the chapter
     * lastchapterid, in the form of getCourseAllDoc.
     */
    private JsonElement courseChapters(Map<String, String> form, java.util.function.Predicate<JsonObject> which) {
        JsonObject user = user(form, true);
        String courseId = form.getOrDefault("courseId", "");
        JsonObject course = first("courses", "id", courseId);
        if (course == null) {
            throw new Refusal(404, "no such course");
        }
        String price = covers(user, courseId) ? "0" : course.get("price").getAsString();
        Map<String, JsonObject> chapters = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject content : all("contents", "courseId", courseId)) {
            if (!which.test(content)) {
                continue;
            }
            JsonObject chapter = chapters.computeIfAbsent(content.get("chapterName").getAsString(), name -> {
                JsonObject created = new JsonObject();
                created.addProperty("chapterId", content.get("id").getAsString());
                created.addProperty("title", name);
                created.add("contents", new JsonArray());
                return created;
            });
            JsonObject item = new JsonObject();
            item.addProperty("contentId", content.get("id").getAsString());
            item.add("title", content.get("title"));
            item.add("type", content.get("type"));
            item.addProperty("price", price);
            item.add("chapterId", chapter.get("chapterId"));
            chapter.getAsJsonArray("contents").add(item);
            total++;
        }
        List<JsonObject> list = new ArrayList<>(chapters.values());
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("chapterId").getAsString().equals(form.getOrDefault("lastchapterid", "0"))) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + 10, list.size()); i++) {
            page.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("chapterList", page);
        answer.addProperty("isLoadMore", from + 10 < list.size());
        answer.addProperty("totalCount", total);
        return answer;
    }

    /**
     * Page pageNumber (ten a page) of the courses of category CategoryIds: all of them, or only
     * those a partner gives (partner true in the seed); hasMore tells whether a next page follows.
     */
    private JsonElement categoryCoursesPage(Map<String, String> form, boolean partner) {
        user(form, true);
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : all("courses", "categoryId", form.getOrDefault("CategoryIds", ""))) {
            if (!partner || (course.has("partner") && course.get("partner").getAsBoolean())) {
                courses.add(course);
            }
        }
        int page = Integer.parseInt(form.getOrDefault("pageNumber", "0"));
        JsonArray list = new JsonArray();
        for (int i = page * 10; i < Math.min(page * 10 + 10, courses.size()); i++) {
            JsonObject course = courses.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("courseId", course.get("id").getAsString());
            item.add("title", course.get("name"));
            item.addProperty("catId", course.get("categoryId").getAsString());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("courses", list);
        answer.addProperty("hasMore", (page + 1) * 10 < courses.size());
        return answer;
    }

    /**
     * A course's tests the user has not attempted (with their subject where the seed gives one),
     * and whether any attempt of the user at the course's tests has a wrong answer.
     */
    private JsonElement getUnAttemptedTestWithCourseId(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = user.get("id").getAsString();
        String courseId = form.getOrDefault("courseId", "");
        JsonArray tests = new JsonArray();
        boolean incorrect = false;
        for (JsonObject test : all("tests", "courseId", courseId)) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject attempt : all("testAttempts", "testId", test.get("id").getAsString())) {
                if (attempt.get("userId").getAsString().equals(id)) {
                    mine.add(attempt);
                }
            }
            for (JsonObject attempt : mine) {
                if (attempt.has("correct") && attempt.has("total") && attempt.get("correct").getAsInt() < attempt.get("total").getAsInt()) {
                    incorrect = true;
                }
            }
            if (!mine.isEmpty()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("testId", test.get("id").getAsString());
            item.addProperty("courseId", courseId);
            item.add("quizName", test.get("title"));
            item.add("duration", test.get("durationMinutes"));
            item.addProperty("questionCount", test.getAsJsonArray("questions").size());
            if (test.has("subject")) {
                item.add("subject", test.get("subject"));
            }
            tests.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("testList", tests);
        answer.addProperty("hasIncorrectQuestions", incorrect);
        answer.addProperty("currentBundleId", "0");
        return answer;
    }

    // The course page: a course's chapters (subCourses, a part names its chapter in
    // parentId), contents and tests (a subCourseId puts them in a chapter or part), ratings
    // (courseRatings), study plans (studyPlans) and the tests made of a chapter's questions.

    private JsonObject course(String id) {
        JsonObject course = first("courses", "id", id);
        if (course == null) {
            throw new Refusal(404, "No course " + id);
        }
        return course;
    }

    private boolean attempted(JsonObject user, JsonObject test) {
        for (JsonObject attempt : all("testAttempts", "testId", test.get("id").getAsString())) {
            if (attempt.get("userId").equals(user.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** The ids of a chapter and of its parts. */
    private Set<String> chapterIds(JsonObject chapter) {
        Set<String> ids = new HashSet<>();
        ids.add(chapter.get("id").getAsString());
        all("subCourses", "parentId", chapter.get("id").getAsString()).forEach(part -> ids.add(part.get("id").getAsString()));
        return ids;
    }

    /**
     * The records of a collection of the course, all of it or (chapter not null) of those chapter
     * ids; tests made of a chapter's questions for one user are not the course's.
     */
    private List<JsonObject> ofCourse(String collection, String courseId, Set<String> chapter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all(collection, "courseId", courseId)) {
            if (record.has("madeOf")) {
                continue;
            }
            if (chapter == null || (record.has("subCourseId") && chapter.contains(record.get("subCourseId").getAsString()))) {
                found.add(record);
            }
        }
        return found;
    }

    /** A chapter as the app lists it: id, title, its parts (each listed the same way) and counts. */
    private JsonObject chapterFor(JsonObject chapter) {
        JsonObject item = new JsonObject();
        item.addProperty("courseId", chapter.get("id").getAsString());
        item.add("title", chapter.get("title"));
        item.addProperty("testCount", ofCourse("tests", chapter.get("courseId").getAsString(), chapterIds(chapter)).size());
        JsonArray parts = new JsonArray();
        all("subCourses", "parentId", chapter.get("id").getAsString()).forEach(part -> parts.add(chapterFor(part)));
        item.addProperty("subCourseCount", parts.size());
        item.add("subCourses", parts);
        return item;
    }

    /** A course's (or chapter's) page: its contents and tests (done or not), access, ratings, plan. */
    private JsonObject page(JsonObject user, String courseId, JsonObject course, Set<String> chapter) {
        JsonObject page = new JsonObject();
        page.add("course", course);
        JsonArray contents = new JsonArray();
        for (JsonObject content : ofCourse("contents", courseId, chapter)) {
            JsonObject item = new JsonObject();
            item.add("conId", content.get("id"));
            item.add("contentType", content.get("type"));
            item.add("title", content.get("title"));
            item.add("chapterName", content.get("chapterName"));
            contents.add(item);
        }
        JsonArray tests = new JsonArray();
        boolean allDone = true;
        for (JsonObject test : ofCourse("tests", courseId, chapter)) {
            JsonObject item = new JsonObject();
            item.addProperty("quizId", test.get("id").getAsString());
            item.add("quizName", test.get("title"));
            item.add("quizGuid", test.get("guid"));
            item.addProperty("attempted", attempted(user, test));
            item.addProperty("questionCount", test.getAsJsonArray("questions").size());
            allDone &= attempted(user, test);
            tests.add(item);
        }
        page.add("contents", contents);
        page.add("tests", tests);
        page.addProperty("price", course(courseId).get("price").getAsString());
        page.addProperty("hasAccess", covers(user, courseId));
        boolean enrolled = false;
        for (JsonObject enrolment : all("enrolments", "userId", user.get("id").getAsString())) {
            enrolled |= enrolment.get("courseId").getAsString().equals(courseId);
        }
        page.addProperty("isEnrolled", enrolled);
        page.addProperty("certificateAvailable", tests.size() > 0 && allDone);
        double sum = 0;
        List<JsonObject> ratings = all("courseRatings", "courseId", courseId);
        for (JsonObject rating : ratings) {
            sum += rating.get("rating").getAsInt();
        }
        page.addProperty("rating", ratings.isEmpty() ? 0 : sum / ratings.size());
        page.addProperty("ratingCount", ratings.size());
        for (JsonObject plan : all("studyPlans", "courseId", courseId)) {
            if (plan.get("userId").equals(user.get("id"))) {
                page.add("planEndDate", plan.get("endDate"));
            }
        }
        return page;
    }

    /** A course's page: the course with its chapters (and their parts), contents, tests, ratings and the user's plan. */
    private JsonElement getCourseDetails(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = form.getOrDefault("courseId", "");
        JsonObject record = course(courseId);
        JsonObject course = courseFor(record, user);
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : all("subCourses", "courseId", courseId)) {
            if (!chapter.has("parentId")) {
                chapters.add(chapterFor(chapter));
            }
        }
        course.add("subCourses", chapters);
        course.addProperty("subCourseCount", chapters.size());
        course.addProperty("testCount", ofCourse("tests", courseId, null).size());
        return page(user, courseId, course, null);
    }

    /** A chapter's (or part's) page; for one the store has not, the course to open instead (baseCourseId, else courseId). */
    private JsonElement getSubCourseDetails(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject chapter = first("subCourses", "id", form.getOrDefault("subCourseId", ""));
        if (chapter == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("fallbackCourseId", form.getOrDefault("baseCourseId", form.getOrDefault("courseId", "")));
            return answer;
        }
        return page(user, chapter.get("courseId").getAsString(), chapterFor(chapter), chapterIds(chapter));
    }

    /** Keeps the user's rating (1 to 5) and comment of a course, in place of an earlier one. */
    private JsonElement updateCourseRating(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = course(form.getOrDefault("courseId", "")).get("id").getAsString();
        int rating;
        try {
            rating = Integer.parseInt(form.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            throw new Refusal(400, "rating must be 1 to 5");
        }
        all("courseRatings", "courseId", courseId).stream().filter(r -> r.get("userId").equals(user.get("id")))
                .forEach(records("courseRatings")::remove);
        JsonObject record = new JsonObject();
        record.add("userId", user.get("id"));
        record.addProperty("courseId", Integer.parseInt(courseId));
        record.addProperty("rating", rating);
        record.addProperty("comment", form.getOrDefault("comment", ""));
        records("courseRatings").add(record);
        JsonObject answer = message("Thanks for rating this course");
        answer.addProperty("success", true);
        return answer;
    }

    /** The address of the user's certificate of a course, once every test of it is done. */
    private JsonElement getCourseCertificate(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = course(form.getOrDefault("courseId", "")).get("id").getAsString();
        List<JsonObject> tests = ofCourse("tests", courseId, null);
        if (tests.isEmpty() || !tests.stream().allMatch(test -> attempted(user, test))) {
            throw new Refusal(403, "Attempt all the tests of this course first");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url() + "certificates/" + courseId + "-" + user.get("id").getAsString() + ".pdf");
        return answer;
    }

    /** Plans the user to finish a course in days days from today (its endDate); 0 days ends the plan. */
    private JsonElement updateStudyPlan(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = course(form.getOrDefault("courseId", "")).get("id").getAsString();
        int days;
        try {
            days = Integer.parseInt(form.getOrDefault("days", ""));
        } catch (NumberFormatException e) {
            days = -1;
        }
        if (days < 0) {
            throw new Refusal(400, "days must be 0 or more");
        }
        all("studyPlans", "courseId", courseId).stream().filter(p -> p.get("userId").equals(user.get("id")))
                .forEach(records("studyPlans")::remove);
        JsonObject answer = message(days == 0 ? "Plan ended" : "Plan saved");
        if (days > 0) {
            JsonObject plan = new JsonObject();
            plan.add("userId", user.get("id"));
            plan.addProperty("courseId", courseId);
            plan.addProperty("endDate", java.time.LocalDate.now().plusDays(days).toString());
            records("studyPlans").add(plan);
            answer.add("endDate", plan.get("endDate"));
        }
        return answer;
    }

    /** Whether the user has not yet handed in the test. */
    private JsonElement checkForOneTimeAttempt(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject answer = new JsonObject();
        answer.addProperty("isFirstAttempt", !attempted(user, quiz(form)));
        return answer;
    }

    /** The questions of a chapter's (and its parts') tests of one level ("easy", "medium", "hard"). */
    private List<JsonObject> chapterQuestions(String subCourseId, String level) {
        JsonObject chapter = first("subCourses", "id", subCourseId);
        if (chapter == null) {
            throw new Refusal(404, "No chapter " + subCourseId);
        }
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject test : ofCourse("tests", chapter.get("courseId").getAsString(), chapterIds(chapter))) {
            for (JsonElement q : test.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (question.has("difficulty") && question.get("difficulty").getAsString().equalsIgnoreCase(level)) {
                    questions.add(question);
                }
            }
        }
        return questions;
    }

    /** How many questions of each level a chapter's tests hold. */
    private JsonElement getSubCourseQuestionsCount(Map<String, String> form) {
        user(form, true);
        String subCourseId = form.getOrDefault("subCourseId", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("easyCount", chapterQuestions(subCourseId, "easy").size());
        answer.addProperty("mediumCount", chapterQuestions(subCourseId, "medium").size());
        answer.addProperty("hardCount", chapterQuestions(subCourseId, "hard").size());
        return answer;
    }

    /** A new test of (at most) count questions of a chapter's level, under the title given; answers its quizId. */
    private JsonElement createLevelTest(Map<String, String> form) {
        user(form, true);
        String subCourseId = form.getOrDefault("subCourseId", "");
        List<JsonObject> questions = chapterQuestions(subCourseId, form.getOrDefault("difficulty", ""));
        int count;
        try {
            count = Integer.parseInt(form.getOrDefault("count", ""));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (questions.isEmpty() || count < 1) {
            throw new Refusal(400, "No questions of that level");
        }
        int id = 149000;
        for (JsonElement test : records("tests")) {
            id = Math.max(id, test.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject test = new JsonObject();
        test.addProperty("id", id + 1);
        test.addProperty("guid", "level-" + (id + 1));
        test.add("courseId", first("subCourses", "id", subCourseId).get("courseId"));
        test.addProperty("subCourseId", subCourseId);
        test.addProperty("madeOf", form.getOrDefault("difficulty", ""));
        test.addProperty("title", form.getOrDefault("title", "Test"));
        test.addProperty("durationMinutes", Math.min(count, questions.size()));
        JsonArray picked = new JsonArray();
        questions.stream().limit(count).forEach(q -> picked.add(q.deepCopy()));
        test.add("questions", picked);
        records("tests").add(test);
        JsonObject answer = new JsonObject();
        answer.addProperty("quizId", String.valueOf(id + 1));
        return answer;
    }

    /** Leaves the user's courses of category catId. */
    private JsonElement removeEnrolledCategoryCourse(Map<String, String> form) {
        JsonObject user = user(form, true);
        String catId = category(form.getOrDefault("catId", "")).get("id").getAsString();
        JsonArray enrolments = records("enrolments");
        int removed = 0;
        for (int i = enrolments.size() - 1; i >= 0; i--) {
            JsonObject enrolment = enrolments.get(i).getAsJsonObject();
            JsonObject course = first("courses", "id", enrolment.get("courseId").getAsString());
            if (enrolment.get("userId").equals(user.get("id")) && course != null && course.get("categoryId").getAsString().equals(catId)) {
                enrolments.remove(i);
                removed++;
            }
        }
        return message("Removed " + removed + (removed == 1 ? " course" : " courses"));
    }
    // Streaks, levels and badges. A streak day is a date (yyyy-MM-dd) with the seconds learnt
    // (readtime); a day of 10 minutes or more is a learning day, and a streak is a run of them.

    /** The user's streak days, oldest first. */
    private List<JsonObject> streakDays(JsonObject user) {
        List<JsonObject> days = all("streakDays", "userId", user.get("id").getAsString());
        days.sort(java.util.Comparator.comparing(d -> d.get("date").getAsString()));
        return days;
    }

    /** The lengths of the user's streaks, oldest first; the last is negative if it goes on (ends today or yesterday). */
    private static List<Integer> streaks(List<JsonObject> days) {
        List<Integer> runs = new ArrayList<>();
        java.time.LocalDate last = null;
        for (JsonObject day : days) {
            if (day.get("readtime").getAsLong() >= 600) {
                java.time.LocalDate date = java.time.LocalDate.parse(day.get("date").getAsString());
                if (last != null && last.plusDays(1).equals(date)) {
                    runs.set(runs.size() - 1, runs.get(runs.size() - 1) + 1);
                } else {
                    runs.add(1);
                }
                last = date;
            }
        }
        if (last != null && !last.isBefore(java.time.LocalDate.now().minusDays(1))) {
            runs.set(runs.size() - 1, -runs.get(runs.size() - 1));
        }
        return runs;
    }

    private static int currentStreak(List<Integer> runs) {
        return runs.isEmpty() || runs.get(runs.size() - 1) > 0 ? 0 : -runs.get(runs.size() - 1);
    }

    private static long seconds(List<JsonObject> days) {
        return days.stream().mapToLong(d -> d.get("readtime").getAsLong()).sum();
    }

    /** The user field (an id) names, else the signed-in user. */
    private JsonObject namedUser(Map<String, String> form, String field) {
        String id = form.getOrDefault(field, "");
        JsonObject user = id.isEmpty() ? user(form, true) : first("users", "id", id);
        if (user == null) {
            throw new Refusal(404, "no such user");
        }
        return user;
    }

    /**
     * The level points of UserId: 1 for every 5 upvotes (a rule shown once there are upvotes), 1
     * for each correct answer, 1 for every 10 learning minutes and 50 for the joining bonus.
     */
    private JsonElement getUserLevelDetails(Map<String, String> form) {
        user(form, true);
        JsonObject user = namedUser(form, "UserId");
        String id = user.get("id").getAsString();
        int upvotes = user.has("upvotes") ? user.get("upvotes").getAsInt() : 0;
        int correct = all("testAttempts", "userId", id).stream().mapToInt(a -> a.get("correct").getAsInt()).sum();
        long minutes = seconds(streakDays(user)) / 60;
        int bonus = user.has("joiningBonusClaimed") && user.get("joiningBonusClaimed").getAsBoolean() ? 50 : 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("upvotesRequired", upvotes > 0 ? 5 : 0);
        answer.addProperty("upvotePoints", upvotes / 5);
        answer.addProperty("bonusPoints", bonus);
        answer.addProperty("correctAnswers", correct);
        answer.addProperty("correctAnswerPoints", correct);
        answer.addProperty("learningMinutes", minutes);
        answer.addProperty("content", all("timeSpent", "userId", id).size());
        answer.addProperty("test", all("testAttempts", "userId", id).size());
        answer.addProperty("totalPoints", upvotes / 5 + correct + minutes / 10 + bonus);
        return answer;
    }

    /** The user's learning totals: seconds, learning days, streaks, docs and tests, and how many streaks reached 3, 5 and 7 days. */
    private JsonElement getLearningStatsNew(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = user.get("id").getAsString();
        List<JsonObject> days = streakDays(user);
        List<Integer> runs = streaks(days);
        String today = java.time.LocalDate.now().toString();
        JsonObject answer = new JsonObject();
        answer.addProperty("totalTimeSpent", seconds(days));
        answer.addProperty("totalDays", days.stream().filter(d -> d.get("readtime").getAsLong() >= 600).count());
        answer.addProperty("longestStreak", runs.stream().mapToInt(Math::abs).max().orElse(0));
        answer.addProperty("streakCount", currentStreak(runs));
        answer.addProperty("todayReadTime", days.stream().filter(d -> d.get("date").getAsString().equals(today)).mapToLong(d -> d.get("readtime").getAsLong()).sum());
        answer.addProperty("totalDocs", all("timeSpent", "userId", id).size());
        answer.addProperty("totalTests", all("testAttempts", "userId", id).size());
        answer.addProperty("threeXCount", runs.stream().filter(r -> Math.abs(r) >= 3).count());
        answer.addProperty("fiveXCount", runs.stream().filter(r -> Math.abs(r) >= 5).count());
        answer.addProperty("sevenXCount", runs.stream().filter(r -> Math.abs(r) >= 7).count());
        return answer;
    }

    private static String date(Map<String, String> form, String field) {
        String value = form.getOrDefault(field, "");
        try {
            return java.time.LocalDate.parse(value).toString();
        } catch (java.time.format.DateTimeParseException e) {
            throw new Refusal(400, field + " must be a date (yyyy-MM-dd)");
        }
    }

    /** The user's streak days from startDate to endDate: the date, its seconds (timeSpent) and whether it is today. */
    private JsonElement getStreakDataForDates(Map<String, String> form) {
        JsonObject user = user(form, true);
        String start = date(form, "startDate");
        String end = date(form, "endDate");
        JsonArray list = new JsonArray();
        for (JsonObject day : streakDays(user)) {
            String date = day.get("date").getAsString();
            if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                JsonObject item = new JsonObject();
                item.addProperty("date", date);
                item.addProperty("timeSpent", day.get("readtime").getAsString());
                item.addProperty("isToday", date.equals(java.time.LocalDate.now().toString()));
                list.add(item);
            }
        }
        return list;
    }

    /** The user's last saved streak day with its streak and learning days; empty when none is saved. */
    private JsonElement getLastStreakData(Map<String, String> form) {
        List<JsonObject> days = streakDays(user(form, true));
        JsonObject answer = new JsonObject();
        if (!days.isEmpty()) {
            JsonObject last = days.get(days.size() - 1);
            answer.add("date", last.get("date"));
            answer.addProperty("streakCount", last.has("streakcount") ? last.get("streakcount").getAsString() : "0");
            answer.addProperty("totalDays", last.has("totaldays") ? last.get("totaldays").getAsString() : "0");
        }
        return answer;
    }

    /** Keeps the user's streak day (date, readtime seconds, streakcount, totaldays) in place of one saved for that date. */
    private JsonElement saveStreakData(Map<String, String> form) {
        JsonObject user = user(form, true);
        String date = date(form, "date");
        JsonObject day = new JsonObject();
        day.add("userId", user.get("id"));
        day.addProperty("date", date);
        for (String field : new String[] {"readtime", "streakcount", "totaldays"}) {
            try {
                long value = Long.parseLong(form.getOrDefault(field, ""));
                if (value < 0) {
                    throw new NumberFormatException();
                }
                day.addProperty(field, value);
            } catch (NumberFormatException e) {
                throw new Refusal(400, field + " must be a whole number, not negative");
            }
        }
        records("streakDays").asList().removeIf(d -> d.getAsJsonObject().get("userId").equals(user.get("id"))
                && d.getAsJsonObject().get("date").getAsString().equals(date));
        records("streakDays").add(day);
        return message("saved");
    }

    /** The ten users with the longest streaks going on (then the most minutes learnt), longest first. */
    private JsonElement getStreakLeaderBoard(Map<String, String> form) {
        user(form, true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : records("users")) {
            JsonObject user = element.getAsJsonObject();
            List<JsonObject> days = streakDays(user);
            int streak = currentStreak(streaks(days));
            if (streak > 0) {
                JsonObject row = new JsonObject();
                row.add("userName", user.get("name"));
                row.addProperty("userImage", user.has("image") ? user.get("image").getAsString() : "");
                row.addProperty("totalMinutes", String.valueOf(seconds(days) / 60));
                row.addProperty("streakCount", String.valueOf(streak));
                rows.add(row);
            }
        }
        rows.sort(java.util.Comparator.comparingInt((JsonObject r) -> -r.get("streakCount").getAsInt())
                .thenComparingLong(r -> -r.get("totalMinutes").getAsLong()));
        JsonArray list = new JsonArray();
        rows.stream().limit(10).forEach(list::add);
        return list;
    }

    /** A user's counts (userId, else the signed-in user): tests attempted, docs viewed, learning days. */
    private JsonElement getOtherProfileBasicCounts(Map<String, String> form) {
        user(form, true);
        JsonObject user = namedUser(form, "userId");
        String id = user.get("id").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("totalTests", all("testAttempts", "userId", id).size());
        answer.addProperty("totalDocs", all("timeSpent", "userId", id).size());
        answer.addProperty("totalDays", streakDays(user).stream().filter(d -> d.get("readtime").getAsLong() >= 600).count());
        return answer;
    }

    /** Up to five contents the user has not opened and five tests not taken, of the user's courses. */
    private JsonElement getRecommendations(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = user.get("id").getAsString();
        JsonArray contents = new JsonArray();
        JsonArray tests = new JsonArray();
        for (JsonObject course : enrolledCourses(user)) {
            for (JsonObject content : all("contents", "courseId", course.get("id").getAsString())) {
                if (contents.size() < 5 && all("timeSpent", "conId", content.get("id").getAsString()).stream().noneMatch(r -> r.get("userId").getAsString().equals(id))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("contentId", content.get("id").getAsString());
                    item.add("title", content.get("title"));
                    item.add("type", content.get("type"));
                    item.addProperty("kind", 1);
                    contents.add(item);
                }
            }
            for (JsonObject test : all("tests", "courseId", course.get("id").getAsString())) {
                if (tests.size() < 5 && all("testAttempts", "testId", test.get("id").getAsString()).stream().noneMatch(a -> a.get("userId").getAsString().equals(id))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("contentId", test.get("id").getAsString());
                    item.add("title", test.get("title"));
                    item.addProperty("kind", 0);
                    item.add("minutes", test.get("durationMinutes"));
                    item.addProperty("questionCount", test.getAsJsonArray("questions").size());
                    tests.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("contents", contents);
        answer.add("tests", tests);
        return answer;
    }

    /** The older recommendations: the next five tests not taken, past the five getRecommendations gives. */
    private JsonElement getOldRecommendations(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = user.get("id").getAsString();
        JsonArray tests = new JsonArray();
        int skipped = 0;
        for (JsonObject course : enrolledCourses(user)) {
            for (JsonObject test : all("tests", "courseId", course.get("id").getAsString())) {
                if (tests.size() < 5 && all("testAttempts", "testId", test.get("id").getAsString()).stream().noneMatch(a -> a.get("userId").getAsString().equals(id))) {
                    if (skipped < 5) {
                        skipped++;
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("contentId", test.get("id").getAsString());
                    item.add("title", test.get("title"));
                    item.addProperty("kind", 0);
                    item.add("minutes", test.get("durationMinutes"));
                    item.addProperty("questionCount", test.getAsJsonArray("questions").size());
                    tests.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("contents", new JsonArray());
        answer.add("tests", tests);
        return answer;
    }

    /** The signed-in user's counts: tests attempted, documents and videos viewed, minutes spent learning. */
    private JsonElement getUserAnalyticsCounts(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = user.get("id").getAsString();
        long docs = 0;
        long videos = 0;
        long seconds = 0;
        for (JsonObject spent : all("timeSpent", "userId", id)) {
            seconds += spent.has("seconds") ? spent.get("seconds").getAsLong() : 0;
            JsonObject content = first("contents", "id", spent.get("conId").getAsString());
            if (content == null) continue;
            if ("v".equals(content.get("type").getAsString())) videos++; else docs++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("testAttemptedCount", all("testAttempts", "userId", id).size());
        answer.addProperty("docsViewedCount", docs);
        answer.addProperty("videosViewedCount", videos);
        answer.addProperty("learningTime", String.valueOf(seconds / 60));
        return answer;
    }

    /** Whether the user may create an own test: one of the user's courses has tests. */
    private JsonElement showDynamicTest(Map<String, String> form) {
        JsonObject user = user(form, true);
        boolean show = enrolledCourses(user).stream().anyMatch(course -> !all("tests", "courseId", course.get("id").getAsString()).isEmpty());
        JsonObject answer = new JsonObject();
        answer.addProperty("showDynamicTest", show);
        return answer;
    }

    // The forum: questions (forumPosts: the author, the group, the text, when, its answers and who
    // upvoted it), requests for content (demands), and the people the users talk with.

    /** The tests the signed-in user attempted, as the ask screen's filter lists them. */
    private JsonElement getAttemptedTestFilters(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray options = new JsonArray();
        for (JsonObject attempt : all("testAttempts", "userId", user.get("id").getAsString())) {
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            JsonObject option = new JsonObject();
            option.add("testId", attempt.get("testId"));
            option.add("testName", test == null ? attempt.get("testId") : test.get("title"));
            options.add(option);
        }
        return options;
    }

    /**
     * Page page (from 1; 0 is the first too; 20 a page) of the signed-in user's finished attempts, latest first: the test, its
     * course and chapter, the marks (correct answers times the test's marks a question), rank (1 +
     * attempts at the test that got more right) and whether a next page follows (isNextPage).
     */
    private JsonElement getAttemptedTest(Map<String, String> form) {
        JsonObject user = user(form, true);
        List<JsonObject> attempts = all("testAttempts", "userId", user.get("id").getAsString());
        java.util.Collections.reverse(attempts);
        int from = Math.max(Integer.parseInt(form.getOrDefault("page", "1")) - 1, 0) * 20;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + 20, attempts.size()); i++) {
            JsonObject attempt = attempts.get(i);
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            double marks = Double.parseDouble(test != null && test.has("positiveMarks") ? test.get("positiveMarks").getAsString() : "1");
            int higher = 0;
            for (JsonObject other : all("testAttempts", "testId", attempt.get("testId").getAsString())) {
                if (other.get("correct").getAsInt() > attempt.get("correct").getAsInt()) {
                    higher++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("testId", attempt.get("testId").getAsString());
            row.addProperty("courseId", test == null ? "" : test.get("courseId").getAsString());
            row.addProperty("chapterId", test == null || !test.has("chapterId") ? "" : test.get("chapterId").getAsString());
            row.add("quizName", test == null ? attempt.get("testId") : test.get("title"));
            row.add("testName", row.get("quizName"));
            row.addProperty("date", attempt.has("date") ? attempt.get("date").getAsString() : "");
            row.addProperty("score", attempt.get("correct").getAsInt() * marks);
            row.addProperty("totalMarks", attempt.get("total").getAsInt() * marks);
            row.addProperty("rank", higher + 1);
            page.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("test", page);
        answer.addProperty("isNextPage", from + 20 < attempts.size());
        return answer;
    }

    /**
     * The questions opened for discussion (discussQuestion) of course courseid's tests, or of test
     * testid alone, ten a page (pageNumber), with the course's tests as the filter (a test of the
     * paid plan is locked) and whether the user attempted testid (always so without one).
     */
    private JsonElement getDiscuss(Map<String, String> form) {
        JsonObject user = user(form, true);
        String courseId = form.getOrDefault("courseid", "");
        String testId = form.getOrDefault("testid", "");
        JsonArray tests = new JsonArray();
        List<String> testIds = new ArrayList<>();
        for (JsonObject test : ofCourse("tests", courseId, null)) {
            JsonObject option = new JsonObject();
            option.addProperty("filterId", test.get("id").getAsString());
            option.add("testName", test.get("title"));
            option.addProperty("isLocked", test.has("isInfinity") && test.get("isInfinity").getAsBoolean());
            tests.add(option);
            testIds.add(test.get("id").getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        JsonArray discussions = store.getAsJsonArray("discussions");
        for (JsonElement element : discussions == null ? new JsonArray() : discussions) {
            String quizId = element.getAsJsonObject().get("quizId").getAsString();
            if (testId.isEmpty() ? testIds.contains(quizId) : testId.equals(quizId)) {
                found.add(element.getAsJsonObject());
            }
        }
        int from = Integer.parseInt(form.getOrDefault("pageNumber", "0")) * 10;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + 10, found.size()); i++) {
            JsonObject discussion = found.get(i);
            JsonObject question = question(discussion.get("questionId").getAsString());
            JsonObject author = first("users", "id", discussion.get("userId").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("questionId", discussion.get("questionId").getAsString());
            item.addProperty("testId", discussion.get("quizId").getAsString());
            item.add("questionText", question == null ? null : question.get("text"));
            item.add("userId", discussion.get("userId"));
            item.add("userNames", author == null ? null : author.get("name"));
            page.add(item);
        }
        boolean attempted = testId.isEmpty() || all("testAttempts", "testId", testId).stream()
                .anyMatch(attempt -> attempt.get("userId").getAsString().equals(user.get("id").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("tests", tests);
        answer.add("discussions", page);
        answer.addProperty("isTestAttempted", attempted);
        answer.addProperty("hasMore", from + 10 < found.size());
        return answer;
    }

    /** Page pageNumber (five questions a page) of test testId's questions, and whether more follow. */
    private JsonElement getAttemptedTestFiltersQuestions(Map<String, String> form) {
        user(form, true);
        JsonObject test = first("tests", "id", form.getOrDefault("testId", ""));
        if (test == null) {
            throw new Refusal(404, "No test " + form.get("testId"));
        }
        JsonArray questions = test.getAsJsonArray("questions");
        int from = Integer.parseInt(form.getOrDefault("pageNumber", "0")) * 5;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + 5, questions.size()); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("questionId", question.get("id").getAsString());
            row.add("question", question.get("text"));
            JsonArray options = question.getAsJsonArray("options");
            for (int o = 0; o < options.size() && o < 5; o++) {
                row.add("option" + "ABCDE".charAt(o), options.get(o));
            }
            page.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("questions", page);
        answer.addProperty("hasMore", from + 5 < questions.size());
        return answer;
    }

    /** The forum's categories (the exam categories), which its study groups are. */
    private JsonElement getChatGroupList(Map<String, String> form) {
        user(form, true);
        JsonArray groups = new JsonArray();
        for (JsonElement category : records("categories")) {
            JsonObject group = new JsonObject();
            group.addProperty("categoryId", category.getAsJsonObject().get("id").getAsString());
            group.add("categoryName", category.getAsJsonObject().get("name"));
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject done(String message) {
        JsonObject answer = message(message);
        answer.addProperty("success", true);
        answer.addProperty("statusCode", 200);
        return answer;
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private int nextId(String collection) {
        int id = 0;
        for (JsonElement record : records(collection)) {
            id = Math.max(id, record.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    /** A new question of the signed-in user in the forum; empty text is refused. */
    private JsonObject newPost(JsonObject user, String text, String groupId) {
        if (text.trim().isEmpty()) {
            throw new Refusal(400, "Type your question first.");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId("forumPosts"));
        post.add("userId", user.get("id"));
        post.addProperty("groupId", groupId);
        post.addProperty("text", text.trim());
        post.addProperty("date", now());
        post.add("answers", new JsonArray());
        post.add("upvotes", new JsonArray());
        records("forumPosts").add(post);
        return post;
    }

    // The answer service (forumPostAi, getSolutionAI) is a plain stand-in: it answers from the
    // forum's own answers and the tests' own solutions, and writes nothing of its own.

    /**
     * Posts question Post to the group ChatForumCategoryId, as saveForumPost does, and answers it
     * with the most upvoted answer of the forum question sharing most words (of four letters or
     * more) with it; with none, says that the question waits for an answer in Tags.
     */
    private JsonElement forumPostAi(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject post = newPost(user, form.getOrDefault("Post", ""), form.getOrDefault("ChatForumCategoryId", ""));
        java.util.Set<String> words = words(post.get("text").getAsString());
        JsonObject best = null;
        int bestShared = 0;
        for (JsonElement element : records("forumPosts")) {
            JsonObject other = element.getAsJsonObject();
            if (other == post || other.getAsJsonArray("answers").size() == 0) {
                continue;
            }
            java.util.Set<String> shared = words(other.get("text").getAsString());
            shared.retainAll(words);
            if (shared.size() > bestShared) {
                bestShared = shared.size();
                best = other;
            }
        }
        JsonObject answer = new JsonObject();
        if (best == null) {
            answer.addProperty("answer", "No answer yet: your question is posted in "
                    + form.getOrDefault("Tags", "the forum") + " for others to answer.");
            return answer;
        }
        JsonObject top = null;
        for (JsonElement element : best.getAsJsonArray("answers")) {
            JsonObject candidate = element.getAsJsonObject();
            int votes = candidate.has("upvotes") ? candidate.getAsJsonArray("upvotes").size() : 0;
            int topVotes = top == null ? -1 : top.has("upvotes") ? top.getAsJsonArray("upvotes").size() : 0;
            if (votes > topVotes) {
                top = candidate;
            }
        }
        answer.add("answer", top.get("text"));
        return answer;
    }

    private static java.util.Set<String> words(String text) {
        java.util.Set<String> words = new java.util.HashSet<>();
        for (String word : text.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() >= 4) {
                words.add(word);
            }
        }
        return words;
    }

    /** The solution of question questionId of test quizId: its own, or else its correct option. */
    private JsonElement getSolutionAI(Map<String, String> form) {
        user(form, true);
        JsonObject test = first("tests", "id", form.getOrDefault("quizId", ""));
        JsonObject question = null;
        for (JsonElement element : test == null ? new JsonArray() : test.getAsJsonArray("questions")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(form.getOrDefault("questionId", ""))) {
                question = element.getAsJsonObject();
            }
        }
        if (question == null) {
            throw new Refusal(404, "No question " + form.get("questionId") + " in test " + form.get("quizId"));
        }
        String solution = question.has("solution") ? question.get("solution").getAsString() : "";
        JsonObject answer = new JsonObject();
        answer.addProperty("answer", !solution.isEmpty() ? solution : "The correct answer is "
                + question.getAsJsonArray("options").get(question.get("answer").getAsInt()).getAsString() + ".");
        return answer;
    }

    /** Posts question Post to the group ChatForumCategoryId (Tags its name). */
    private JsonElement saveForumPost(Map<String, String> form) {
        JsonObject user = user(form, true);
        newPost(user, form.getOrDefault("Post", ""), form.getOrDefault("ChatForumCategoryId", ""));
        return done("Your question is posted in " + form.getOrDefault("Tags", "the forum") + ".");
    }

    /** Posts question QuestionText as a discussion of content ContentId; an unknown content is refused. */
    private JsonElement discussContent(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject content = first("contents", "id", form.getOrDefault("ContentId", ""));
        if (content == null) {
            throw new Refusal(404, "No content " + form.get("ContentId"));
        }
        newPost(user, form.getOrDefault("QuestionText", ""), "").add("contentId", content.get("id"));
        return done("Your question is posted under " + content.get("title").getAsString() + ".");
    }

    /** Keeps the signed-in user's request for content on Topic (DemandType, SuggestedCourseId). */
    private JsonElement saveDemand(Map<String, String> form) {
        JsonObject user = user(form, true);
        String topic = form.getOrDefault("Topic", "").trim();
        if (topic.isEmpty()) {
            throw new Refusal(400, "Say what you need first.");
        }
        JsonObject demand = new JsonObject();
        demand.add("userId", user.get("id"));
        demand.addProperty("topic", topic);
        demand.addProperty("type", form.getOrDefault("DemandType", "0"));
        demand.addProperty("courseId", form.getOrDefault("SuggestedCourseId", ""));
        records("demands").add(demand);
        return done("We have noted your request for " + topic + ".");
    }

    /** A forum row (QuestionAttempt): type 1 a question, type 3 an answer under its question. */
    private JsonObject forumRow(JsonObject post, JsonObject answer) {
        JsonObject author = first("users", "id", (answer == null ? post : answer).get("userId").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("id", post.get("id").getAsString());
        row.addProperty("type", answer == null ? 1 : 3);
        row.add("content", answer == null ? post.get("text") : answer.get("text"));
        row.add("question", post.get("text"));
        row.add("date", (answer == null ? post : answer).get("date"));
        row.add("userName", author == null ? null : author.get("name"));
        row.addProperty("answerCount", String.valueOf(post.getAsJsonArray("answers").size()));
        return row;
    }

    private static boolean upvotedBy(JsonObject item, String userId) {
        for (JsonElement id : item.has("upvotes") ? item.getAsJsonArray("upvotes") : new JsonArray()) {
            if (id.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Group groupId's questions: "top" its answered ones, the most answered first; else all, the newest first. */
    private JsonElement getGroupForumPosts(Map<String, String> form) {
        user(form, true);
        List<JsonObject> posts = all("forumPosts", "groupId", form.getOrDefault("groupId", ""));
        boolean top = "top".equals(form.get("sort"));
        if (top) {
            posts.removeIf(post -> post.getAsJsonArray("answers").size() == 0);
            posts.sort((a, b) -> b.getAsJsonArray("answers").size() - a.getAsJsonArray("answers").size());
        } else {
            posts.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        }
        JsonArray rows = new JsonArray();
        posts.forEach(post -> rows.add(forumRow(post, null)));
        return rows;
    }

    /** The signed-in user's questions, answers (under their questions) or upvoted questions and answers (type). */
    private JsonElement getMyForumActivity(Map<String, String> form) {
        String userId = user(form, true).get("id").getAsString();
        String type = form.getOrDefault("type", "");
        if (!type.equals("questions") && !type.equals("answers") && !type.equals("upvotes")) {
            throw new Refusal(400, "No such activity: " + type);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : records("forumPosts")) {
            JsonObject post = element.getAsJsonObject();
            if ("questions".equals(type) && post.get("userId").getAsString().equals(userId)
                    || "upvotes".equals(type) && upvotedBy(post, userId)) {
                rows.add(forumRow(post, null));
            }
            for (JsonElement answer : post.getAsJsonArray("answers")) {
                if ("answers".equals(type) && answer.getAsJsonObject().get("userId").getAsString().equals(userId)
                        || "upvotes".equals(type) && upvotedBy(answer.getAsJsonObject(), userId)) {
                    rows.add(forumRow(post, answer.getAsJsonObject()));
                }
            }
        }
        return rows;
    }

    /**
     * The people the signed-in user has conversations with (user and conversation ids), then the
     * suggested people (chatSuggestions), who have neither.
     */
    private JsonElement getChatPeopleList(Map<String, String> form) {
        String userId = user(form, true).get("id").getAsString();
        JsonArray people = new JsonArray();
        for (JsonElement element : records("conversations")) {
            JsonObject conversation = element.getAsJsonObject();
            JsonArray members = conversation.getAsJsonArray("userIds");
            if (members.contains(new com.google.gson.JsonPrimitive(Integer.parseInt(userId)))) {
                for (JsonElement member : members) {
                    JsonObject other = first("users", "id", member.getAsString());
                    if (!member.getAsString().equals(userId) && other != null) {
                        JsonObject contact = new JsonObject();
                        contact.addProperty("userId", member.getAsString());
                        contact.addProperty("conversationId", conversation.get("id").getAsString());
                        contact.add("name", other.get("name"));
                        people.add(contact);
                    }
                }
            }
        }
        for (JsonElement suggestion : records("chatSuggestions")) {
            JsonObject contact = new JsonObject();
            contact.add("name", suggestion.getAsJsonObject().get("name"));
            people.add(contact);
        }
        return people;
    }

    // Search: each search looks through the store for the query (any case, anywhere in the
    // name or title); a category name given (catName) keeps only what lies in that category.

    /** The signed-in user's exam categories: those of the courses the user is enrolled in. */
    private JsonElement getUserCategoryList(Map<String, String> form) {
        JsonArray categories = new JsonArray();
        Set<String> listed = new HashSet<>();
        for (JsonObject course : enrolledCourses(user(form, true))) {
            if (listed.add(course.get("categoryId").getAsString())) {
                categories.add(interest(first("categories", "id", course.get("categoryId").getAsString())));
            }
        }
        return categories;
    }

    private static boolean matches(JsonElement text, String query) {
        return text != null && !query.trim().isEmpty()
                && text.getAsString().toLowerCase(java.util.Locale.ROOT).contains(query.trim().toLowerCase(java.util.Locale.ROOT));
    }

    /** Whether course courseId lies in the category named catName ("" or none: any category). */
    private boolean inCategory(String courseId, String catName) {
        if (catName == null || catName.isEmpty()) {
            return true;
        }
        JsonObject course = first("courses", "id", courseId);
        JsonObject category = course == null ? null : first("categories", "id", course.get("categoryId").getAsString());
        return category != null && category.get("name").getAsString().equalsIgnoreCase(catName);
    }

    /** The courses whose name holds query. */
    private JsonElement searchCourse(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray found = new JsonArray();
        for (JsonElement c : records("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (matches(course.get("name"), form.getOrDefault("query", ""))
                    && inCategory(course.get("id").getAsString(), form.get("catName"))) {
                found.add(courseFor(course, user));
            }
        }
        return found;
    }

    /** A test as the search lists it: its questions and how many attempts it has had. */
    private JsonObject testItem(JsonObject test) {
        JsonObject item = new JsonObject();
        item.addProperty("testId", test.get("id").getAsString());
        item.addProperty("courseId", test.get("courseId").getAsString());
        item.add("quizName", test.get("title"));
        item.addProperty("questionCount", test.getAsJsonArray("questions").size());
        item.addProperty("attempts", all("testAttempts", "testId", test.get("id").getAsString()).size());
        return item;
    }

    private List<JsonObject> foundTests(Map<String, String> form, String queryField) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement t : records("tests")) {
            JsonObject test = t.getAsJsonObject();
            if (matches(test.get("title"), form.getOrDefault(queryField, ""))
                    && inCategory(test.get("courseId").getAsString(), form.get("catName"))) {
                found.add(testItem(test));
            }
        }
        return found;
    }

    /** The average rating of content id (0 when none). */
    private double rating(String id) {
        List<JsonObject> ratings = all("contentRatings", "conId", id);
        double sum = 0;
        for (JsonObject r : ratings) {
            sum += r.get("rating").getAsInt();
        }
        return ratings.isEmpty() ? 0 : sum / ratings.size();
    }

    /**
     * What else query finds: the courses (as the app lists them, without a type, with how many
     * documents, tests and videos each holds) and documents and videos (with views, rating, and locked when the user
     * may not see them) as "contents", and the tests.
     */
    private JsonElement searchAllV1(Map<String, String> form) {
        JsonObject user = user(form, true);
        String query = form.getOrDefault("query", "");
        JsonArray contents = new JsonArray();
        for (JsonElement c : records("courses")) {
            JsonObject course = c.getAsJsonObject();
            String courseId = course.get("id").getAsString();
            if (matches(course.get("name"), query) && inCategory(courseId, form.get("catName"))) {
                JsonObject item = courseFor(course, user);
                item.addProperty("contentType", "");
                item.add("testCount", item.get("totalCount"));
                contents.add(item);
            }
        }
        for (JsonElement c : records("contents")) {
            JsonObject content = c.getAsJsonObject();
            String courseId = content.get("courseId").getAsString();
            if (matches(content.get("title"), query) && inCategory(courseId, form.get("catName"))) {
                JsonObject item = new JsonObject();
                item.add("conId", content.get("id"));
                item.addProperty("courseId", courseId);
                item.add("title", content.get("title"));
                item.add("chapterName", content.get("chapterName"));
                item.add("contentType", content.get("type"));
                item.addProperty("viewCount", all("timeSpent", "conId", content.get("id").getAsString()).size());
                item.addProperty("rating", rating(content.get("id").getAsString()));
                item.addProperty("isLocked", !covers(user, courseId));
                contents.add(item);
            }
        }
        JsonArray tests = new JsonArray();
        foundTests(form, "query").forEach(tests::add);
        JsonObject answer = new JsonObject();
        answer.add("contents", contents);
        answer.add("tests", tests);
        return answer;
    }

    /** The exam categories (of a country, when one is given) whose name holds searchtext and that have a package. */
    private JsonElement getExamSearch(Map<String, String> form) {
        user(form, true);
        String country = form.getOrDefault("countryCode", "");
        JsonArray exams = new JsonArray();
        for (JsonElement c : records("categories")) {
            JsonObject category = c.getAsJsonObject();
            if (matches(category.get("name"), form.getOrDefault("searchtext", ""))
                    && offeredIn(category, country)
                    && first("bundles", "categoryId", category.get("id").getAsString()) != null) {
                JsonObject exam = new JsonObject();
                exam.addProperty("catId", category.get("id").getAsString());
                exam.add("catName", category.get("name"));
                exam.add("title", category.get("name"));
                exams.add(exam);
            }
        }
        return exams;
    }

    /** The coupons on offer (the seed's "coupons": code, discount, title). */
    private JsonElement getAvailableCoupons(Map<String, String> form) {
        user(form, true);
        JsonArray coupons = new JsonArray();
        for (JsonElement c : records("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("couponCode", coupon.get("code"));
            item.add("discount", coupon.get("discount"));
            item.add("title", coupon.get("title"));
            coupons.add(item);
        }
        return coupons;
    }

    /** Takes the coupon off the user's purchase of a bundle: the user's applied coupon is forgotten. */
    private JsonElement removeCoupon(Map<String, String> form) {
        JsonObject user = user(form, true);
        user.remove("appliedCoupon");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /** The store's top courses: the courses most enrolled in first (ten at most), with what the store shows of them. */
    private JsonElement getDataTopClasses(Map<String, String> form) {
        user(form, true);
        java.util.List<JsonObject> courses = new java.util.ArrayList<>();
        for (JsonElement c : records("courses")) {
            courses.add(c.getAsJsonObject());
        }
        java.util.Map<String, Integer> enrolled = new java.util.HashMap<>();
        for (JsonElement e : records("enrolments")) {
            enrolled.merge(e.getAsJsonObject().get("courseId").getAsString(), 1, Integer::sum);
        }
        courses.sort((a, b) -> enrolled.getOrDefault(b.get("id").getAsString(), 0) - enrolled.getOrDefault(a.get("id").getAsString(), 0));
        JsonArray top = new JsonArray();
        for (JsonObject course : courses.subList(0, Math.min(10, courses.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", course.get("id").getAsString());
            item.add("title", course.get("name"));
            item.addProperty("bundleId", course.has("bundleId") ? course.get("bundleId").getAsInt() : 0);
            item.addProperty("subject", category(course.get("categoryId").getAsString()).get("name").getAsString());
            if (course.has("description")) {
                item.add("description", course.get("description"));
            }
            top.add(item);
        }
        return top;
    }

    /** The study packages (premium bundles) on offer, with their category and price. */
    private JsonElement getStudyPackages(Map<String, String> form) {
        user(form, true);
        JsonArray packages = new JsonArray();
        for (JsonElement b : records("bundles")) {
            JsonObject bundle = b.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("bundleId", bundle.get("id"));
            item.add("displayName", bundle.get("name"));
            item.add("catName", category(bundle.get("categoryId").getAsString()).get("name"));
            item.add("price", bundle.get("price"));
            packages.add(item);
        }
        return packages;
    }

    /** The package of category catid and whether the user has it (an all-access plan or the category bought). */
    private JsonElement getSubscriptionDetails(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject category = category(form.getOrDefault("catid", ""));
        JsonObject bundle = first("bundles", "categoryId", category.get("id").getAsString());
        if (bundle == null) {
            throw new Refusal(404, "No package for category " + category.get("name").getAsString());
        }
        boolean subscribed = user.has("hasSubscription") && user.get("hasSubscription").getAsBoolean();
        for (JsonElement bought : user.has("subscribedCategories") ? user.getAsJsonArray("subscribedCategories") : new JsonArray()) {
            subscribed |= bought.getAsJsonObject().get("categoryId").getAsString().equals(category.get("id").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("catId", category.get("id").getAsString());
        answer.add("catName", category.get("name"));
        answer.add("bundleId", bundle.get("id"));
        answer.add("price", bundle.get("price"));
        answer.addProperty("subscribed", subscribed);
        return answer;
    }

    /** The documents and videos whose title holds query, with their chapter and views. */
    private JsonElement searchContent(Map<String, String> form) {
        user(form, true);
        JsonArray found = new JsonArray();
        for (JsonElement c : records("contents")) {
            JsonObject content = c.getAsJsonObject();
            if (matches(content.get("title"), form.getOrDefault("query", ""))
                    && inCategory(content.get("courseId").getAsString(), form.get("catName"))) {
                JsonObject item = new JsonObject();
                item.addProperty("contentId", content.get("id").getAsString());
                item.add("title", content.get("title"));
                item.add("type", content.get("type"));
                item.add("subtitle", content.get("chapterName"));
                item.addProperty("kind", 1);
                item.addProperty("views", all("timeSpent", "conId", content.get("id").getAsString()).size());
                found.add(item);
            }
        }
        return found;
    }

    /** The tests whose title holds searchText. */
    private JsonElement searchTest(Map<String, String> form) {
        user(form, true);
        JsonArray found = new JsonArray();
        foundTests(form, "searchText").forEach(found::add);
        return found;
    }

    // Payments: a bundle's plans, orders and transactions; no payment is verified with a
    // gateway, so a transaction is paid only when the app completes it with the gateway's payment id.

    /** The bundle bundleId names, else the premium bundle of catId or of courseId's category. */
    private JsonObject paidBundle(Map<String, String> form) {
        String bundleId = form.getOrDefault("bundleId", form.getOrDefault("bundleid", "0"));
        JsonObject bundle = bundleId.isEmpty() || bundleId.equals("0") ? null : first("bundles", "id", bundleId);
        if (bundle == null) {
            bundle = first("bundles", "categoryId", form.getOrDefault("catId", form.getOrDefault("CatId", form.getOrDefault("catid", ""))));
        }
        JsonObject course = first("courses", "id", form.getOrDefault("courseId", form.getOrDefault("CourseId", "")));
        if (bundle == null && course != null) {
            bundle = first("bundles", "categoryId", course.get("categoryId").getAsString());
        }
        if (bundle == null) {
            throw new Refusal(404, "Nothing to buy here");
        }
        return bundle;
    }

    /** The bundle's plans: its own, else one year at its price. */
    private JsonArray plansOf(JsonObject bundle) {
        if (bundle.has("plans")) {
            return bundle.getAsJsonArray("plans");
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("title", "12 Months");
        plan.addProperty("type", 2);
        plan.addProperty("months", 12);
        plan.add("price", bundle.get("price"));
        JsonArray plans = new JsonArray();
        plans.add(plan);
        return plans;
    }

    /** The plan of purchase type type (the bundle's first when none is of that type). */
    private JsonObject planOf(JsonObject bundle, String type) {
        JsonArray plans = plansOf(bundle);
        for (JsonElement plan : plans) {
            if (plan.getAsJsonObject().get("type").getAsString().equals(type)) {
                return plan.getAsJsonObject();
            }
        }
        return plans.get(0).getAsJsonObject();
    }

    /** The bundle's payment details: price, currency, offer left and how long the user's plan still runs. */
    private JsonElement getPaymentDetails(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject bundle = paidBundle(form);
        JsonObject answer = new JsonObject();
        answer.addProperty("bundleId", bundle.get("id").getAsString());
        answer.add("bundleTitle", bundle.get("name"));
        answer.add("price", bundle.get("price"));
        answer.addProperty("currencyType", "INR");
        answer.addProperty("currencySymbol", "\u20b9");
        answer.addProperty("offerTitle", bundle.has("offerTitle") ? bundle.get("offerTitle").getAsString() : "");
        long now = System.currentTimeMillis();
        answer.addProperty("offerMillisLeft", bundle.has("offerEndsAt")
                ? Math.max(0, Instant.parse(bundle.get("offerEndsAt").getAsString()).toEpochMilli() - now) : 0);
        long planLeft = 0;
        if (user.has("hasSubscription") && user.get("hasSubscription").getAsBoolean()) {
            planLeft = Math.max(0, java.time.LocalDate.parse(user.get("subscriptionEndDate").getAsString())
                    .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() - now);
        }
        answer.addProperty("planMillisLeft", planLeft);
        answer.add("defaultPaymentGateway", store.get("paymentGateways"));
        return answer;
    }

    /** The bundle's plans with their price a month and what they save against the price before the offer. */
    private JsonElement getSubscriptionPlans(Map<String, String> form) {
        user(form, true);
        JsonArray plans = new JsonArray();
        for (JsonElement element : plansOf(paidBundle(form))) {
            JsonObject plan = element.getAsJsonObject().deepCopy();
            double price = plan.get("price").getAsDouble();
            plan.addProperty("perMonthAmount", number(price / plan.get("months").getAsInt()));
            if (plan.has("showingprice")) {
                double before = plan.get("showingprice").getAsDouble();
                plan.addProperty("message", "Save " + Math.round((before - price) * 100 / before) + "%");
            }
            plans.add(plan);
        }
        JsonObject answer = new JsonObject();
        answer.add("plans", plans);
        answer.addProperty("currencyType", "INR");
        return answer;
    }

    /**
     * The older subscription screen: the plans of bundle bundleId (title, type, amount), the
     * bundles that bundle bundleId_main includes (its "includes") and how long the user's plan
     * still runs.
     */
    private JsonElement getCourseListWithBundleId(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray plans = new JsonArray();
        for (JsonElement element : plansOf(paidBundle(form))) {
            JsonObject plan = new JsonObject();
            plan.add("title", element.getAsJsonObject().get("title"));
            plan.add("type", element.getAsJsonObject().get("type"));
            plan.add("amount", element.getAsJsonObject().get("price"));
            plans.add(plan);
        }
        JsonArray filters = new JsonArray();
        JsonObject main = first("bundles", "id", form.getOrDefault("bundleId_main", ""));
        if (main != null && main.has("includes")) {
            for (JsonElement id : main.getAsJsonArray("includes")) {
                JsonObject included = first("bundles", "id", id.getAsString());
                if (included != null) {
                    JsonObject filter = new JsonObject();
                    filter.addProperty("bundleId", included.get("id").getAsInt());
                    filter.add("name", included.get("name"));
                    filters.add(filter);
                }
            }
        }
        long planLeft = 0;
        if (user.has("hasSubscription") && user.get("hasSubscription").getAsBoolean()) {
            planLeft = Math.max(0, java.time.LocalDate.parse(user.get("subscriptionEndDate").getAsString())
                    .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() - System.currentTimeMillis());
        }
        JsonObject answer = new JsonObject();
        answer.add("plans", plans);
        answer.add("filterforcourse", filters);
        answer.addProperty("planMillisLeft", planLeft);
        return answer;
    }

    /** A new transaction of the user for the plan of purchase type PurchasedType. */
    private JsonObject newTransaction(JsonObject user, Map<String, String> form, String gateway) {
        JsonObject bundle = paidBundle(form);
        JsonObject plan = planOf(bundle, form.getOrDefault("PurchasedType", ""));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transactionId", "txn_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        transaction.add("userId", user.get("id"));
        transaction.addProperty("bundleId", bundle.get("id").getAsString());
        transaction.add("planType", plan.get("type"));
        transaction.add("months", plan.get("months"));
        transaction.add("amount", plan.get("price"));
        transaction.addProperty("gateway", gateway);
        transaction.addProperty("paymentThrough", form.getOrDefault("PaymentThrough", ""));
        transaction.addProperty("status", "created");
        records("transactions").add(transaction);
        return transaction;
    }

    /** Opens a Razorpay order of the plan: its amount, order id, key and transaction id. */
    private JsonElement paySubscriptionWithRazorPay(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject transaction = newTransaction(user, form, "razorpay");
        transaction.addProperty("orderId", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", transaction.get("amount").getAsString());
        answer.add("orderId", transaction.get("orderId"));
        answer.add("razorpayKey", store.getAsJsonObject("razorpay").get("keyId"));
        answer.add("transactionId", transaction.get("transactionId"));
        answer.add("email", user.get("email"));
        answer.addProperty("contactNumber", user.has("phone") ? user.get("phone").getAsString() : "");
        answer.add("description", paidBundle(form).get("name"));
        return answer;
    }

    /** Opens a Paytm order of the plan: its id, the merchant, a transaction token, the amount and the callback. */
    private JsonElement paytmSdkPayment(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject transaction = newTransaction(user, form, "paytm");
        transaction.addProperty("orderId", "PTM" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        JsonObject body = new JsonObject();
        body.addProperty("txnToken", UUID.randomUUID().toString());
        JsonObject paytm = new JsonObject();
        paytm.add("body", body);
        JsonObject answer = new JsonObject();
        answer.add("orderId", transaction.get("orderId"));
        answer.addProperty("mid", "VALMERIX-STANDIN");
        answer.addProperty("amount", transaction.get("amount").getAsString());
        answer.addProperty("callbackUrl", url() + "paytm/callback");
        answer.add("PaytmResponse", paytm);
        return answer;
    }

    /** The user's transaction named by transactionId (or orderId); an unknown one is refused. */
    private JsonObject transaction(JsonObject user, Map<String, String> form) {
        JsonObject transaction = first("transactions", "transactionId", form.getOrDefault("transactionId", ""));
        if (transaction == null && !form.getOrDefault("orderId", "").isEmpty()) {
            transaction = first("transactions", "orderId", form.get("orderId"));
        }
        if (transaction == null || !transaction.get("userId").equals(user.get("id"))) {
            throw new Refusal(404, "No such transaction");
        }
        return transaction;
    }

    /**
     * Completes a transaction with the gateway's paymentId: it is then paid and the user has the
     * plan for its months; without a payment id nothing was paid (statusCode 402).
     */
    private JsonElement razorPayCompletePaymentApi(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject transaction = transaction(user, form);
        JsonObject answer = new JsonObject();
        String paymentId = form.getOrDefault("paymentId", "");
        if (paymentId.isEmpty()) {
            transaction.addProperty("status", "failed");
            answer.addProperty("statusCode", 402);
            answer.addProperty("message", "Payment not received");
            return answer;
        }
        transaction.addProperty("status", "paid");
        transaction.addProperty("paymentId", paymentId);
        java.time.LocalDate from = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        if (user.has("hasSubscription") && user.get("hasSubscription").getAsBoolean()) {
            java.time.LocalDate end = java.time.LocalDate.parse(user.get("subscriptionEndDate").getAsString());
            from = end.isAfter(from) ? end : from;
        }
        user.addProperty("hasSubscription", true);
        user.addProperty("subscriptionEndDate", from.plusMonths(transaction.get("months").getAsInt()).toString());
        answer.addProperty("statusCode", 200);
        answer.addProperty("message", "Payment received");
        return answer;
    }

    /** Whether transactionId is paid ("paid", else "unpaid") and what it bought. */
    private JsonElement getTransactionDetailsAfterPayment(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject transaction = first("transactions", "transactionId", form.getOrDefault("transactionId", ""));
        JsonObject payu = first("payuRequests", "txnid", form.getOrDefault("transactionId", ""));
        if ((transaction == null || !transaction.get("userId").equals(user.get("id")))
                && (payu == null || !payu.get("userId").equals(user.get("id")))) {
            throw new Refusal(404, "No such transaction");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionId", form.get("transactionId"));
        answer.addProperty("status", transaction != null && transaction.get("status").getAsString().equals("paid") ? "paid" : "unpaid");
        answer.addProperty("url", "bundles/" + (transaction != null ? transaction : payu).get("bundleId").getAsString());
        return answer;
    }

    /** Keeps what transaction txnid is for (course, category, plan, gift, way of paying). */
    private JsonElement updateBackendForPaymentDetails(Map<String, String> form) {
        JsonObject user = user(form, true);
        String txnId = form.getOrDefault("txnid", "");
        if (txnId.isEmpty()) {
            throw new Refusal(400, "txnid is required");
        }
        JsonObject details = new JsonObject();
        details.add("userId", user.get("id"));
        form.forEach((key, value) -> {
            if (!key.equals("token") && !key.equals("apiKey")) {
                details.addProperty(key, value);
            }
        });
        records("transactionDetails").add(details);
        JsonObject answer = message("saved");
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /** Opens a PhonePe payment of the plan: its transaction id and the page to pay it at (on this server). */
    private JsonElement createPhonePeOrder(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject transaction = newTransaction(user, form, "phonepe");
        JsonObject answer = new JsonObject();
        answer.add("transactionId", transaction.get("transactionId"));
        answer.addProperty("url", url() + "phonepe/pay/" + transaction.get("transactionId").getAsString());
        return answer;
    }

    /**
     * Sends a code to the user's new phone (ab_aa, country code ab_bb, both Base64) as
     * generateOTPForLogin does; the answer's message is the security code to check it under.
     */
    private JsonElement generateCode(Map<String, String> form) {
        user(form, true);
        Map<String, String> phone = new HashMap<>();
        java.util.Base64.Decoder base64 = java.util.Base64.getDecoder();
        phone.put("phoneNumber", new String(base64.decode(form.getOrDefault("ab_aa", "")), StandardCharsets.UTF_8));
        phone.put("countryCode", new String(base64.decode(form.getOrDefault("ab_bb", "")), StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        try {
            JsonObject issued = generateOTPForLogin(phone).getAsJsonObject();
            answer.addProperty("statusCode", 200);
            answer.add("message", issued.get("securityCode"));
        } catch (Refusal refusal) {
            answer.addProperty("statusCode", refusal.status);
            answer.addProperty("message", refusal.getMessage());
        }
        return answer;
    }

    /** Sets the user's phone (Phone: "countrycode-number"), now verified. */
    private JsonElement updateUserPhone(Map<String, String> form) {
        JsonObject user = user(form, true);
        String[] phone = form.getOrDefault("Phone", "").split("-", 2);
        if (phone.length < 2 || !phone[1].matches("[0-9]{4,15}")) {
            throw new Refusal(400, "Enter a valid phone number");
        }
        user.addProperty("countryCode", phone[0]);
        user.addProperty("phone", phone[1]);
        user.addProperty("phoneVerified", true);
        JsonObject answer = message("Phone number saved");
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /** The purposes a call-back can be asked for, as the seed names them. */
    private JsonElement getScheduleCallData(Map<String, String> form) {
        user(form, true);
        JsonObject answer = new JsonObject();
        answer.add("purposes", records("callPurposes").deepCopy());
        return answer;
    }

    /**
     * Keeps the signed-in user's call-back request: a phone, a known purpose (by id) and details of
     * at least 15 characters are required.
     */
    private JsonElement scheduleCallApi(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject purpose = first("callPurposes", "id", form.getOrDefault("purpose", ""));
        if (form.getOrDefault("phone", "").trim().isEmpty()) {
            throw new Refusal(400, "phone is required");
        }
        if (purpose == null) {
            throw new Refusal(400, "unknown purpose");
        }
        if (form.getOrDefault("details", "").trim().length() < 15) {
            throw new Refusal(400, "details need at least 15 characters");
        }
        JsonObject request = new JsonObject();
        request.add("userId", user.get("id"));
        for (String field : new String[] {"name", "phone", "slot", "calldate", "details"}) {
            request.addProperty(field, form.getOrDefault(field, ""));
        }
        request.add("purpose", purpose.get("name"));
        request.addProperty("requestedAt", Instant.now().toString());
        records("callRequests").add(request);
        return message("We will call you on " + form.get("phone") + " about " + purpose.get("name").getAsString());
    }

    /** Keeps a message to support (also from a user not signed in); every field is required. */
    private JsonElement contactSupport(Map<String, String> form) {
        JsonObject user = user(form, false);
        JsonObject request = new JsonObject();
        for (String field : new String[] {"name", "emailId", "countrycode", "contactnumber", "message"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                throw new Refusal(400, field + " is required");
            }
            request.addProperty(field, form.get(field));
        }
        if (user != null) {
            request.add("userId", user.get("id"));
        }
        records("supportRequests").add(request);
        return message("Thanks " + form.get("name").trim() + ", our team will get back to you at " + form.get("emailId").trim());
    }

    /** The FAQ's questions and answers. */
    private JsonElement getFaqData(Map<String, String> form) {
        user(form, false);
        return records("faqs").deepCopy();
    }

    /** The signed-in user's notifications, newest (highest id) first. */
    private JsonElement getNotifications(Map<String, String> form) {
        List<JsonObject> mine = all("notifications", "userId", user(form, true).get("id").getAsString());
        mine.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
        JsonArray answer = new JsonArray();
        for (JsonObject notification : mine) {
            JsonObject item = notification.deepCopy();
            item.add("userId", notification.has("fromUserId") ? notification.get("fromUserId") : new com.google.gson.JsonPrimitive(0));
            item.remove("fromUserId");
            answer.add(item);
        }
        return answer;
    }

    /** Marks all of the signed-in user's notifications read. */
    private JsonElement markNotification(Map<String, String> form) {
        int marked = 0;
        for (JsonObject notification : all("notifications", "userId", user(form, true).get("id").getAsString())) {
            if (!notification.has("read") || !notification.get("read").getAsBoolean()) {
                notification.addProperty("read", true);
                marked++;
            }
        }
        JsonObject answer = message(marked + " marked read");
        answer.addProperty("success", true);
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /**
     * GET apk/<file>: a release of the seed's apkReleases, as a zip (which an APK is) that holds
     * its version; another file is not found.
     */
    private void apk(HttpExchange exchange) throws IOException {
        JsonObject release;
        synchronized (this) {
            release = first("apkReleases", "file", exchange.getRequestURI().getPath().substring("/apk/".length()));
        }
        if (release == null || !exchange.getRequestMethod().equals("GET")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("release.txt"));
            zip.write(release.toString().getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    // Class groups (classGroups: name, members, tests).

    /** Class classId if the user is one of its members, else null. */
    private JsonObject memberClass(JsonObject user, Map<String, String> form) {
        JsonObject group = first("classGroups", "id", form.getOrDefault("classId", ""));
        return group != null && group.getAsJsonArray("members").contains(user.get("id")) ? group : null;
    }

    private JsonObject memberClassOrRefuse(Map<String, String> form) {
        JsonObject group = memberClass(user(form, true), form);
        if (group == null) {
            throw new Refusal(403, "You are not a member of this class");
        }
        return group;
    }

    /** The attempts of the class's members at a test. */
    private List<JsonObject> classAttempts(JsonObject group, String testId) {
        List<JsonObject> attempts = all("testAttempts", "testId", testId);
        attempts.removeIf(attempt -> !group.getAsJsonArray("members").contains(attempt.get("userId")));
        return attempts;
    }

    /** A test as the class's test lists show it. */
    private JsonObject classTest(JsonObject test) {
        JsonObject item = new JsonObject();
        item.addProperty("testId", test.get("id").getAsString());
        item.addProperty("courseId", test.get("courseId").getAsString());
        item.add("title", test.get("title"));
        item.addProperty("questionCount", test.getAsJsonArray("questions").size());
        item.add("duration", test.get("durationMinutes"));
        return item;
    }

    /** The class's tests that another member handed in. */
    private JsonElement getClassCommonTest(Map<String, String> form) {
        JsonObject group = memberClassOrRefuse(form);
        JsonElement me = user(form, true).get("id");
        JsonArray tests = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("tests")) {
            if (classAttempts(group, id.getAsString()).stream().anyMatch(attempt -> !attempt.get("userId").equals(me))) {
                tests.add(classTest(first("tests", "id", id.getAsString())));
            }
        }
        return tests;
    }

    /** The class's tests by name and guid. */
    private JsonElement getClassTestList(Map<String, String> form) {
        JsonArray tests = new JsonArray();
        for (JsonElement id : memberClassOrRefuse(form).getAsJsonArray("tests")) {
            JsonObject test = first("tests", "id", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("testName", test.get("title"));
            item.add("testGuid", test.get("guid"));
            tests.add(item);
        }
        return tests;
    }

    private static JsonObject status(int code, String message) {
        JsonObject answer = message(message);
        answer.addProperty("statusCode", code);
        return answer;
    }

    /**
     * Test TestGuid among the members of class classId: each member's marks and accuracy, the
     * average accuracy and time, and how many handed it in; statusCode 400 (with the reason) for a
     * user outside the class or a test not of it.
     */
    private JsonElement getClassTestDetails(Map<String, String> form) {
        JsonObject group = memberClass(user(form, true), form);
        JsonObject test = first("tests", "guid", form.getOrDefault("TestGuid", ""));
        if (group == null) {
            return status(400, "You are not a member of this class");
        }
        if (test == null || !group.getAsJsonArray("tests").contains(test.get("id"))) {
            return status(400, "This test is not one of your class's tests");
        }
        double positive = Double.parseDouble(test.has("positiveMarks") ? test.get("positiveMarks").getAsString() : "1");
        double negative = Double.parseDouble(test.has("negativeMarks") ? test.get("negativeMarks").getAsString() : "0");
        JsonArray results = new JsonArray();
        double accuracies = 0;
        double time = 0;
        List<JsonObject> attempts = classAttempts(group, test.get("id").getAsString());
        for (JsonObject attempt : attempts) {
            double[] tally = tally(test.getAsJsonArray("questions"), attempt, null, positive, negative);
            JsonObject result = new JsonObject();
            result.add("userName", first("users", "id", attempt.get("userId").getAsString()).get("name"));
            result.addProperty("marks", tally[3]);
            result.addProperty("accuracy", accuracy(tally));
            results.add(result);
            accuracies += accuracy(tally);
            time += tally[5];
        }
        long seconds = attempts.isEmpty() ? 0 : Math.round(time / attempts.size() / 1000);
        JsonObject answer = status(200, "");
        answer.add("resultList", results);
        answer.addProperty("averageAccuracy", number(attempts.isEmpty() ? 0 : accuracies / attempts.size()));
        answer.addProperty("averageTime", seconds / 60 + "m " + seconds % 60 + "s");
        answer.addProperty("totalAttempts", attempts.size());
        return answer;
    }

    /** The class group an invite code (the group's id) names: its id, name and invite link. */
    private JsonElement getClassInfoFromInviteCode(Map<String, String> form) {
        user(form, true);
        JsonObject group = first("classGroups", "id", form.getOrDefault("inviteCode", "").trim());
        if (group == null) {
            throw new Refusal(404, "No class has this invite code");
        }
        JsonObject answer = new JsonObject();
        answer.add("classId", group.get("id"));
        answer.add("className", group.get("name"));
        answer.addProperty("classInviteLink", "https://valmerix.example/class/" + group.get("id").getAsString());
        return answer;
    }

    /** The invite link of class classId for its member (who invites, in ref); statusCode 400 for another user. */
    private JsonElement getClassGroupInvitationLink(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject group = memberClass(user, form);
        if (group == null) {
            return status(400, "You are not a member of this class");
        }
        JsonObject answer = status(200, "");
        answer.addProperty("inviteLink", "https://valmerix.example/class/" + group.get("id").getAsString() + "?ref=" + user.get("id").getAsString());
        return answer;
    }

    /**
     * Class classId for its member: name, member count, and whether the user is alone in it (a
     * leaderboard needs another member to compare with).
     */
    private JsonElement getClassDetail(Map<String, String> form) {
        JsonObject group = memberClassOrRefuse(form);
        JsonObject answer = new JsonObject();
        answer.add("classId", group.get("id"));
        answer.add("className", group.get("name"));
        answer.addProperty("memberCount", group.getAsJsonArray("members").size());
        answer.addProperty("isLessThanMinUser", group.getAsJsonArray("members").size() < 2);
        return answer;
    }

    /**
     * Adds to class classId's chat, as its member, what the member shares: the document or video
     * (type 2), test (3) or forum question (5, with its first answer) Id, or an uploaded file
     * (multipart part "file"), which is kept in classUploads and shared as a document.
     */
    private JsonElement shareInClassGroup(Map<String, String> form) {
        JsonObject group = memberClassOrRefuse(form);
        JsonObject user = user(form, true);
        String id = form.getOrDefault("Id", "");
        int type;
        JsonObject content = new JsonObject();
        if (!form.getOrDefault("file", "").isEmpty()) {
            JsonObject upload = new JsonObject();
            upload.addProperty("id", nextId("classUploads"));
            upload.add("classId", group.get("id"));
            upload.add("userId", user.get("id"));
            upload.addProperty("name", form.get("file"));
            upload.addProperty("size", Long.parseLong(form.getOrDefault("fileSize", "0")));
            records("classUploads").add(upload);
            type = 2;
            content.add("contentId", upload.get("id"));
            content.add("contentTitle", upload.get("name"));
            content.addProperty("contentType", "p");
        } else if ("2".equals(form.get("type")) && first("contents", "id", id) != null) {
            JsonObject item = first("contents", "id", id);
            type = 2;
            content.add("contentId", item.get("id"));
            content.add("contentTitle", item.get("title"));
            content.add("contentType", item.get("type"));
        } else if ("3".equals(form.get("type")) && first("tests", "id", id) != null) {
            JsonObject test = first("tests", "id", id);
            type = 3;
            content.addProperty("testId", id);
            content.addProperty("courseId", test.get("courseId").getAsString());
            content.add("testName", test.get("title"));
            content.add("testDuration", test.get("durationMinutes"));
            content.addProperty("questionCount", test.getAsJsonArray("questions").size());
        } else if ("5".equals(form.get("type")) && first("forumPosts", "id", id) != null) {
            JsonObject post = first("forumPosts", "id", id);
            type = 5;
            content.addProperty("questionId", id);
            content.add("questionHtml", post.get("text"));
            JsonArray answers = post.getAsJsonArray("answers");
            if (!answers.isEmpty()) {
                JsonObject answer = answers.get(0).getAsJsonObject();
                JsonObject author = first("users", "id", answer.get("userId").getAsString());
                content.addProperty("answerId", answer.get("id").getAsString());
                content.add("answerHtml", answer.get("text"));
                content.addProperty("answerUserId", answer.get("userId").getAsString());
                content.add("answerUserName", author == null ? null : author.get("name"));
                content.add("answerDate", answer.get("date"));
                content.addProperty("upvoteCount", String.valueOf(answer.has("upvotes") ? answer.getAsJsonArray("upvotes").size() : 0));
            }
        } else {
            throw new Refusal(404, "There is nothing to share.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", "classes-chat-" + (records("classChats").size() + 1));
        message.addProperty("groupId", group.get("id").getAsString());
        message.add("userId", user.get("id"));
        message.addProperty("type", type);
        message.addProperty("message", "");
        // To the microsecond: the app hands an item's time back as its paging cursor.
        message.addProperty("dateTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")));
        message.add("content", content);
        records("classChats").add(message);
        return done("Shared with " + group.get("name").getAsString());
    }

    /**
     * A page of class groupId's chat for its member: the (up to) 10 newest messages posted before
     * lastMessageDateTime, oldest first, each with its poster and whether the user saved what it
     * shares. A cursor to the second (the app's "now") covers the whole of that second; a finer
     * one (a message's own time, handed back for the next page) leaves out that message.
     */
    private JsonElement getClassGroupChatHistory(Map<String, String> form) {
        JsonObject user = user(form, true);
        Map<String, String> byClass = new HashMap<>(form);
        byClass.put("classId", form.getOrDefault("groupId", ""));
        if (memberClass(user, byClass) == null) {
            throw new Refusal(403, "You are not a member of this class");
        }
        String before = form.getOrDefault("lastMessageDateTime", "");
        List<JsonObject> messages = all("classChats", "groupId", form.getOrDefault("groupId", ""));
        boolean wholeSecond = before.length() == "yyyy-MM-dd HH:mm:ss".length();
        messages.removeIf(message -> message.get("dateTime").getAsString().compareTo(before) >= 0
                && !(wholeSecond && message.get("dateTime").getAsString().startsWith(before)));
        messages.sort((a, b) -> b.get("dateTime").getAsString().compareTo(a.get("dateTime").getAsString()));
        List<JsonObject> page = new ArrayList<>(messages.subList(0, Math.min(10, messages.size())));
        java.util.Collections.reverse(page);
        JsonArray answer = new JsonArray();
        for (JsonObject message : page) {
            JsonObject item = message.deepCopy();
            JsonObject poster = first("users", "id", message.get("userId").getAsString());
            item.add("userName", poster == null ? null : poster.get("name"));
            item.add("userImage", poster == null ? null : poster.get("image"));
            item.addProperty("date", message.get("dateTime").getAsString().substring(0, 10));
            String savedId = "";
            String savedType = "";
            JsonObject content = message.has("content") ? message.getAsJsonObject("content") : new JsonObject();
            int type = message.get("type").getAsInt();
            if (type == 2 && content.has("contentId")) {
                savedId = content.get("contentId").getAsString();
                savedType = "1";
            } else if ((type == 3 || type == 4 || type == 8) && content.has("testId")) {
                savedId = content.get("testId").getAsString();
                savedType = "3";
            } else if (type == 9 && content.has("courseId")) {
                savedId = content.get("courseId").getAsString();
                savedType = "2";
            }
            boolean saved = false;
            for (JsonObject entry : all("savedItems", "userId", user.get("id").getAsString())) {
                saved |= entry.get("itemId").getAsString().equals(savedId) && entry.get("type").getAsString().equals(savedType);
            }
            item.addProperty("saved", saved);
            answer.add(item);
        }
        return answer;
    }

    /** The forum questions the user answered, with the answers (as the forum's answers activity). */
    private JsonElement getClassQuestionsAnswered(Map<String, String> form) {
        Map<String, String> answers = new HashMap<>(form);
        answers.put("type", "answers");
        return getMyForumActivity(answers);
    }

    /** A test with a score (mine, or the average of all attempts when mine is null) of its full marks. */
    private JsonObject scoredTest(JsonObject test, JsonObject mine) {
        double positive = Double.parseDouble(test.has("positiveMarks") ? test.get("positiveMarks").getAsString() : "1");
        double negative = Double.parseDouble(test.has("negativeMarks") ? test.get("negativeMarks").getAsString() : "0");
        JsonArray questions = test.getAsJsonArray("questions");
        double scores = 0;
        List<JsonObject> attempts = mine == null ? all("testAttempts", "testId", test.get("id").getAsString()) : List.of(mine);
        for (JsonObject attempt : attempts) {
            scores += tally(questions, attempt, null, positive, negative)[3];
        }
        JsonObject item = new JsonObject();
        item.addProperty("testId", test.get("id").getAsString());
        item.addProperty("courseId", test.get("courseId").getAsString());
        item.add("quizName", test.get("title"));
        item.add("quizGuid", test.get("guid"));
        item.addProperty(mine == null ? "averageScore" : "score", attempts.isEmpty() ? 0 : scores / attempts.size());
        item.addProperty("totalMarks", positive * questions.size());
        item.addProperty("questionCount", questions.size());
        item.add("duration", test.get("durationMinutes"));
        return item;
    }

    /** The tests the user handed in, with the score of the attempt. */
    private JsonElement getAttemptedTests(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray tests = new JsonArray();
        for (JsonObject attempt : all("testAttempts", "userId", user.get("id").getAsString())) {
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            if (test != null) {
                tests.add(scoredTest(test, attempt));
            }
        }
        return tests;
    }

    /** The tests of the user's enrolled courses, with the average score of their attempts. */
    private JsonElement getTestFromEnrolledCourses(Map<String, String> form) {
        JsonArray tests = new JsonArray();
        for (JsonObject course : enrolledCourses(user(form, true))) {
            for (JsonObject test : all("tests", "courseId", course.get("id").getAsString())) {
                tests.add(scoredTest(test, null));
            }
        }
        return tests;
    }

    // Store and my purchases: bundles sold together with a category's (a bundle's
    // soldTogether lists the categories it covers) and the bundles the user paid for.

    /**
     * The bundles sold together with category catId's (without one, with the categories of the
     * user's purchases): id, title, price and category.
     */
    private JsonElement getBuyTogethrContent(Map<String, String> form) {
        JsonObject user = user(form, true);
        Set<String> catIds = new HashSet<>();
        if (form.containsKey("catId")) {
            catIds.add(form.get("catId"));
        } else {
            for (JsonElement c : getPurchaseBundle(form).getAsJsonObject().getAsJsonArray("categories")) {
                catIds.add(c.getAsJsonObject().get("categoryId").getAsString());
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement b : records("bundles")) {
            JsonObject bundle = b.getAsJsonObject();
            boolean together = false;
            for (JsonElement c : bundle.has("soldTogether") ? bundle.getAsJsonArray("soldTogether") : new JsonArray()) {
                together |= catIds.contains(c.getAsString());
            }
            if (together) {
                JsonObject item = new JsonObject();
                item.add("id", bundle.get("id"));
                item.add("title", bundle.get("name"));
                item.add("price", bundle.get("price"));
                item.addProperty("catId", bundle.get("categoryId").getAsString());
                item.add("catName", category(bundle.get("categoryId").getAsString()).get("name"));
                data.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The user's paid bundles (each once, valid to the end of the user's plan) and their categories (each once). */
    private JsonElement getPurchaseBundle(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray purchases = new JsonArray();
        JsonArray categories = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject transaction : all("transactions", "userId", user.get("id").getAsString())) {
            JsonObject bundle = first("bundles", "id", transaction.get("bundleId").getAsString());
            if (!transaction.get("status").getAsString().equals("paid") || bundle == null || !seen.add(bundle.get("id").getAsString())) {
                continue;
            }
            JsonObject category = category(bundle.get("categoryId").getAsString());
            JsonObject purchase = new JsonObject();
            purchase.add("bundleId", bundle.get("id"));
            purchase.addProperty("catId", category.get("id").getAsString());
            purchase.add("catName", category.get("name"));
            purchase.add("title", bundle.get("name"));
            purchase.add("amount", transaction.get("amount"));
            purchase.add("validTill", user.get("subscriptionEndDate"));
            purchases.add(purchase);
            if (!seen.add("category " + category.get("id").getAsString())) {
                continue;
            }
            categories.add(interest(category));
        }
        JsonObject answer = new JsonObject();
        answer.add("purchases", purchases);
        answer.add("categories", categories);
        return answer;
    }

    /** A page (pageNumber, ten a page) of the courses of category selectedcatId; hasMore when another follows. */
    private JsonElement getMyPurchasesCourses(Map<String, String> form) {
        user(form, true);
        List<JsonObject> courses = all("courses", "categoryId", form.getOrDefault("selectedcatId", ""));
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("pageNumber", "1")));
        JsonArray bundles = new JsonArray();
        for (JsonObject course : courses.subList(Math.min(courses.size(), (page - 1) * 10), Math.min(courses.size(), page * 10))) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", course.get("id").getAsString());
            item.add("title", course.get("name"));
            item.add("image", course.get("image"));
            bundles.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("bundles", bundles);
        answer.addProperty("hasMore", courses.size() > page * 10);
        return answer;
    }

    /** The categories of the courses the user is enrolled in, each once. */
    private JsonElement getUserEnrolledCategory(Map<String, String> form) {
        Set<String> seen = new HashSet<>();
        JsonArray categories = new JsonArray();
        for (JsonObject course : enrolledCourses(user(form, true))) {
            JsonObject category = first("categories", "id", course.get("categoryId").getAsString());
            if (category != null && seen.add(category.get("id").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("categoryId", category.get("id"));
                item.add("categoryName", category.get("name"));
                item.add("categoryImage", category.get("image"));
                categories.add(item);
            }
        }
        return categories;
    }

    // Profiles and timelines.

    /**
     * User userid's timeline, newest first, ten a page: the questions the user asked (feed type
     * 18), the answers the user gave (20, with the question) and the tests the user handed in with
     * a date (12). EndDate (the date the last page gave) keeps only what is older; the page's date
     * is where the next page starts, empty when nothing older is left.
     */
    private JsonElement getUserTimeline(Map<String, String> form) {
        String viewer = user(form, true).get("id").getAsString();
        String userId = form.getOrDefault("userid", "");
        String endDate = form.getOrDefault("EndDate", "");
        List<JsonObject> feed = new ArrayList<>();
        for (JsonElement element : records("forumPosts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("userId").getAsString().equals(userId)) {
                feed.add(feedEntry(18, "question", post.get("date").getAsString(), userId, post, null, viewer));
            }
            for (JsonElement answer : post.getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    feed.add(feedEntry(20, "answer", answer.getAsJsonObject().get("date").getAsString(), userId, post,
                            answer.getAsJsonObject(), viewer));
                }
            }
        }
        for (JsonObject attempt : all("testAttempts", "userId", userId)) {
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            if (test != null && attempt.has("date")) {
                JsonObject entry = feedEntry(12, "test", attempt.get("date").getAsString(), userId, null, null, viewer);
                entry.add("testId", test.get("id"));
                entry.add("contentTitle", test.get("title"));
                entry.add("heading", test.get("title"));
                entry.add("courseId", test.get("courseId"));
                entry.addProperty("questionCount", String.valueOf(test.getAsJsonArray("questions").size()));
                entry.addProperty("testDuration", String.valueOf(test.get("durationMinutes")));
                feed.add(entry);
            }
        }
        feed.removeIf(entry -> !endDate.isEmpty() && entry.get("feedDate").getAsString().compareTo(endDate) >= 0);
        feed.sort((a, b) -> b.get("feedDate").getAsString().compareTo(a.get("feedDate").getAsString()));
        JsonArray page = new JsonArray();
        feed.stream().limit(10).forEach(page::add);
        JsonObject response = new JsonObject();
        response.add("feedList", page);
        response.addProperty("date", feed.size() > 10 ? feed.get(9).get("feedDate").getAsString() : "");
        return response;
    }

    private JsonObject feedEntry(int type, String category, String date, String userId, JsonObject post,
                                 JsonObject answer, String viewer) {
        JsonObject user = first("users", "id", userId);
        JsonObject entry = new JsonObject();
        entry.addProperty("feedType", type);
        entry.addProperty("category", category);
        entry.addProperty("feedDate", date);
        entry.addProperty("userId", userId);
        entry.add("userNames", user == null ? null : user.get("name"));
        if (post != null) {
            entry.addProperty("questionId", post.get("id").getAsString());
            entry.add("questionText", post.get("text"));
            entry.add("title", post.get("text"));
        }
        if (answer != null) {
            entry.addProperty("answerId", answer.get("id").getAsString());
            entry.add("answerText", answer.get("text"));
            entry.addProperty("answerUserId", userId);
            entry.add("answerUserName", entry.get("userNames"));
            entry.add("answerDate", answer.get("date"));
            JsonArray upvotes = answer.has("upvotes") ? answer.getAsJsonArray("upvotes") : new JsonArray();
            entry.addProperty("upvoteCount", String.valueOf(upvotes.size()));
            entry.addProperty("upvoted", upvotedBy(answer, viewer));
        }
        return entry;
    }

    /** Keeps a content (Type 1), course (2) or test (3) on the signed-in user's saved list. */
    private JsonElement addToSavedList(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = form.getOrDefault("ContentId", "");
        String type = form.getOrDefault("Type", "");
        if (id.isEmpty() || type.isEmpty()) {
            throw new Refusal(400, "Nothing to save.");
        }
        for (JsonObject saved : all("savedItems", "userId", user.get("id").getAsString())) {
            if (saved.get("itemId").getAsString().equals(id) && saved.get("type").getAsString().equals(type)) {
                return done("Already on your list.");
            }
        }
        JsonObject saved = new JsonObject();
        saved.add("userId", user.get("id"));
        saved.addProperty("itemId", id);
        saved.addProperty("type", type);
        records("savedItems").add(saved);
        return done("Saved to your list.");
    }

    /** Adds (or takes back) the signed-in user's upvote of the forum answer AnswerId. */
    private JsonElement upvote(Map<String, String> form, boolean add) {
        com.google.gson.JsonPrimitive userId = new com.google.gson.JsonPrimitive(user(form, true).get("id").getAsInt());
        String answerId = form.getOrDefault("AnswerId", "");
        for (JsonElement post : records("forumPosts")) {
            for (JsonElement element : post.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject answer = element.getAsJsonObject();
                if (answer.get("id").getAsString().equals(answerId)) {
                    if (!answer.has("upvotes")) {
                        answer.add("upvotes", new JsonArray());
                    }
                    JsonArray upvotes = answer.getAsJsonArray("upvotes");
                    upvotes.remove(userId);
                    if (add) {
                        upvotes.add(userId);
                    }
                    return done(add ? "Upvoted." : "Upvote taken back.");
                }
            }
        }
        throw new Refusal(404, "No such answer.");
    }

    /**
     * The signed-in user's new picture (multipart part "file", at most 2 MB): kept as the user's
     * profileImage, an address at this backend (which has no image to serve).
     */
    private JsonElement addProfileImage(Map<String, String> form) {
        JsonObject user = user(form, true);
        String name = form.getOrDefault("file", "");
        if (name.isEmpty() || Long.parseLong(form.getOrDefault("fileSize", "0")) == 0) {
            throw new Refusal(400, "No picture was sent.");
        }
        if (Long.parseLong(form.get("fileSize")) > 2L * 1024 * 1024) {
            throw new Refusal(413, "The image size should be less than 2 MB to upload.");
        }
        String path = "images/" + user.get("id").getAsString() + "-" + name;
        user.addProperty("profileImage", url() + path);
        JsonObject answer = new JsonObject();
        answer.addProperty("imagePath", path);
        answer.add("imageUrl", user.get("profileImage"));
        return answer;
    }

    /** The signed-in user's counts (userCounts) beside user UserId's (otherUserCounts). */
    private JsonElement getCommonCounts(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        answer.add("userCounts", counts(user(form, true).get("id").getAsString()));
        answer.add("otherUserCounts", counts(form.getOrDefault("UserId", "")));
        return answer;
    }

    /**
     * A user's counts as text: tests handed in, their average percentage and correct answers,
     * documents read (a time spent on them kept) and rated, forum answers and the upvotes they got.
     * A count with nothing behind it (no test, no average) is left out.
     */
    private JsonObject counts(String userId) {
        JsonObject counts = new JsonObject();
        List<JsonObject> attempts = all("testAttempts", "userId", userId);
        int correct = 0;
        double percentages = 0;
        for (JsonObject attempt : attempts) {
            correct += attempt.get("correct").getAsInt();
            percentages += 100.0 * attempt.get("correct").getAsInt() / Math.max(1, attempt.get("total").getAsInt());
        }
        counts.addProperty("testAttempted", String.valueOf(attempts.size()));
        if (!attempts.isEmpty()) {
            counts.addProperty("averagePercentage", String.format(java.util.Locale.US, "%.2f", percentages / attempts.size()));
            counts.addProperty("correctAnswers", String.valueOf(correct));
        }
        Set<String> read = new HashSet<>();
        all("timeSpent", "userId", userId).forEach(record -> read.add(record.get("conId").getAsString()));
        counts.addProperty("documentsRead", String.valueOf(read.size()));
        counts.addProperty("documentsRated", String.valueOf(all("contentRatings", "userId", userId).size()));
        int answers = 0;
        int upvotes = 0;
        for (JsonElement post : records("forumPosts")) {
            for (JsonElement answer : post.getAsJsonObject().getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    answers++;
                    upvotes += answer.getAsJsonObject().has("upvotes") ? answer.getAsJsonObject().getAsJsonArray("upvotes").size() : 0;
                }
            }
        }
        counts.addProperty("totalAnswers", String.valueOf(answers));
        counts.addProperty("totalUpvotes", String.valueOf(upvotes));
        return counts;
    }

    /** The tests both the signed-in user and user UserId handed in, with each one's percentage. */
    private JsonElement getCommonTests(Map<String, String> form) {
        String userId = user(form, true).get("id").getAsString();
        JsonArray tests = new JsonArray();
        for (JsonObject mine : all("testAttempts", "userId", userId)) {
            for (JsonObject theirs : all("testAttempts", "userId", form.getOrDefault("UserId", ""))) {
                JsonObject test = first("tests", "id", mine.get("testId").getAsString());
                if (test != null && theirs.get("testId").equals(mine.get("testId"))) {
                    JsonObject row = new JsonObject();
                    row.add("testId", test.get("id"));
                    row.add("testName", test.get("title"));
                    row.addProperty("userScore", 100.0 * mine.get("correct").getAsInt() / Math.max(1, mine.get("total").getAsInt()));
                    row.addProperty("otherUserScore", 100.0 * theirs.get("correct").getAsInt() / Math.max(1, theirs.get("total").getAsInt()));
                    tests.add(row);
                }
            }
        }
        return tests;
    }

    /** The names of the exam categories both the signed-in user and user UserId have courses in. */
    private JsonElement getCommonCategoriesOfInterest(Map<String, String> form) {
        Set<String> mine = new HashSet<>();
        enrolledCourses(user(form, true)).forEach(course -> mine.add(course.get("categoryId").getAsString()));
        JsonObject other = first("users", "id", form.getOrDefault("UserId", ""));
        JsonArray names = new JsonArray();
        Set<String> listed = new HashSet<>();
        for (JsonObject course : other == null ? new ArrayList<JsonObject>() : enrolledCourses(other)) {
            String categoryId = course.get("categoryId").getAsString();
            if (mine.contains(categoryId) && listed.add(categoryId)) {
                names.add(first("categories", "id", categoryId).get("name"));
            }
        }
        return names;
    }

    /**
     * The user's own referral code: the one kept in the user's record, else a new one (the first
     * letters of the name and the user's id, so no two users share one), which is then kept.
     */
    private JsonElement getUserSpecificCouponCode(Map<String, String> form) {
        JsonObject user = user(form, true);
        if (!user.has("couponCode")) {
            String letters = (user.has("name") ? user.get("name").getAsString() : "").replaceAll("[^A-Za-z]", "").toUpperCase();
            user.addProperty("couponCode", (letters.length() > 4 ? letters.substring(0, 4) : letters) + user.get("id").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("couponCode", user.get("couponCode"));
        return answer;
    }
    // Another user's profile: follows (followerId follows userId) and blocks (userId blocked
    // blockedId) are kept in the store; an educator is a user whose courses name them (createdBy).

    private JsonObject otherUser(String id) {
        JsonObject other = first("users", "id", id);
        if (other == null) {
            throw new Refusal(404, "No user " + id);
        }
        return other;
    }

    private boolean follows(String followerId, String userId) {
        return all("follows", "followerId", followerId).stream().anyMatch(f -> f.get("userId").getAsString().equals(userId));
    }

    private JsonObject blockOf(String userId, String blockedId) {
        return all("blocks", "userId", userId).stream()
                .filter(b -> b.get("blockedId").getAsString().equals(blockedId)).findFirst().orElse(null);
    }

    /** User userid as the signed-in user sees it: followers, following, followed by the viewer, blocked. */
    private JsonElement getOtherUserInfo(Map<String, String> form) {
        String viewer = user(form, true).get("id").getAsString();
        JsonObject other = otherUser(form.getOrDefault("userid", ""));
        String id = other.get("id").getAsString();
        JsonObject answer = new JsonObject();
        answer.add("name", other.get("name"));
        answer.add("imageUrl", other.get("profileImage"));
        answer.add("about", other.get("about"));
        answer.addProperty("followersCount", all("follows", "userId", id).size());
        answer.addProperty("followingCount", all("follows", "followerId", id).size());
        answer.addProperty("following", follows(viewer, id));
        answer.addProperty("notBlocked", blockOf(viewer, id) == null);
        answer.addProperty("infinity", other.has("hasSubscription") && other.get("hasSubscription").getAsBoolean());
        answer.addProperty("courseCount", all("courses", "createdBy", id).size());
        return answer;
    }

    /**
     * A user's points as text: minutes spent reading, the level kept in the user's record, the
     * correct answers of the tests handed in, the upvotes of the user's forum answers (a value
     * with nothing behind it is left out), and the categories of the user's courses.
     */
    private JsonObject points(JsonObject user) {
        String userId = user.get("id").getAsString();
        JsonObject points = new JsonObject();
        int seconds = 0;
        for (JsonObject record : all("timeSpent", "userId", userId)) {
            seconds += record.get("seconds").getAsInt();
        }
        points.addProperty("studyTime", String.valueOf(seconds / 60));
        if (user.has("level")) {
            points.addProperty("level", user.get("level").getAsString());
        }
        List<JsonObject> attempts = all("testAttempts", "userId", userId);
        if (!attempts.isEmpty()) {
            points.addProperty("correctAnswers", String.valueOf(attempts.stream().mapToInt(a -> a.get("correct").getAsInt()).sum()));
        }
        points.addProperty("upvotes", counts(userId).get("totalUpvotes").getAsString());
        JsonArray interests = new JsonArray();
        Set<String> listed = new HashSet<>();
        for (JsonObject course : enrolledCourses(user)) {
            JsonObject category = first("categories", "id", course.get("categoryId").getAsString());
            if (category != null && listed.add(category.get("id").getAsString())) {
                JsonObject interest = new JsonObject();
                interest.addProperty("categoryId", category.get("id").getAsString());
                interest.add("categoryName", category.get("name"));
                interest.add("categoryImage", category.get("image"));
                interests.add(interest);
            }
        }
        points.add("categoriesOfInterest", interests);
        return points;
    }

    /** The signed-in user's points beside user UserId's. */
    private JsonElement getAllCount(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        answer.add("myPoints", points(user(form, true)));
        answer.add("otherPoints", points(otherUser(form.getOrDefault("UserId", ""))));
        return answer;
    }

    /** User UserId's tests handed in, best percentage first. */
    private JsonElement getOtherUserTopResults(Map<String, String> form) {
        user(form, true);
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject attempt : all("testAttempts", "userId", form.getOrDefault("UserId", ""))) {
            JsonObject test = first("tests", "id", attempt.get("testId").getAsString());
            if (test != null) {
                JsonObject result = new JsonObject();
                result.addProperty("testId", test.get("id").getAsString());
                result.add("testName", test.get("title"));
                result.addProperty("percentage", String.valueOf(Math.round(100.0 * attempt.get("correct").getAsInt()
                        / Math.max(1, attempt.get("total").getAsInt()))));
                results.add(result);
            }
        }
        results.sort((a, b) -> Integer.compare(b.get("percentage").getAsInt(), a.get("percentage").getAsInt()));
        JsonArray answer = new JsonArray();
        results.forEach(answer::add);
        return answer;
    }

    /**
     * Follows user PeopleUserId, or stops following when already following; answers the user's
     * followers count, or (as text) why not: oneself, or a user the one or the other blocked.
     */
    private JsonElement followUnfollowUser(Map<String, String> form) {
        String viewer = user(form, true).get("id").getAsString();
        String id = otherUser(form.getOrDefault("PeopleUserId", "")).get("id").getAsString();
        if (id.equals(viewer)) {
            return new JsonPrimitive("You cannot follow yourself");
        }
        if (blockOf(viewer, id) != null || blockOf(id, viewer) != null) {
            return new JsonPrimitive("You cannot follow a blocked user");
        }
        JsonArray follows = records("follows");
        if (follows(viewer, id)) {
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonObject f = follows.get(i).getAsJsonObject();
                if (f.get("followerId").getAsString().equals(viewer) && f.get("userId").getAsString().equals(id)) {
                    follows.remove(i);
                }
            }
        } else {
            JsonObject follow = new JsonObject();
            follow.addProperty("followerId", Long.parseLong(viewer));
            follow.addProperty("userId", Long.parseLong(id));
            follows.add(follow);
        }
        return new JsonPrimitive(all("follows", "userId", id).size());
    }

    /** The people who follow user userid (api_type 1) or whom userid follows (2), from the follows kept. */
    private JsonElement getFollowList(Map<String, String> form) {
        user(form, true);
        String id = otherUser(form.getOrDefault("userid", "")).get("id").getAsString();
        boolean followers = "1".equals(form.get("api_type"));
        JsonArray people = new JsonArray();
        for (JsonObject follow : all("follows", followers ? "userId" : "followerId", id)) {
            JsonObject other = first("users", "id", follow.get(followers ? "followerId" : "userId").getAsString());
            if (other != null) {
                JsonObject person = new JsonObject();
                person.add("userId", other.get("id"));
                person.add("name", other.get("name"));
                people.add(person);
            }
        }
        return people;
    }

    /** Blocks (or unblocks) user RecieverId for the signed-in user; oneself, or unblocking one not blocked, is refused. */
    private JsonElement block(Map<String, String> form, boolean block) {
        String viewer = user(form, true).get("id").getAsString();
        String id = otherUser(form.getOrDefault("RecieverId", "")).get("id").getAsString();
        if (id.equals(viewer)) {
            throw new Refusal(400, "You cannot block yourself");
        }
        JsonObject existing = blockOf(viewer, id);
        JsonObject answer = new JsonObject();
        if (block) {
            if (existing == null) {
                JsonObject record = new JsonObject();
                record.addProperty("userId", Long.parseLong(viewer));
                record.addProperty("blockedId", Long.parseLong(id));
                records("blocks").add(record);
            }
            answer.addProperty("statusCode", 200);
            answer.addProperty("blocked", true);
        } else {
            if (existing == null) {
                throw new Refusal(400, "User " + id + " is not blocked");
            }
            records("blocks").remove(existing);
            answer.addProperty("status", 200);
        }
        return answer;
    }

    /** The courses of the categories CategoryIds (comma-separated). */
    private JsonElement getActiveCategoryCourses(Map<String, String> form) {
        JsonObject user = user(form, true);
        List<String> ids = java.util.Arrays.asList(form.getOrDefault("CategoryIds", "").split(","));
        JsonArray answer = new JsonArray();
        for (JsonElement course : records("courses")) {
            if (ids.contains(course.getAsJsonObject().get("categoryId").getAsString())) {
                answer.add(courseFor(course.getAsJsonObject(), user));
            }
        }
        return answer;
    }

    /** The courses educator UserId made, with their counts, and how many students are enrolled in them. */
    private JsonElement getMyCreatedCourses(Map<String, String> form) {
        user(form, true);
        JsonArray courses = new JsonArray();
        Set<String> students = new HashSet<>();
        for (JsonObject course : all("courses", "createdBy", form.getOrDefault("UserId", ""))) {
            String courseId = course.get("id").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("courseId", courseId);
            item.add("title", course.get("name"));
            item.add("image", course.get("image"));
            item.addProperty("price", course.get("price").getAsString());
            List<JsonObject> contents = all("contents", "courseId", courseId);
            item.addProperty("documentCount", contents.stream().filter(c -> !"v".equals(c.get("type").getAsString())).count());
            item.addProperty("videoCount", contents.stream().filter(c -> "v".equals(c.get("type").getAsString())).count());
            item.addProperty("testCount", all("tests", "courseId", courseId).size());
            courses.add(item);
            all("enrolments", "courseId", courseId).forEach(e -> students.add(e.get("userId").getAsString()));
        }
        JsonObject answer = new JsonObject();
        answer.add("allCourses", courses);
        answer.add("bundleList", new JsonArray());
        answer.addProperty("studentCount", students.size());
        return answer;
    }

    /** The documents and videos of the courses educator userId made. */
    private JsonElement getTeacherUploadedData(Map<String, String> form) {
        user(form, true);
        JsonArray list = new JsonArray();
        for (JsonObject course : all("courses", "createdBy", form.getOrDefault("userId", ""))) {
            for (JsonObject content : all("contents", "courseId", course.get("id").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("contentId", content.get("id").getAsString());
                item.add("title", content.get("title"));
                item.add("contentType", content.get("type"));
                item.addProperty("courseId", course.get("id").getAsString());
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("contentList", list);
        return answer;
    }

    /**
     * The flash-card set conId: its title, the styles of its card themes, whether the signed-in
     * user keeps it on the saved list, and its slides, which are sent only to a user whose course
     * covers it.
     */
    private JsonElement getFlashCardSlides(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject set = first("flashCardSets", "id", form.getOrDefault("conId", ""));
        if (set == null) {
            throw new Refusal(404, "no such flash-card set");
        }
        JsonObject answer = new JsonObject();
        answer.add("title", set.get("title"));
        answer.add("headStyles", set.get("headStyles"));
        answer.add("slides", covers(user, set.get("courseId").getAsString()) ? set.get("slides") : new JsonArray());
        boolean saved = false;
        for (JsonObject item : all("savedItems", "userId", user.get("id").getAsString())) {
            saved |= item.get("itemId").getAsString().equals(set.get("id").getAsString()) && item.get("type").getAsString().equals("1");
        }
        answer.addProperty("saved", saved);
        return answer;
    }

    /** Takes a content (Type 1), course (2) or test (3) off the signed-in user's saved list. */
    private JsonElement removeFromSavedList(Map<String, String> form) {
        JsonObject user = user(form, true);
        String id = form.getOrDefault("ContentId", "");
        String type = form.getOrDefault("Type", "");
        boolean removed = records("savedItems").asList().removeIf(element -> {
            JsonObject saved = element.getAsJsonObject();
            return saved.get("userId").getAsString().equals(user.get("id").getAsString())
                    && saved.get("itemId").getAsString().equals(id) && saved.get("type").getAsString().equals(type);
        });
        if (!removed) {
            throw new Refusal(404, "Not on your list.");
        }
        return done("Removed from your list.");
    }

    /** The contents (Type 1) on the signed-in user's saved list, newest first, with their courses' names. */
    private JsonElement getDocAndVideoSavedContent(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray list = new JsonArray();
        for (JsonObject saved : all("savedItems", "userId", user.get("id").getAsString())) {
            JsonObject content = first("contents", "id", saved.get("itemId").getAsString());
            if (!saved.get("type").getAsString().equals("1") || content == null) {
                continue;
            }
            JsonObject course = first("courses", "id", content.get("courseId").getAsString());
            JsonObject item = new JsonObject();
            item.add("contentId", content.get("id"));
            item.add("contentType", content.get("type"));
            item.add("title", content.get("title"));
            item.add("courseName", course == null ? null : course.get("name"));
            list.asList().add(0, item);
        }
        return list;
    }

    /** The forum questions (Type 4) on the signed-in user's saved list, newest first, with their first answers. */
    private JsonElement savedListDoubt(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonArray list = new JsonArray();
        for (JsonObject saved : all("savedItems", "userId", user.get("id").getAsString())) {
            JsonObject post = first("forumPosts", "id", saved.get("itemId").getAsString());
            if (!saved.get("type").getAsString().equals("4") || post == null) {
                continue;
            }
            JsonArray answers = post.getAsJsonArray("answers");
            JsonObject doubt = new JsonObject();
            doubt.add("question", post.get("text"));
            doubt.add("answer", answers == null || answers.isEmpty() ? null : answers.get(0).getAsJsonObject().get("text"));
            list.asList().add(0, doubt);
        }
        return list;
    }
}

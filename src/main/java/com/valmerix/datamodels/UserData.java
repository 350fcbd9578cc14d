package com.valmerix.datamodels;

import java.util.List;

/**
 * The signed-in user as the backend's GetUserInfo gives it and the app keeps it: who the user is,
 * the courses on the record, and the subscription with what it bought.
 */
public class UserData {
    private long id;
    private String name;
    private String email;
    private String phone;
    private boolean phoneVerified;
    private String token;
    private List<CourseEntry> courses;
    private List<CourseEntry> purchasedCourses;
    private boolean hasSubscription;
    private String subscriptionEndDate;
    private List<BatchDetail> batchDetails;
    private boolean joiningBonusClaimed;
    private String profileImage;
    private List<SubscribedCategory> subscribedCategories;
    private String countryCode;
    private List<Subscription> subscriptions;
    private boolean isShowAdvertisement;
    private List<Test> attemptedTests;
    private FutureAdCategory showFutureAdCat;

    private int testsAttempted;

    /** How many tests the user has attempted. */
    public int getTestsAttempted() {
        return testsAttempted;
    }

    public long getId() {
        return id;
    }

    /** Same as {@link #getName()}. */
    public String getFullName() {
        return name;
    }

    /** The user's picture (an address), if any. */
    public String getProfileImage() {
        return profileImage;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phone;
    }

    /** Whether the user's phone number was verified with a code. */
    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    /** The phone number's country calling code, such as "91". */
    public String getCountryCode() {
        return countryCode;
    }

    /** Whether this user is signed in: a token is held. */
    public boolean isLoggedIn() {
        return getToken() != null && !getToken().isEmpty();
    }

    public String getToken() {
        return token;
    }

    /** The courses the user is enrolled in; null when the record has none. */
    /** Same as {@link #getCourses()}, under the store's name. */
    public List<CourseEntry> getCourseEntries() {
        return courses;
    }

    public List<CourseEntry> getCourses() {
        return courses;
    }

    public List<CourseEntry> getPurchasedCourses() {
        return purchasedCourses;
    }

    /** Whether the user's subscription is active. */
    public boolean hasSubscription() {
        return hasSubscription;
    }

    /** Whether the user has the all-access plan (Infinity): the same as an active subscription. */
    public boolean isInfinityMember() {
        return hasSubscription;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    /** Forgets the subscription's details, for a user who no longer has one. */
    public void clearSubscription() {
        hasSubscription = false;
        subscriptionEndDate = null;
    }

    public void clearPurchasedCourses() {
        if (purchasedCourses != null) {
            purchasedCourses.clear();
        }
    }

    /** Whether the user has had the joining bonus of the level points. */
    public boolean isJoiningBonusClaimed() {
        return joiningBonusClaimed;
    }

    /** The batches (class groups) the user belongs to; empty when none. */
    public List<BatchDetail> getBatchDetails() {
        return batchDetails == null ? new java.util.ArrayList<>() : batchDetails;
    }

    /** The categories whose plan the user has bought; null when the record has none. */
    public List<SubscribedCategory> getSubscribedCategories() {
        return subscribedCategories;
    }

    /** A category whose plan the user has bought. */
    public static class SubscribedCategory {
        private int categoryId;

        public int getCategoryId() {
            return categoryId;
        }
    }

    /** The user's plans, each with the ids of the bundles it includes (comma-separated). */
    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    /** A plan of the user and the bundles it includes. */
    public static class Subscription {
        private String bundleIds = "";

        public String getBundleIds() {
            return bundleIds;
        }
    }

    /** Whether the app shows this user its advertisement icon. */
    public boolean isShowAdvertisement() {
        return isShowAdvertisement;
    }

    /** The tests the user has attempted. */
    public List<Test> getAttemptedTests() {
        return attemptedTests;
    }

    /** The category whose plan the learn tab advertises to this user next; null when none. */
    public FutureAdCategory getShowFutureAdCat() {
        return showFutureAdCat;
    }

    /** A category the app advertises a plan of. */
    public static class FutureAdCategory {
        private String catId;
        private String catName;

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}

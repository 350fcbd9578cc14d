/*
 * Pairs two records of the same eleven text counts, one for the signed-in user and one for the
 * other user, each read through plain getters with nothing computed or checked here.
 */
package com.valmerix.datamodels;

/**
 * The signed-in user's counts beside another user's (getCommonCounts), each as text; a count
 * neither has anything behind is absent.
 */
public class CommonCounts {
    /**
     * Neither field is assigned by code in this class, so both stay null unless the object is
     * filled from outside.
     */
    private Counts userCounts;
    private Counts otherUserCounts;

    public Counts getUserCounts() {
        return userCounts;
    }

    public Counts getOtherUserCounts() {
        return otherUserCounts;
    }

    /**
     * Both users share this one type, so each count has the same getter on either side; values are
     * text and must be parsed before any arithmetic.
     */
    public static class Counts {
        private String testAttempted;
        private String level;
        private String documentsRead;
        private String documentsRated;
        private String averageRank;
        private String averagePercentage;
        private String averagePercentile;
        private String averageAccuracy;
        private String correctAnswers;
        private String totalUpvotes;
        private String totalAnswers;

        /**
         * An absent count comes back as null.
         */
        public String getTestAttempted() { return testAttempted; }
        public String getLevel() { return level; }
        public String getDocumentsRead() { return documentsRead; }
        public String getDocumentsRated() { return documentsRated; }
        public String getAverageRank() { return averageRank; }
        public String getAveragePercentage() { return averagePercentage; }
        public String getAveragePercentile() { return averagePercentile; }
        public String getAverageAccuracy() { return averageAccuracy; }
        public String getCorrectAnswers() { return correctAnswers; }
        public String getTotalUpvotes() { return totalUpvotes; }
        public String getTotalAnswers() { return totalAnswers; }
    }
}

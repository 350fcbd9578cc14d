package com.valmerix.model;

import java.util.List;

/**
 * The signed-in user's points beside another user's (getAllCount): study time in minutes, level,
 * correct answers and upvotes as text; the other user's categories of interest.
 */
public class CommonCountNew {
    private Points myPoints;
    private Points otherPoints;

    public Points getMyPoints() {
        return myPoints;
    }

    public Points getOtherPoints() {
        return otherPoints;
    }

    public static class Points {
        private String studyTime;
        private String level;
        private String correctAnswers;
        private String upvotes;
        private List<Interest> categoriesOfInterest;

        public String getStudyTime() {
            return studyTime;
        }

        public String getLevel() {
            return level;
        }

        public String getCorrectAnswers() {
            return correctAnswers;
        }

        public String getUpvotes() {
            return upvotes;
        }

        public List<Interest> getCategoriesOfInterest() {
            return categoriesOfInterest;
        }
    }

    /** A category the user has courses in. */
    public static class Interest {
        private String categoryId;
        private String categoryName;
        private String categoryImage;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImage() {
            return categoryImage;
        }
    }
}

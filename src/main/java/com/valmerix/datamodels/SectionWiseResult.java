package com.valmerix.datamodels;

/** The section-wise part of a test result. */
public class SectionWiseResult {
    /** One section of the attempt: counts, score of its full marks, percentages and times (ms) as text. */
    public static class SectionResult {
        public String sectionName;
        public String accuracy;
        public String percentage;
        public String correct;
        public String incorrect;
        public String unattempted;
        public String score;
        public String totalMarks;
        public String timeTaken;
        public String correctTime;
        public String incorrectTime;

        public String accuracy() { return accuracy; }
    }
}

package com.valmerix.datamodels;

/** An educator's course lists; Item: one bundle of the educator's courses. */
public class TeacherCoursesData {
    public static class Item {
        private String bundleId;
        private String bundleName;
        private int courseCount;

        public String getBundleId() {
            return bundleId;
        }

        public String getBundleName() {
            return bundleName;
        }

        public int getCourseCount() {
            return courseCount;
        }
    }
}

package com.valmerix.model;

import com.valmerix.datamodels.TeacherCoursesData;

import java.util.ArrayList;
import java.util.List;

/** What an educator made (getMyCreatedCourses): bundles, courses, and the students enrolled in them. */
public class CourseCreatedTeacher {
    private List<TeacherCoursesData.Item> bundleList = new ArrayList<>();
    private List<AllCourse> allCourses = new ArrayList<>();
    private int studentCount;

    public List<TeacherCoursesData.Item> getBundleList() {
        return bundleList;
    }

    public List<AllCourse> getAllCourses() {
        return allCourses;
    }

    public int getStudentCount() {
        return studentCount;
    }
}

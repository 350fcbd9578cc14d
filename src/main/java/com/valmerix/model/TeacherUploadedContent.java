package com.valmerix.model;

import java.util.ArrayList;
import java.util.List;

/** The documents and videos an educator uploaded (getTeacherUploadedData), newest first. */
public class TeacherUploadedContent {
    private List<UploadedTeachcontent> contentList = new ArrayList<>();

    public List<UploadedTeachcontent> getContentList() {
        return contentList;
    }
}

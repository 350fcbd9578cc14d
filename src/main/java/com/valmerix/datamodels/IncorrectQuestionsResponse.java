package com.valmerix.datamodels;

import java.util.ArrayList;

/** A list of the user's questions (answered wrong, or marked for review) as the server sends it. */
public class IncorrectQuestionsResponse {
    public ArrayList<Question> ques;
}

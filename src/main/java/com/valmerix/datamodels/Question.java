package com.valmerix.datamodels;

/**
 * One quiz question with its options and the user's answer. type: 1 single choice, 2 multiple
 * choice, 3 text answer, 4 numeric answer, 5 numeric range answer ("min,max").
 * For types 1 and 2 the user's answer is the chosen option letters, "A" to "E", in letter order.
 */
public class Question {
    private int type;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String optionE;
    private String answer = "";
    private String userAnswer = "";
    private String solution;
    private int difficultyLevel;
    // A finished attempt's solution (getQuizSolutions): the user's result for this question.
    private String questionId;
    private int questionNumber;
    private String questionContent;
    private String section;
    private int status;
    private int practiceStatus;
    private String positiveMarks;
    private String negativeMarks;
    private String markedForReview;
    private String timeTaken;
    private long totalTime;
    private String averageTime;
    // While the quiz is taken: the answer of an earlier try ("N" for none) and the marks scored.
    private String previousAnswer;
    private double marksScored;
    private String quizId;
    private String quizName;
    /** The heading of the feedback toast that the last correct answer got, such as "Correct!". */
    public String correctText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    /** The correct answer: option letters, a text, a number or a "min,max" range by type. */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /** Never null: empty until the user answers. */
    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer == null ? "" : userAnswer;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /** 0 when unknown; 1 easy, 2 medium, 3 hard. */
    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(int difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    /** Adds an option letter to the user's answer, keeping the letters in order. */
    public void selectOption(String letter) {
        if (userAnswer.contains(letter)) {
            return;
        }
        char[] letters = (userAnswer + letter).toCharArray();
        java.util.Arrays.sort(letters);
        userAnswer = new String(letters);
    }

    public void deselectOption(String letter) {
        userAnswer = userAnswer.replace(letter, "");
    }

    public void clearAnswer() {
        userAnswer = "";
    }

    /** Same as {@link #getType()}: the solutions call it the question type. */
    public int getQuestionType() {
        return type;
    }

    /** Same as {@link #getAnswer()}. */
    public String getCorrectAnswer() {
        return answer;
    }

    public String getQuestionId() {
        return questionId;
    }

    /** The question's place in its quiz, from 1. */
    public int getQuestionNumber() {
        return questionNumber;
    }

    /** The question as plain text (no HTML). */
    public String getQuestionContent() {
        return questionContent;
    }

    /** The quiz section the question is in; empty for a quiz without sections. */
    public String getSection() {
        return section;
    }

    /** The attempt's result: 5 correct, 55 incorrect, 9 unattempted, 99999 removed from evaluation, 99 practised. */
    public int getStatus() {
        return status;
    }

    /** For status 99, the practice result: 5 correct, 55 incorrect. */
    public int getPracticeStatus() {
        return practiceStatus;
    }

    /** The marks a right answer gives, such as "2". */
    public String getPositiveMarks() {
        return positiveMarks;
    }

    public void setPositiveMarks(String positiveMarks) {
        this.positiveMarks = positiveMarks;
    }

    /** The marks a wrong answer takes away, such as "0.5". */
    public String getNegativeMarks() {
        return negativeMarks;
    }

    public void setNegativeMarks(String negativeMarks) {
        this.negativeMarks = negativeMarks;
    }

    /** "1" when the user marked the question for review, else "0" or empty. */
    public String getMarkedForReview() {
        return markedForReview;
    }

    public void setMarkedForReview(String markedForReview) {
        this.markedForReview = markedForReview;
    }

    /** The user's time on the question in milliseconds, as digits; "0" or empty when none. */
    public String getTimeTaken() {
        return timeTaken;
    }

    /** The time the quiz allowed per question in milliseconds; 0 when it sets none. */
    public long getTotalTime() {
        return totalTime;
    }

    /** The users' average time on the question as shown, such as "40 s". */
    public String getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    /** Same as {@link #getQuestion()}: the question's text (HTML). */
    public String getQuestionText() {
        return question;
    }

    /** Same as {@link #getPositiveMarks()}. */
    public String getMarksForCorrect() {
        return positiveMarks;
    }

    /** Same as {@link #getNegativeMarks()}. */
    public String getMarksForIncorrect() {
        return negativeMarks;
    }

    /** Same as {@link #getSection()}. */
    public String getSectionId() {
        return section;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The answer of an earlier try at the question; empty or "N" when there was none. */
    public String getPreviousAnswer() {
        return previousAnswer;
    }

    public double getMarksScored() {
        return marksScored;
    }

    public void setMarksScored(double marksScored) {
        this.marksScored = marksScored;
    }

    /** The test the question is from, in a list of questions of several tests. */
    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }
}

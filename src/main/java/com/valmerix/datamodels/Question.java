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
}

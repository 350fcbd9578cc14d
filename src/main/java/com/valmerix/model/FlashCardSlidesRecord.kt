package com.valmerix.model

/**
 * One slide of a flash-card set as the server sends it: slideType 1 is an HTML card (remarks holds
 * its body, themeName its style class), any other slide is a question of questionType 1 to 5 with
 * options A to E, the correct letter(s), a solution and an explanation.
 */
class FlashCardSlidesRecord {
    private var slideType: Int? = null
    private var questionType: Int? = null
    private var question: String? = null
    private var optionA: String? = null
    private var optionB: String? = null
    private var optionC: String? = null
    private var optionD: String? = null
    private var optionE: String? = null
    private var correctOption: String? = null
    private var solution: String? = null
    private var explanation: String? = null
    private var remarks: String? = null
    private var themeName: String? = null

    fun getSlideType(): Int? = slideType
    fun getQuestionType(): Int? = questionType
    fun getQuestion(): String? = question
    fun getOptionA(): String? = optionA
    fun getOptionB(): String? = optionB
    fun getOptionC(): String? = optionC
    fun getOptionD(): String? = optionD
    fun getOptionE(): String? = optionE
    fun getCorrectOption(): String? = correctOption
    fun getSolution(): String? = solution
    fun getExplanation(): String? = explanation
    fun getRemarks(): String? = remarks
    fun getThemeName(): String? = themeName
}

package com.valmerix.datamodels

/** The questions the user answered wrong (or marked) in the tests handed in (ques), each with its test (quizId, quizName). */
class IncorrectQuestionsResponse(val ques: ArrayList<Question>? = null)

package com.valmerix.fragment

import com.valmerix.datamodels.Question

/** Orders questions by their number in the quiz. */
class QuestionOrderComparator : Comparator<Question> {
    override fun compare(a: Question, b: Question): Int = a.questionNumber.compareTo(b.questionNumber)
}

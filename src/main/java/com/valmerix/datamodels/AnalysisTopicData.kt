package com.valmerix.datamodels

/** The topics of a user's tests, weakest first. */
class AnalysisTopicData {
    var topics: ArrayList<AnalysisTopicItem> = ArrayList()

    /** One topic: where it comes from and the share of its questions answered right (percent). */
    class AnalysisTopicItem {
        private var id: String? = null
        var topicName: String? = null
        var courseName: String? = null
        var accuracy: Int = 0

        fun getId(): String? = id
        private var correct: Int? = null
        private var inCorrect: Int = 0
        private var unAttempted: Int = 0

        /** Right, wrong and unanswered questions of the topic; the topic's name is its title. */
        fun getCorrect(): Int? = correct
        fun getInCorrect(): Int = inCorrect
        fun getUnAttempted(): Int = unAttempted
        fun getTitle(): String? = topicName
    }
}

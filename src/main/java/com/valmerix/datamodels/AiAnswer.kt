package com.valmerix.datamodels

/** The answer service's reply (forumPostAi, getSolutionAI): the answer as HTML. */
class AiAnswer {
    var answer: String? = null
}

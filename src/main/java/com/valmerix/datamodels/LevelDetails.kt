package com.valmerix.datamodels

/**
 * A user's learning points: what each upvote, correct answer and ten learning minutes earn, the
 * joining bonus, the counts behind them and the total.
 */
class LevelDetails {
    var upvotesRequired: Int = 0
    var upvotePoints: Int = 0
    var bonusPoints: Int = 0
    var correctAnswerPoints: Int = 0
    var learningMinutes: Int = 0
    var correctAnswers: Int = 0
    var content: Int = 0
    var test: Int = 0
    var totalPoints: Int = 0
}

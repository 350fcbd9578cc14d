/*
 * Builds its screen in code: an expression field, an "=" button and a result line. Each tap on "="
 * runs a new Parser over the field's text. The parser is a recursive descent: sum calls product,
 * product calls factor, and factor calls sum again inside a bracket, all moving one shared cursor,
 * at. Any IllegalArgumentException from it shows "Error".
 */
package com.valmerix.opencalculator

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The calculator a test offers beside its questions (QuizPagerAdapter's calculator button): an
 * expression of numbers, + - * / and brackets, worked out on "=".
 */
class MainActivity : AppCompatActivity() {
    lateinit var expression: EditText
    lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expression = EditText(this).apply { inputType = InputType.TYPE_CLASS_TEXT; hint = "12 * (3 + 4)" }
        result = TextView(this).apply { textSize = 24f }
        val equals = Button(this).apply { text = "=" }
        equals.setOnClickListener {
            result.text = try {
                val value = Parser(expression.text.toString()).parse()
                // Whole results print without ".0": "12 * (3 + 4)" gives 84.0, shown as "84",
                // while 7 / 2 stays "3.5". Division by zero throws nothing, so 1 / 0 shows
                // "Infinity" and 0 / 0 "NaN", since both fail this test.
                if (value == Math.floor(value) && value >= Long.MIN_VALUE.toDouble() && value < Long.MAX_VALUE.toDouble()) value.toLong().toString() else value.toString()
            } catch (e: IllegalArgumentException) {
                "Error"
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(expression)
            addView(equals)
            addView(result)
        })
    }

    /** Works out an expression: sums of products of numbers, signed numbers and bracketed parts. */
    class Parser(private val text: String) {
        private var at = 0

        fun parse(): Double {
            val value = sum()
            skipSpaces()
            // Leftover text is an error: in "3 4" sum stops at the "4", leaving at at 2 rather
            // than the length 3.
            require(at == text.length) { "unexpected '${text.getOrNull(at)}'" }
            return value
        }

        private fun sum(): Double {
            var value = product()
            // The loop keeps + and - left-associative: 8 - 3 - 2 is (8 - 3) - 2 = 3.
            while (true) {
                skipSpaces()
                value = when (text.getOrNull(at)) {
                    '+' -> { at++; value + product() }
                    '-' -> { at++; value - product() }
                    else -> return value
                }
            }
        }

        private fun product(): Double {
            var value = factor()
            while (true) {
                skipSpaces()
                value = when (text.getOrNull(at)) {
                    '*', 'x' -> { at++; value * factor() }
                    '/' -> { at++; value / factor() }
                    else -> return value
                }
            }
        }

        /**
         * A leading minus negates only the next factor, so -2 * 3 is (-2) * 3 = -6, and --2 is 2.
         */
        private fun factor(): Double {
            skipSpaces()
            return when (text.getOrNull(at)) {
                '-' -> { at++; -factor() }
                '(' -> { at++; val value = sum(); skipSpaces(); require(text.getOrNull(at) == ')') { "missing ')'" }; at++; value }
                else -> {
                    val start = at
                    while (at < text.length && (text[at].isDigit() || text[at] == '.')) at++
                    text.substring(start, at).toDoubleOrNull() ?: throw IllegalArgumentException("number expected")
                }
            }
        }

        private fun skipSpaces() {
            while (at < text.length && text[at] == ' ') at++
        }
    }
}

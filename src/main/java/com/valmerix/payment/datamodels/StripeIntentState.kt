/*
 * Holds a session id, key, transaction id and session URL, filled by Gson through the
 * SerializedName keys, with getters and value equality. hashCode and equals both use all four
 * fields, so two instances with equal strings compare equal and hash alike, as hash-based
 * collections need.
 */
package com.valmerix.payment.datamodels

import com.google.gson.annotations.SerializedName

class StripeIntentState(
    @SerializedName("sessionId")
    private val sessionId: String,
    @SerializedName("stripepayKey")
    private val stripepayKey: String,
    @SerializedName("transactionId")
    private val transactionId: String,
    @SerializedName("sessionUrl")
    private val sessionUrl: String
) {
    fun getSessionId(): String {
        return sessionId
    }

    fun getSessionUrl(): String {
        return sessionUrl
    }

    fun getStripepayKey(): String {
        return stripepayKey
    }

    fun getTransactionId(): String {
        return transactionId
    }

    /**
     * Folds each field in with the multiplier 31, in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = result * 31 + stripepayKey.hashCode()
        result = result * 31 + transactionId.hashCode()
        return result * 31 + sessionUrl.hashCode()
    }

    /**
     * Prints every field, the key included, as StripeIntentSTate(sessionId=..., stripepayKey=...,
     * transactionId=..., sessionUrl=...).
     */
    override fun toString(): String {
        val sb = StringBuilder("StripeIntentSTate(sessionId=")
        sb.append(sessionId)
        sb.append(", stripepayKey=")
        sb.append(stripepayKey)
        sb.append(", transactionId=")
        sb.append(transactionId)
        sb.append(", sessionUrl=")
        sb.append(sessionUrl)
        sb.append(')')
        return sb.toString()
    }

    /**
     * The same instance is true at once, and any other type, null included, is false. Otherwise
     * the four strings are compared one by one and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StripeIntentState) {
            return false
        }
        val that = other
        if (sessionId != that.sessionId) {
            return false
        }
        if (stripepayKey != that.stripepayKey) {
            return false
        }
        if (transactionId != that.transactionId) {
            return false
        }
        return sessionUrl == that.sessionUrl
    }

}

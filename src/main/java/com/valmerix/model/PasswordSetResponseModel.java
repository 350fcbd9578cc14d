/*
 * Holds one boolean that Gson reads from the JSON key isPasswordSet, with value-based equality,
 * hashing and a readable string form.
 */
package com.valmerix.model;

import com.google.gson.annotations.SerializedName;

public final class PasswordSetResponseModel {

    @SerializedName("isPasswordSet")
    private final boolean isPasswordSet;

    /**
     * Starts the flag at false, so a response with no isPasswordSet key reads as false.
     */
    public PasswordSetResponseModel() {
        this.isPasswordSet = false;
    }

    public boolean getIsPasswordSet() {
        return isPasswordSet;
    }

    @Override
    public String toString() {
        return "PasswordSetResponseModel(isPasswordSet=" + isPasswordSet + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordSetResponseModel)) {
            return false;
        }
        PasswordSetResponseModel passwordSetResponseModel = (PasswordSetResponseModel) o;
        return isPasswordSet == passwordSetResponseModel.isPasswordSet;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal instances always hash alike.
        return isPasswordSet ? 1 : 0;
    }
}

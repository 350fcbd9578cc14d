package com.valmerix.retrofit2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one request, built with {@code new Builder().add(value, key)}. There is one
 * map; each name the code reads it by returns that map.
 */
public class CommonParams {
    private final Map<String, String> map;

    public CommonParams(Builder builder) {
        map = new LinkedHashMap<>(builder.map);
    }

    public Map<String, String> getMap() {
        return map;
    }

    public Map<String, String> toMap() {
        return map;
    }

    public Map<String, String> getParams() {
        return map;
    }

    public Map<String, String> asMap() {
        return map;
    }

    public Map<String, String> getParamMap() {
        return map;
    }

    public static class Builder {
        private final Map<String, String> map = new LinkedHashMap<>();

        /** Puts value under key; a null value leaves the field out. */
        public Builder add(String value, String key) {
            if (value != null) {
                map.put(key, value);
            }
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }

        /** Puts a number under key. */
        public Builder add(int value, String key) {
            return add(String.valueOf(value), key);
        }

        /** Puts a number under key. */
        public Builder add(long value, String key) {
            return add(String.valueOf(value), key);
        }
    }
}

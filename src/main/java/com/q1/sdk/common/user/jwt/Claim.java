/*
 * Wraps one decoded JWT claim value and converts it on request: each accessor turns the value into
 * text by string concatenation and parses that text, so a JSON number and a numeric string convert
 * alike, and a null value gives null.
 */
package com.q1.sdk.common.user.jwt;

import java.util.Date;

public class Claim {
    private final Object value;

    public Claim(Object value) {
        this.value = value;
    }

    public Boolean asBoolean() {
        return value == null ? null : Boolean.parseBoolean("" + value);
    }

    public Date asDate() {
        // Claim times are seconds since the epoch, so 1700000000 becomes the Date at 1700000000000
        // ms.
        long time = Long.parseLong(asString());
        return value == null ? null : new Date(time * 1000);
    }

    public Double asDouble() {
        return value == null ? null : Double.parseDouble("" + value);
    }

    public Integer asInt() {
        return value == null ? null : Integer.parseInt("" + value);
    }

    public Long asLong() {
        return value == null ? null : Long.parseLong("" + value);
    }

    public <T> T asObject(Class<T> tClass) {
        // Only casts, and tClass is never read, so a mismatched type fails later, at the caller's
        // assignment.
        return value == null ? null : (T) value;
    }

    public String asString() {
        return value == null ? null : "" + value;
    }

}

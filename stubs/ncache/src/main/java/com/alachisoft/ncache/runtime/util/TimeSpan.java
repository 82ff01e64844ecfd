// Stand-in for NCache's TimeSpan, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.util;

import java.io.Serializable;

/** A length of time, kept in milliseconds. */
public class TimeSpan implements Serializable {
    private final long _millis;

    public TimeSpan(int hours, int minutes, int seconds) {
        _millis = ((hours * 60L + minutes) * 60L + seconds) * 1000L;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeSpan && ((TimeSpan) obj)._millis == _millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(_millis);
    }

    /** [-]hh:mm:ss */
    @Override
    public String toString() {
        long s = Math.abs(_millis) / 1000;
        return String.format("%s%02d:%02d:%02d", _millis < 0 ? "-" : "", s / 3600, s / 60 % 60, s % 60);
    }
}

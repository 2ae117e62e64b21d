/*
 * Immutable record of three ints, a start and end time as longs, two strings and two more ints. A
 * shared TypedCreator built with 7 is its creator.
 */
package service;

import app.parcel.TypedCreator;

public final class PeriodicRecord {
    public static final TypedCreator CREATOR = new TypedCreator(7);

    public final int first;
    public final int second;
    public final int third;
    public final long startTime;
    public final long endTime;
    public final String name;
    public final String detail;
    public final int count;
    public final int extra;

    public PeriodicRecord(int first, int second, int third, long startTime, long endTime, String name, String detail, int count, int extra) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.detail = detail;
        this.count = count;
        this.extra = extra;
    }
}

/*
 * Immutable start and end pair; the constructor does not check that start is at most end.
 */
package app.records;

public final class Interval{

    public final long start;
    public final long end;

    public Interval(long start, long end){
        this.start = start;
        this.end = end;
    }

}

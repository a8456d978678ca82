/*
 * Mutable start and end pair, set by copying both bounds from a TimeSpan.
 */
package app.records;

import timing.TimeSpan;

public final class MutableInterval{

    public long start;
    public long end;

    public MutableInterval(TimeSpan range){
        this.start = range.start;
        this.end = range.end;
    }

}

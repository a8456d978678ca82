/*
 * A ThreadLocal whose per-thread starting value depends on kind, so each thread gets its own
 * PathMeasure, Path, float array, flag, counter, Random or date formatter instead of sharing one
 * across threads.
 */
package utils;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import common.SharedUtils;

public final class ScratchThreadLocal extends ThreadLocal {
    public final int kind;

    public ScratchThreadLocal(int i) {
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        // kind 0 gives PathMeasure, 1 and 2 Path, 3 float[4], 4 false, 5 0L, 6 Random, and any
        // other value the formatter.
        switch (this.kind) {
            case 0:
                return new PathMeasure();
            case 1:
                // Every branch of this inner switch returns a new Path, so kinds 1 and 2 behave
                // the same.
                switch (this.kind != 1 ? 0 : 1) {
                    case 0:
                    case 1:
                        return new Path();
                    default:
                        return new Path();
                }
            case 2:
                switch (this.kind != 1 ? 0 : 1) {
                    case 0:
                    case 1:
                        return new Path();
                    default:
                        return new Path();
                }
            case 3:
                return new float[4];
            case 4:
                return Boolean.FALSE;
            case 5:
                // Boxed to a Long.
                return 0L;
            case 6:
                return new Random();
            default:
                // Strict parsing in GMT with US names, so out-of-range fields fail rather than
                // roll over; SimpleDateFormat is not thread-safe, which one copy per thread
                // avoids.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(SharedUtils.GMT_ZONE);
                return simpleDateFormat;
        }
    }
}

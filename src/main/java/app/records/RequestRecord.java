/*
 * Bundles a callback interval, an item list, a source holder and a name into one record with final
 * fields.
 */
package app.records;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestRecord{

    public final SourceHolder holder;
    public final List items;
    public final Interval callback;
    public final String name;

    /**
     * The parameter order differs from the field order: callback comes first and holder third.
     */
    public RequestRecord(Interval callback, List items, SourceHolder holder, String name){
        this.callback = callback;
        this.items = items;
        this.holder = holder;
        this.name = name;
    }

    public static final int DEFAULT_FLAGS = 0;

    // The wrapped list is not kept.
    static {
        // Runs once, when the class is first initialized.
        Collections.unmodifiableList(new ArrayList<>());
    }

}

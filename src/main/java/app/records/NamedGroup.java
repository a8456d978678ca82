/*
 * Pairs a name with a raw List of items; the list reference is stored as passed, without copying.
 */
package app.records;

import app.storage.ValueHolder;

import java.util.Collections;
import java.util.List;

public final class NamedGroup{

    public final String name;
    public final List items;

    public NamedGroup(String name, List items){
        this.name = name;
        this.items = items;
    }

    public static final int DEFAULT_FLAGS = 0;

    // The wrapped list is not kept.
    static {
        // Runs once when the class is initialized; the cast throws ClassCastException if the
        // holder's second field is not a List.
        Collections.unmodifiableList((List) new ValueHolder(11).second);
    }

}

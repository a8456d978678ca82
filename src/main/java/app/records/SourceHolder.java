/*
 * Wraps a single RecordSource reference in a final field.
 */
package app.records;

import usecase.NotificationUseCase;

public final class SourceHolder{

    public final RecordSource source;

    public SourceHolder(RecordSource source){
        this.source = source;
    }

    public static final int DEFAULT_FLAGS = 0;

    // The created instance is not kept.
    static {
        // Runs once, when this class is first initialized.
        new NotificationUseCase(27);
    }

}

/*
 * Stateless singleton for the chat error state. Equality is by type and the hash and text are
 * fixed, so any ErrorState instance equals INSTANCE and hashes the same.
 */
package app.chat;

public final class ErrorState implements ChatState {
    public static final ErrorState INSTANCE = new ErrorState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -516237862;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}

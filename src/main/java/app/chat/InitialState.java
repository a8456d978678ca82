/*
 * Stateless singleton for the initial chat state. Equality is by type and the hash and text are
 * fixed, so every InitialState instance equals INSTANCE and hashes alike.
 */
package app.chat;

public final class InitialState implements ChatState {
    public static final InitialState INSTANCE = new InitialState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1243983510;
    }

    @Override
    public final String toString() {
        return "Initial";
    }
}

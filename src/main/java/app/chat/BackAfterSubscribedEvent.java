/*
 * Singleton chat state with value-style identity: equals accepts any object of this type and
 * rejects null and other types, hashCode is a fixed constant that agrees with it, and toString
 * returns a fixed label; the static block builds the one shared instance.
 */
package app.chat;

public final class BackAfterSubscribedEvent implements ChatState {
    public static final BackAfterSubscribedEvent instance;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean b = other instanceof BackAfterSubscribedEvent;
        BackAfterSubscribedEvent backAfterSubscribedEvent;
        if (b) {
            backAfterSubscribedEvent = (BackAfterSubscribedEvent) other;
        } else {
            backAfterSubscribedEvent = null;
        }
        return backAfterSubscribedEvent != null;
    }

    @Override
    public int hashCode() {
        return -187080767;
    }

    @Override
    public String toString() {
        return "BackAfterSubscribed";
    }

    static {
        instance = new BackAfterSubscribedEvent();
    }
}

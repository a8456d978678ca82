/*
 * Creates threads named lottie-<pool>-thread-<n>: each factory takes the next pool number from a
 * shared static counter and numbers its own threads from 1.
 */
package utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final String namePrefix;
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public LottieThreadFactory() {
        SecurityManager sm = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, else the creating
        // thread's group.
        this.group = sm != null ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Stack size 0 leaves the choice to the runtime.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        // Non-daemon threads can keep the process alive; priority 10 is Thread.MAX_PRIORITY.
        thread.setDaemon(false);
        thread.setPriority(10);
        return thread;
    }
}

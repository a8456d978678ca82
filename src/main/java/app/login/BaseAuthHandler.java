/*
 * Abstract base class holding one static lock shared by every subclass and caller.
 */
package app.login;

import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseAuthHandler extends n.b_2 {

  public static final ReentrantLock lock = new ReentrantLock();
}

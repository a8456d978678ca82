/*
 * Holds the suspended state of FreeMessageTracker.getRemainingFreeMessages: tracker and userId
 * survive a suspension, and on resume invokeSuspend re-enters the method with this object after
 * storing the delivered value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemainingMessagesContinuation extends ContinuationImpl {

   public FreeMessageTracker tracker;

   public long userId;

   public int label;

   public Object result;

   public final FreeMessageTracker owner;

   public RemainingMessagesContinuation(FreeMessageTracker temp, Continuation<? super RemainingMessagesContinuation> continuation) {

      super(continuation);
      this.owner = temp;
   }

   @Override
   public final Object invokeSuspend(Object object) {

      this.result = object;
      // Only the sign bit changes, keeping the saved step in the low bits.
      this.label |= Integer.MIN_VALUE;

      return owner.getRemainingFreeMessages(0L, this);
   }
}

/*
 * Holds the suspended state of FreeMessageTracker.incrementUsedCount: tracker and userId survive a
 * suspension, and invokeSuspend re-enters incrementUsedCount with this object after saving the
 * resume value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IncrementUsedContinuation extends ContinuationImpl {

   public FreeMessageTracker tracker;

   public long userId;

   public int label;

   public Object result;

   public final FreeMessageTracker owner;

   public IncrementUsedContinuation(FreeMessageTracker temp, Continuation<? super IncrementUsedContinuation> continuation) {

      super(continuation);
      this.owner = temp;
   }

   @Override
   public final Object invokeSuspend(Object object) {

      this.result = object;
      // Sets only the sign bit, so the step number in the low bits is kept.
      this.label |= Integer.MIN_VALUE;

      return owner.incrementUsedCount(0L, this);
   }
}

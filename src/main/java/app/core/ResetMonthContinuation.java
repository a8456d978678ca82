/*
 * Holds the suspended state of FreeMessageTracker.resetIfNewMonth, keeping tracker and userId
 * across a suspension; on resume it saves the value and re-enters resetIfNewMonth with this
 * object.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetMonthContinuation extends ContinuationImpl {

   public FreeMessageTracker tracker;

   public long userId;

   public int label;

   public Object result;

   public final FreeMessageTracker owner;

   public ResetMonthContinuation(FreeMessageTracker temp, Continuation<? super ResetMonthContinuation> continuation) {

      super(continuation);

      this.owner = temp;
   }

   @Override
   public final Object invokeSuspend(Object object) {

      this.result = object;
      // The sign bit marks a resume; the low bits still hold the step.
      this.label |= Integer.MIN_VALUE;

      return owner.resetIfNewMonth(0L, this);
   }
}

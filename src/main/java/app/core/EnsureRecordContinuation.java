/*
 * Holds the suspended state of FreeMessageTracker.ensureRecord: tracker and userId carry the
 * call's locals across a suspension, and invokeSuspend re-enters ensureRecord with this object
 * after storing the resume value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureRecordContinuation extends ContinuationImpl {

   public FreeMessageTracker tracker;
   public long userId;
   public int label;
   public Object result;

   public final FreeMessageTracker owner;

   public EnsureRecordContinuation(FreeMessageTracker temp, Continuation<? super EnsureRecordContinuation> continuation) {

      super(continuation);

      this.owner = temp;
   }

   @Override
   public final Object invokeSuspend(Object object) {

      this.result = object;
      // The sign bit marks a resume and keeps the saved step in the low bits.
      this.label |= Integer.MIN_VALUE;

      return owner.ensureRecord(0L, this);
   }
}

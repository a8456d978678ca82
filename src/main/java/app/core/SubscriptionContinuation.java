/*
 * Holds the suspended state of BillingRepository.checkSubscription, keeping first across a
 * suspension; on resume it stores the value, flags label and re-enters checkSubscription with this
 * object.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {

   public Object result;

   public int label;

   public BillingRepository first;

   public final BillingRepository owner;

   public SubscriptionContinuation(BillingRepository temp, Continuation<? super SubscriptionContinuation> continuation) {

      super(continuation);
      this.owner = temp;
   }

   @Override
   public final Object invokeSuspend(Object temp) {

      this.result = temp;
      // The sign bit marks the resume; the low bits keep the saved step.
      this.label |= Integer.MIN_VALUE;

      return this.owner.checkSubscription(this);
   }
}

/*
 * Holds the suspended state of BillingRepository.fetchPurchases between resumptions, so first,
 * second and result carry values across a suspension. When resumed, invokeSuspend stores the
 * incoming value, flags label and calls fetchPurchases again with this object.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaltaliaPurchaseContinuation extends ContinuationImpl {

   public BillingRepository first;

   public BillingRepository second;

   public Object result;

   public int label;

   public final BillingRepository owner;

   public CaltaliaPurchaseContinuation(BillingRepository temp, Continuation<? super CaltaliaPurchaseContinuation> continuation) {

      super(continuation);
      this.owner = temp;
   }

   @Override
   public final Object invokeSuspend(Object temp) {

      this.result = temp;
      // Setting the sign bit leaves the saved step in the low bits of label unchanged.
      label |= Integer.MIN_VALUE;

      return owner.fetchPurchases(this);
   }
}

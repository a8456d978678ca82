/*
 * Holds the suspended state of AiImageRepository.loadGlideImage; on resume it stores the delivered
 * value, flags label and calls loadGlideImage again with this object.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public final AiImageRepository owner;

   public FetchContinuation(AiImageRepository owner, Continuation continuation) {

      super(continuation);
      this.owner = owner;

   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      label |= Integer.MIN_VALUE;

      return owner.loadGlideImage(null, this);
   }
}

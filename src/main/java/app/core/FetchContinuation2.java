/*
 * Holds the suspended state of AiImageRepository.processAndCacheImage, keeping cacheKey, collector
 * and request across a suspension; on resume it stores the delivered value and re-enters
 * processAndCacheImage with this object.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation2 extends ContinuationImpl {

   public int label;

   public Object result;

   public final AiImageRepository owner;

   public Object cacheKey;

   public Object collector;
   public Object request;

   public FetchContinuation2(AiImageRepository owner, Continuation continuation) {

      super(continuation);

      this.owner = owner;

   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // Only the sign bit changes; the low bits of label keep the step to resume at.
      label |= Integer.MIN_VALUE;

      return this.owner.processAndCacheImage((Object) null, (Object) null, this);
   }
}

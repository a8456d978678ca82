/*
 * Holds the suspended state of AiImageRepository.loadBase64WithRetry; bitmap, index, stage, url,
 * cacheKey and owner carry the loop's locals across each suspension, and invokeSuspend re-enters
 * the method with this object after saving the resume value.
 */
package app.core;

import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadBitmapContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public AiImageRepository owner;

   public final AiImageRepository repository;

   public Bitmap bitmap;

   public int index;

   public int stage;

   public String url;

   public String cacheKey;

   public LoadBitmapContinuation(AiImageRepository repository, Continuation continuation) {

      super(continuation);

      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // The sign bit marks the resume; the low bits still name the step.
      this.label |= Integer.MIN_VALUE;

      return repository.loadBase64WithRetry(null, null, this);
   }
}

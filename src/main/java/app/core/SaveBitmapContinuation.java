/*
 * Holds the suspended state of AiImageRepository.loadGlideWithRetry; bitmap, index, stage, url,
 * cacheKey and owner carry the loop's locals across each suspension, and invokeSuspend re-enters
 * the method with this object.
 */
package app.core;

import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveBitmapContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public AiImageRepository owner;

   public final AiImageRepository repository;

   public Bitmap bitmap;

   public int index;

   public int stage;

   public String url;

   public String cacheKey;

   public SaveBitmapContinuation(AiImageRepository repository, Continuation continuation) {

      super(continuation);

      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // The sign bit flags a resume and leaves the saved step in the low bits.
      this.label |= Integer.MIN_VALUE;

      return repository.loadGlideWithRetry(null, null, this);
   }
}

/*
 * Holds the suspended state of AiImageRepository.loadBase64Image, keeping reader across a
 * suspension; on resume it stores the value, flags label and re-enters loadBase64Image with this
 * object.
 */
package app.core;

import java.io.BufferedReader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadLineContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public final AiImageRepository owner;

   public BufferedReader reader;

   public ReadLineContinuation(AiImageRepository owner, Continuation continuation) {

      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         this.result = result;
         // The sign bit marks a resume while the low bits keep the step.
         this.label |= Integer.MIN_VALUE;

         return owner.loadBase64Image(null, this);
      } catch (Throwable undeclared) {
         // Whatever loadBase64Image throws leaves unchanged, checked or not.
         throw rethrow(undeclared);
      }
   }

   // Пробрасывает проверяемое исключение без объявления
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

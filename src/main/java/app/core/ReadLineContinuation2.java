/*
 * Reads one line from reader as a suspend lambda. invoke makes a fresh copy bound to the given
 * continuation and runs its body at once, so the read blocks the calling thread. At end of stream
 * the result is null, and an IOException passes through unchanged.
 */
package app.core;

import java.io.BufferedReader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadLineContinuation2 extends SuspendLambda implements Function2 {

   /**
    * The reader is shared with every copy that create makes, so each run consumes the next line of
    * the same stream.
    */
   public final BufferedReader reader;

   public ReadLineContinuation2(BufferedReader temp1, Continuation<? super ReadLineContinuation2> continuation) {

      super(2, continuation);
      this.reader = temp1;
   }

   @Override
   public final Continuation create(Object object, Continuation continuation) {
      return new ReadLineContinuation2(this.reader, continuation);
   }

   @Override
   public final Object invoke(Object object, Object obj2) {
      // Unit as the first resume value lets throwOnFailure pass and the read happen.
      return ((ReadLineContinuation2) create((CoroutineScope) object, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

         // A failure handed in as the resume value is thrown before anything is read.
         ResultKt.throwOnFailure(object);
         return this.reader.readLine();
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Пробрасывает проверяемое исключение без объявления
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

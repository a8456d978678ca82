/*
 * Opens an input stream for url as a suspend lambda. invoke makes a fresh copy bound to the given
 * continuation and runs it straight away, so the stream opens on the calling thread. The stream is
 * not closed here; whoever receives it must close it.
 */
package app.core;

import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenStreamContinuation extends SuspendLambda implements Function2 {

   public final URL url;

   public OpenStreamContinuation(URL url, Continuation<? super OpenStreamContinuation> continuation) {

      super(2, continuation);
      this.url = url;
   }

   @Override
   public final Continuation create(Object object, Continuation continuation) {
      return new OpenStreamContinuation(this.url, continuation);
   }

   @Override
   public final Object invoke(Object object, Object obj2) {

      // Unit as the first resume value lets throwOnFailure pass.
      return ((OpenStreamContinuation) create((CoroutineScope) object, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      try {
         CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failed resume value is thrown before the connection is attempted.
         ResultKt.throwOnFailure(object);

         return this.url.openStream();
      } catch (Throwable undeclared) {
         // An IOException from openStream leaves as is, without being wrapped.
         throw rethrow(undeclared);
      }
   }

   // Пробрасывает проверяемое исключение без объявления
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

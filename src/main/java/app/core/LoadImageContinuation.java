/*
 * Runs one Glide bitmap load for url as a suspend lambda. invoke builds a fresh copy bound to the
 * given continuation and runs its body at once, which blocks the calling thread until the bitmap
 * arrives or the request fails. Whatever the load throws, checked or not, leaves unchanged through
 * rethrow.
 */
package app.core;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadImageContinuation extends SuspendLambda implements Function2 {

   public final String url;
   public final AiImageRepository owner;

   public LoadImageContinuation(AiImageRepository temp1, String temp2, Continuation continuation) {

      super(2, continuation);

      this.owner = temp1;
      this.url = temp2;
   }

   @Override
   public final Continuation create(Object object, Continuation continuation) {
      return new LoadImageContinuation(this.owner, this.url, continuation);
   }

   @Override
   public final Object invoke(Object object, Object obj2) {
      // Unit is passed as the first resume value so throwOnFailure lets the body run.
      return ((LoadImageContinuation) create((CoroutineScope) object, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      try {
         CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failure delivered as the resume value is thrown here, before any load starts.
         ResultKt.throwOnFailure(object);

         // Синхронная загрузка картинки с таймаутом 10 секунд
         return Glide.with(this.owner.context)
            .asBitmap()
            .set(HttpGlideUrlLoader.TIMEOUT, 10000)
            .load(this.url)
            .submit()
            .get();
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Пробрасывает проверяемое исключение без объявления
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // This method never returns normally; its RuntimeException return type only lets callers
      // write throw rethrow(...) so the compiler sees the branch end.
      throw (T) thrown;
   }
}

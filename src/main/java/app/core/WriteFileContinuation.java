/*
 * Writes the current contents of buffer to file as a suspend lambda that never suspends. invoke
 * makes a fresh copy and runs it at once, so the write blocks the calling thread. Any existing
 * file content is replaced, because the stream is opened without append, and an IOException leaves
 * unchanged through rethrow.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WriteFileContinuation extends SuspendLambda implements Function2 {

   public final File file;

   public final ByteArrayOutputStream buffer;

   public WriteFileContinuation(File temp1, ByteArrayOutputStream temp2, Continuation continuation) {

      super(2, continuation);

      this.file = temp1;
      this.buffer = temp2;
   }

   @Override
   public final Continuation create(Object object, Continuation continuation) {
      return new WriteFileContinuation(this.file, this.buffer, continuation);
   }

   @Override
   public final Object invoke(Object object, Object obj2) {

      return ((WriteFileContinuation) create((CoroutineScope) object, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(object);

         // Opening the file creates it if needed; a missing parent directory makes this throw
         // FileNotFoundException.
         FileOutputStream fileOutputStream = new FileOutputStream(this.file);
         // toByteArray copies what the buffer holds right now; bytes written to the buffer later
         // are not included.
         fileOutputStream.write(this.buffer.toByteArray());

         // The file is flushed and closed before Unit is returned, so the data has been handed to
         // the file when the lambda completes.
         fileOutputStream.flush();
         fileOutputStream.close();

         return Unit.INSTANCE;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Пробрасывает проверяемое исключение без объявления
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

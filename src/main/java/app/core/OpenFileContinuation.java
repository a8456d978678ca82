/*
 * Holds the suspended state of FileUtils.openFile, keeping file across a suspension; on resume it
 * saves the delivered value and re-enters openFile with this object.
 */
package app.core;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenFileContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public final FileUtils owner;

   public File file;

   public OpenFileContinuation(FileUtils owner, Continuation continuation) {

      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // The sign bit flags a resume; the low bits keep the saved step.
      label |= Integer.MIN_VALUE;

      return owner.openFile((File) null, this);
   }
}

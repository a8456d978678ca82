/*
 * Holds the suspended state of ChatRepositoryImpl.getChatMessages; owner carries a local across a
 * suspension, and invokeSuspend re-enters getChatMessages with this object after storing the value
 * it was resumed with.
 */
package app.core;

import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadChatContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public ChatRepositoryImpl owner;

   public final ChatRepositoryImpl repository;

   public LoadChatContinuation(ChatRepositoryImpl repository, Continuation<? super LoadChatContinuation> continuation) {

      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // Only the sign bit is set, so the saved step in the low bits survives.
      label |= Integer.MIN_VALUE;

      return repository.getChatMessages(0L, this);
   }
}

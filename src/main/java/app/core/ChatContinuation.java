/*
 * Keeps the suspended state of ChatRepositoryImpl.clearChatHistory: label is the step to resume
 * at, result the value delivered on resume, and owner and chatId carry locals across the
 * suspension.
 */
package app.core;

import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public ChatRepositoryImpl owner;

   public final ChatRepositoryImpl repository;

   public String chatId;

   public ChatContinuation(ChatRepositoryImpl repository, Continuation<? super ChatContinuation> continuation) {

      super(continuation);

      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // Setting the sign bit marks a resume while the low bits of label still hold the saved step.
      label |= Integer.MIN_VALUE;

      return repository.clearChatHistory(null, this);
   }
}

/*
 * Keeps the suspended state of ChatRepositoryImpl.requestChatResponse: stateFlow carries the flow
 * across a suspension, label the step to resume at, and result the value handed back on resume.
 */
package app.core;

import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChatContinuation2 extends ContinuationImpl {

   public int label;

   public Object result;

   public MutableStateFlow stateFlow;

   public final ChatRepositoryImpl repository;

   public ChatContinuation2(ChatRepositoryImpl repository, Continuation<? super ChatContinuation2> continuation) {

      super(continuation);
      this.repository = repository;

   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // The sign bit flags a resume; the low bits of label still hold the step the call stopped
      // at.
      label |= Integer.MIN_VALUE;

      return repository.requestChatResponse(null, this);
   }
}

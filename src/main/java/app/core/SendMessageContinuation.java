/*
 * Starts a chat request by passing the message list to repository.communication.sendMessage along
 * with three callbacks. The callbacks share the state flow collector, and the first two also share
 * one mutable string holder. The body returns Unit as soon as sendMessage returns, so this lambda
 * does not wait for any reply; later results can only reach the flow through the callbacks.
 */
package app.core;

import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl;

import java.util.List;

import app.datastore.ActionRunner;
import app.dispatch.ErrorDispatcher;
import app.ui.callbacks.CallbackDispatcher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SendMessageContinuation extends SuspendLambda implements Function2 {

   public final List messages;

   public final MutableStateFlow collector;

   public final ChatRepositoryImpl repository;

   public SendMessageContinuation(ChatRepositoryImpl temp1, List temp2, MutableStateFlow temp3, Continuation<? super SendMessageContinuation> continuation) {

      super(2, continuation);
      this.repository = temp1;
      this.messages = temp2;
      this.collector = temp3;
   }

   @Override
   public final Continuation create(Object p1, Continuation continuation) {
      // Each copy reuses the same repository, message list and flow, so running it again sends the
      // same messages to the same collector.
      return new SendMessageContinuation(repository, messages, collector, continuation);
   }

   @Override
   public final Object invoke(Object object, Object obj2) {
      return ((SendMessageContinuation)create((CoroutineScope)object, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {

      CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(object);
      // One holder, starting as an empty string, is given to both CallbackDispatcher and
      // ActionRunner so they work on the same text; ErrorDispatcher gets only the flow.
      Ref.ObjectRef string = new Ref.ObjectRef();
      string.element = "";

      repository.communication.sendMessage(
         messages,
         new CallbackDispatcher(string, 5, collector),
         new ActionRunner(collector, 2, string),
         new ErrorDispatcher(8, collector)
      );

      return Unit.INSTANCE;
   }
}

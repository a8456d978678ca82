/*
 * Reads the current user's coin count from the repository and publishes it on coinsFlow, as a
 * suspend lambda whose body never suspends. invoke builds a fresh copy bound to the given
 * continuation and runs it straight away.
 */
package app.core;

import com.lordetix.zenvato.domain.entities.Coins;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateCoinsContinuation extends SuspendLambda implements Function2 {

   public final UserRepositoryImpl owner;

   public UpdateCoinsContinuation(UserRepositoryImpl temp, Continuation<? super UpdateCoinsContinuation> continuation) {

      super(2, continuation);

      this.owner = temp;

   }

   @Override
   public final Continuation create(Object object, Continuation continuation) {
      return new UpdateCoinsContinuation(this.owner, continuation);
   }

   @Override
   public final Object invoke(Object object, Object obj2) {
      // Unit as the first resume value lets throwOnFailure pass.
      return ((UpdateCoinsContinuation)create((CoroutineScope) object, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {

      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

      // A failure handed in on resume is thrown before the user is read.
      ResultKt.throwOnFailure(object);

      int intValue = this.owner.getUser().getCoins();

      // Both Coins fields get the same count; for example 40 coins publishes Coins(40, 40).
      this.owner.coinsFlow.setValue(new Coins(intValue, intValue));

      return Unit.INSTANCE;
   }
}

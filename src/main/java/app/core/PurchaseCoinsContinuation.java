/*
 * Credits coins to the user after a purchase result arrives, as a suspend lambda that runs its
 * whole body without suspending. The credited amount is multiplier times the number of products in
 * the purchase, with a missing purchase or product list counted as one.
 */
package app.core;

import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.CaltaliaPurchaseResult;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseCoinsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Its userRepository must be a UserRepositoryImpl, because the body casts it to that class
    * before adding coins.
    */
   public final BillingRepository repository;

   public final CaltaliaPurchaseResult result;

   public final int multiplier;

   public PurchaseCoinsContinuation(CaltaliaPurchaseResult temp1, BillingRepository temp2, int temp3, Continuation<Object> continuation) {

      super(2, continuation);

      this.result = temp1;
      this.repository = temp2;
      this.multiplier = temp3;
   }

   @Override
   public final Continuation create(Object object, Continuation continuation) {
      return new PurchaseCoinsContinuation(this.result, this.repository, this.multiplier, continuation);
   }

   @Override
   public final Object invoke(Object object, Object obj2) {
      return ((PurchaseCoinsContinuation)create((CoroutineScope) object, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {

      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(object);

      Purchase purchase = this.result.getPurchase();
      // Starts at 1 so a null purchase or null product list still credits one unit; for example 3
      // products with multiplier 50 add 150 coins, and no purchase adds 50.
      int intValue = 1;

      if (purchase != null) {

         List products = purchase.getProducts();

         if (products != null) {
            intValue = products.size();
         }
      }

      // Пустой список продуктов считается одной покупкой
      int count = intValue != 0 ? intValue : 1;

      ((UserRepositoryImpl) this.repository.userRepository).addCoins(this.multiplier * count);

      // Returns once addCoins has returned.
      return Unit.INSTANCE;
   }
}

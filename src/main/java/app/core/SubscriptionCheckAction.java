/*
 * Turns the three callback arguments of a subscription check into a value on the state flow. Any
 * active entry in the list and a non-null error each set the flow in turn, and the last step then
 * sets it again from Caltalia.INSTANCE.hasActiveSubscription, so the final value after a call is
 * SubscriptionActive or SubscriptionInactive.
 */
package app.core;

import com.caltalia.sdk.Caltalia;
import com.caltalia.sdk.CaltaliaError;
import com.caltalia.sdk.domain.CaltaliaSubscription;

import java.util.List;

import app.domain.SubscriptionActive;
import app.domain.SubscriptionError;
import app.domain.SubscriptionInactive;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Callback that sets the subscription state flow from an CaltaLia subscription check.
 */
public final class SubscriptionCheckAction extends Lambda implements Function3 {

   /**
    * Typed as Object but cast to MutableStateFlow on every call, so it must hold the flow passed
    * to the constructor.
    */
   public final Object state;

   public SubscriptionCheckAction(MutableStateFlow mutable) {

      super(3);
      this.state = mutable;
   }

   @Override
   public final Object invoke(Object object, Object obj2, Object obj3) {

      // The second argument is never read.
      List list = (List) object;

      CaltaliaError error = (CaltaliaError) obj3;
      SubscriptionActive active = SubscriptionActive.INSTANCE;
      MutableStateFlow flow = (MutableStateFlow) this.state;

      if (list != null) {

         // A null list skips this loop; each active entry sets the same SubscriptionActive value,
         // so several active entries leave the same value as one.
         for (CaltaliaSubscription subscription : (Iterable<CaltaliaSubscription>) list) {
            if (subscription.isActive()) {
               flow.setValue(active);
            }
         }
      }

      if (error != null) {
         flow.setValue(SubscriptionError.INSTANCE);
      }

      // For example, a list with one active entry and no error, with hasActiveSubscription false,
      // sets Active first and then Inactive.
      boolean hasActiveSubscription = Caltalia.INSTANCE.hasActiveSubscription();

      if (hasActiveSubscription) {
         flow.setValue(active);
      } else {
         flow.setValue(SubscriptionInactive.INSTANCE);
      }

      return Unit.INSTANCE;
   }
}

/*
 * Supplies a shared three-argument callback, held in INSTANCE, that takes two lists and an error
 * and returns Unit.
 */
package app.core;

import com.caltalia.sdk.CaltaliaError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op callback for CaltaLia results; every argument is ignored.
 */
public final class EmptyCheckAction extends Lambda implements Function3 {

   public static final EmptyCheckAction INSTANCE = new EmptyCheckAction();

   public EmptyCheckAction() {
      // The 3 given to Lambda is the function's arity.
      super(3);
   }

   @Override
   public final Object invoke(Object object, Object obj2, Object obj3) {

      // The casts still run, so a non-List first or second argument or a non-CaltaliaError third
      // one throws ClassCastException; null passes every cast.
      List list = (List) object;
      list = (List) obj2;
      CaltaliaError error = (CaltaliaError) obj3;

      return Unit.INSTANCE;
   }
}

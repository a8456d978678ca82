/*
 * Provides one of five objects chosen by kind, building it from three injected providers each time
 * get is called. Every case calls get on first, second and third in that order and casts each
 * value to the type its constructor expects, so the providers passed in must match the kind.
 * Nothing is cached: each get call builds a fresh object.
 */
package app.core;

import android.content.Context;

import com.lordetix.zenvato.data.database.ChatHistoryDao;
import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.mappers.CharacterMapper;
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi;

import javax.inject.Provider;

import com.lordetix.zenvato.domain.repositories.UserRepository;
import app.paywall.PaywallViewModel;
import shop.ShopViewModel;
import app.usecases.CaltaLiaUseCase;
import app.usecases.BillingImageUseCase;
import app.username.UserNameViewModel;

public final class DependencyFactory implements Provider
{
   /**
    * Selects the branch in get: 0 image repository, 1 database holder, 2 shop view model, 3
    * paywall view model, any other value the user name view model.
    */
   public final int kind;
   public final Provider first;
   public final Provider second;
   public final Provider third;

   public DependencyFactory(Provider temp1, Provider temp2, Provider temp3, int i) {

      this.kind = i;
      this.first = temp1;
      this.second = temp2;
      this.third = temp3;
   }

   @Override
   public final Object get() {

      int kind = this.kind;
      Provider third = this.third;
      Provider second = this.second;
      Provider first = this.first;

      // A provider whose value has the wrong type for the chosen kind fails with
      // ClassCastException at its cast, before any constructor runs.
      switch (kind) {
         case 0:
         {
            Context context = (Context) first.get();
            DiffusionApi api = (DiffusionApi) second.get();

            return new AiImageRepository(context, api, (BitmapSaver) third.get());
         }

         case 1:
         {
            GirlCreateDao girlCreateDao = (GirlCreateDao) first.get();
            CharacterMapper mapper = (CharacterMapper) second.get();

            return new DatabaseHolder(girlCreateDao, mapper, (ChatHistoryDao) third.get());
         }

         case 2:
         {
            BillingRepository billingRepository = (BillingRepository) first.get();
            UserRepository userRepository = (UserRepository) second.get();

            return new ShopViewModel(billingRepository, userRepository, (CaltaLiaUseCase) third.get());
         }

         case 3:
         {
            CaltaLiaUseCase caltaLiaUseCase = (CaltaLiaUseCase) first.get();
            BillingImageUseCase purchaseUseCase = (BillingImageUseCase) second.get();

            // Kind 3 takes the CaltaLia use case first and UserRepository third, unlike kind 2.
            return new PaywallViewModel(caltaLiaUseCase, purchaseUseCase, (UserRepository) third.get());
         }

         // Any kind outside 0 to 3 lands here, including negative values; for example kind 7 or
         // kind -1 builds a UserNameViewModel.
         default:
         {
            Context context = (Context) first.get();
            UserRepository userRepository = (UserRepository) second.get();

            return new UserNameViewModel(context, userRepository, (CaltaLiaUseCase) third.get());
         }
      }
   }
}

/*
 * Builds one of ten objects selected by kind from two injected providers. Each get call reads
 * first and then second, casts the values to the constructor's parameter types and returns a new
 * instance, so nothing is cached and providers must be passed in the order their kind expects. A
 * provider whose value has the wrong type fails with ClassCastException at the cast.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.database.OpenImagesDao;
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDao;
import com.lordetix.zenvato.data.database.UserDao;
import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

import app.characters.usecases.PaywallStatusViewModel;
import app.createcharacter.CreateCharacterViewModel;
import app.domain.AppHudRepository;
import com.lordetix.zenvato.domain.repositories.FreeMessageCounter;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import app.misc.AppPrefs;
import app.usecases.CaltaLiaUseCase;
import app.usecases.CharactersUseCase;
import app.usecases.FreeMessageUseCase;
import app.usecases.GalleryImageUseCase;
import gallery.GalleryShareController;

public final class ServiceFactory implements Provider {

   /**
    * Selects the branch in get: 0 to 8 each name one constructor, and any other value, negative
    * ones included, builds a GalleryShareController.
    */
   public final int kind;
   public final Provider first;
   public final Provider second;

   public ServiceFactory(Provider temp1, Provider temp2, int temp3) {

      this.kind = temp3;
      this.first = temp1;
      this.second = temp2;
   }

   @Override
   public final Object get() {

      int kind = this.kind;
      Provider second = this.second;
      Provider first = this.first;

      // For example kind 4 reads a Context and a UserDao and returns a new UserRepositoryImpl,
      // while kind 0 reads an Application and a UserRepository and returns a new
      // BillingRepository.
      switch (kind) {

         case 0:
         {
            Application application = (Application) first.get();

            // The Application comes from the first provider, so that provider must yield an
            // Application and not merely any Context.
            return new BillingRepository(application, (UserRepository) second.get());
         }

         case 1:
         {
            OpenImagesDao openImagesDao = (OpenImagesDao) first.get();

            return new GalleryItemLoader(openImagesDao, (OpenTomorrowGalleryDao) second.get());
         }

         case 2:
         {
            Context context = (Context) first.get();

            return new ImageAccessPolicy(context, (GirlCreateDao) second.get());
         }

         case 3:
         {
            FirebaseFirestore firestore = (FirebaseFirestore) first.get();

            return new FirestoreDataSource(firestore, (AppPrefs) second.get());
         }

         case 4:
         {
            Context context = (Context) first.get();

            return new UserRepositoryImpl(context, (UserDao) second.get());
         }

         case 5:
         {
            FreeMessageCounter freeMessageCounter = (FreeMessageCounter) first.get();

            return new FreeMessageUseCase(freeMessageCounter, (AppHudRepository) second.get());
         }

         case 6:
         {
            CaltaLiaUseCase caltaLiaUseCase = (CaltaLiaUseCase) first.get();

            return new PaywallStatusViewModel(caltaLiaUseCase, (CharactersUseCase) second.get());
         }

         // Kinds 7 and 8 take CharactersUseCase first but pass CaltaLiaUseCase first to the
         // constructor.
         case 7:
         {
            CharactersUseCase charactersUseCase = (CharactersUseCase) first.get();
            CaltaLiaUseCase caltaLiaUseCase = (CaltaLiaUseCase) second.get();

            return new CreateCharacterViewModel(caltaLiaUseCase, charactersUseCase);
         }

         case 8:
         {
            CharactersUseCase charactersUseCase = (CharactersUseCase) first.get();
            CaltaLiaUseCase caltaLiaUseCase = (CaltaLiaUseCase) second.get();

            // The fully qualified name is needed because the simple name CreateCharacterViewModel
            // already refers to the class imported from app.createcharacter, used in case 7.
            return new app.character.create.CreateCharacterViewModel(caltaLiaUseCase, charactersUseCase);
         }

         // Reached for any kind other than 0 to 8, for example 9 or -1.
         default:
         {
            GalleryImageUseCase galleryImageUseCase = (GalleryImageUseCase) first.get();

            return new GalleryShareController(galleryImageUseCase, (CaltaLiaUseCase) second.get());
         }
      }
   }
}

/*
 * A javax.inject Provider whose get builds a fresh object on every call from five injected
 * providers, with the id chosen at construction selecting the recipe. Id 0 returns a WorkerCreator
 * lambda, and id 2 returns a new SplashViewModel. Every other id, including 1, throws. The
 * providers are raw and each result is cast, so the wiring must supply the types in the order each
 * case reads them.
 */
package app.factories;

import com.lordetix.zenvato.data.database.ChatHistoryDao;
import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.mappers.CharacterMapper;
import com.lordetix.zenvato.data.network.ApiServiceBackground;
import com.lordetix.zenvato.data.utils.workmanager.InAppNotificationWorkManager;

import javax.inject.Provider;

import app.core.IntegritySession;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import app.splash.SplashViewModel;
import app.usecases.CaltaLiaUseCase;
import app.usecases.CharactersUseCase;
import app.usecases.ImagesForCreationUseCase;
import app.work.WorkerCreator;

/**
 * Provider whose id selects what to build from five injected providers: 0 the in-app notification
 * worker creator, 2 the splash view model.
 */
public final class ArgumentFactory implements Provider {

   /**
    * Fixed at construction; it selects the branch of get on every call.
    */
   public final int id;
   public final Provider first;
   public final Provider second;
   public final Provider third;
   public final Provider fourth;
   public final Provider fifth;

   public ArgumentFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int id) {
      this.id = id;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   @Override
   public final Object get() {
      switch (id) {
         case 0: {
            // The five dependencies are fetched once per get and captured by the lambda, so every
            // worker made by the returned creator shares these same instances.
            ApiServiceBackground api = (ApiServiceBackground) first.get();
            GirlCreateDao girlCreateDao = (GirlCreateDao) second.get();
            ChatHistoryDao chatDao = (ChatHistoryDao) third.get();
            CharacterMapper mapper = (CharacterMapper) fourth.get();
            UserRepository userRepository = (UserRepository) fifth.get();
            // Each call of the returned creator builds a new InAppNotificationWorkManager from the
            // context and params it receives, plus the captured dependencies.
            return (WorkerCreator) (context, params) -> new InAppNotificationWorkManager(
                  context, params, api, girlCreateDao, chatDao, mapper, userRepository);
         }
         case 2:
            // Provider order matters: first images, second characters, third CaltaLiaUseCase,
            // fourth IntegritySession, fifth UserRepository. A different order fails with
            // ClassCastException.
            return new SplashViewModel((ImagesForCreationUseCase) first.get(), (CharactersUseCase) second.get(),
                  (CaltaLiaUseCase) third.get(), (IntegritySession) fourth.get(), (UserRepository) fifth.get());
         default:
            // Any id without a case fails here.
            throw new IllegalStateException("ArgumentFactory has no binding " + id);
      }
   }
}

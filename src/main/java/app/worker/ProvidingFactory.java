/*
 * One Provider class stands in for eight bindings. The id fixed at construction chooses a switch
 * branch. get() then pulls one value from each of the four held providers, casts it and passes it,
 * in order, to a constructor. Nothing is cached, so every get() call builds a fresh object and
 * calls the held providers again.
 */
package app.worker;

import com.lordetix.zenvato.data.database.ChatHistoryDao;
import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.mappers.CharacterMapper;
import com.lordetix.zenvato.data.mappers.MessageMapper;
import com.lordetix.zenvato.data.network.ApiServiceBackground;
import com.lordetix.zenvato.data.network.ApiServiceForeground;
import com.lordetix.zenvato.data.network.ChatCommunication;
import com.lordetix.zenvato.data.repositoriesimpl.ChatRepositoryImpl;

import javax.inject.Provider;

import app.domain.AppHudRepository;
import app.domain.NotificationRepositoryHolder;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import app.gallery.GalleryViewModel;
import app.main.helpers.MainViewModel;
import app.domain.ImageAccessRegistry;
import app.usecases.CaltaLiaUseCase;
import app.usecases.CharactersUseCase;
import app.usecases.ChatUseCase;
import app.usecases.DataSourceHolder;
import app.usecases.GalleryImageUseCase;
import com.lordetix.zenvato.domain.repositories.ChatRepository;

/**
 * Provider whose id selects what to build from four injected providers: 0 to 3 the push worker
 * creators, 4 the chat repository, 5 the in-app image notification worker creator, 6 the gallery
 * view model, 7 the main screen's view model.
 */
public final class ProvidingFactory implements Provider {

   /**
    * This is fixed per instance. Branches 0 to 3 also pass it on to the built object, so those
    * four bindings share one constructor and differ only in this value.
    */
   public final int id;
   /**
    * These are raw providers, so their element types are checked only by the casts in get().
    * Providers given in the wrong order surface as a ClassCastException when get() runs, not when
    * this object is created.
    */
   public final Provider first;
   public final Provider second;
   public final Provider third;
   public final Provider fourth;

   public ProvidingFactory(Provider first, Provider second, Provider third, Provider fourth, int id) {
      this.id = id;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object get() {
      switch (id) {
         case 0:
         case 1:
         case 2:
         case 3:
            // The same four arguments serve ids 0 to 3, and the id is handed on. For example, id 2
            // builds a PushWorkerFactory that receives 2.
            return new PushWorkerFactory((ApiServiceBackground) first.get(), (GirlCreateDao) second.get(),
                  (ChatHistoryDao) third.get(), (UserRepository) fourth.get(), id);
         case 4:
            return new ChatRepositoryImpl((ChatCommunication) first.get(), (ChatHistoryDao) second.get(),
                  (MessageMapper) third.get(), (ApiServiceForeground) fourth.get());
         case 5:
            // This is a different constructor from the one above and takes no id. Here the
            // providers must supply a DAO, a mapper, a use case and a registry, in that order.
            return new PushWorkerFactory((GirlCreateDao) first.get(), (CharacterMapper) second.get(),
                  (ChatUseCase) third.get(), (ImageAccessRegistry) fourth.get());
         case 6:
            return new GalleryViewModel((DataSourceHolder) first.get(), (CaltaLiaUseCase) second.get(),
                  (CharactersUseCase) third.get(), (GalleryImageUseCase) fourth.get());
         case 7:
            return new MainViewModel((AppHudRepository) first.get(), (NotificationRepositoryHolder) second.get(),
                  (ChatRepository) third.get(), (CaltaLiaUseCase) fourth.get());
         default:
            // Any id outside 0 to 7, such as 8 or -1, fails here on every get() call, not at
            // construction.
            throw new IllegalStateException("ProvidingFactory has no binding " + id);
      }
   }
}

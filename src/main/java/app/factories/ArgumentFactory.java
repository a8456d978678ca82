package app.factories;

import javax.inject.Provider;

import app.core.IntegritySession;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import app.splash.SplashViewModel;
import app.usecases.CaltaLiaUseCase;
import app.usecases.CharactersUseCase;
import app.usecases.ImagesForCreationUseCase;

/**
 * Provider whose id selects what to build from five injected providers: 2 the splash view model.
 */
public final class ArgumentFactory implements Provider {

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
         case 2:
            return new SplashViewModel((ImagesForCreationUseCase) first.get(), (CharactersUseCase) second.get(),
                  (CaltaLiaUseCase) third.get(), (IntegritySession) fourth.get(), (UserRepository) fifth.get());
         default:
            throw new IllegalStateException("ArgumentFactory has no binding " + id);
      }
   }
}

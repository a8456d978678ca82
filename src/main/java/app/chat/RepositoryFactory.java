/*
 * Provider that builds a new ChatViewModel on every get call, pulling each constructor dependency
 * from its own provider. Each get asks all eight providers once, so whether dependencies are
 * shared between view models is decided by those providers, not by this class.
 */
package app.chat;

import app.domain.ImageAccessRegistry;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import app.usecases.CaltaLiaUseCase;
import app.usecases.ChatUseCase;
import app.usecases.FreeMessageUseCase;
import app.usecases.InAppNotificationUseCase;
import app.usecases.RatingUseCase;

import com.lordetix.zenvato.data.database.GirlCreateDao;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider {
    public final Provider settingsProvider;
    public final Provider profileProvider;
    public final Provider chatProvider;
    public final Provider userProvider;
    public final Provider modelProvider;
    public final Provider daoProvider;
    public final Provider messageProvider;
    public final Provider girlProvider;

    public RepositoryFactory(Provider settingsProvider, Provider profileProvider, Provider chatProvider, Provider userProvider, Provider modelProvider, Provider daoProvider, Provider messageProvider, Provider girlProvider) {
        this.settingsProvider = settingsProvider;
        this.profileProvider = profileProvider;
        this.chatProvider = chatProvider;
        this.userProvider = userProvider;
        this.modelProvider = modelProvider;
        this.daoProvider = daoProvider;
        this.messageProvider = messageProvider;
        this.girlProvider = girlProvider;
    }

    @Override
    public final Object get() {
        // The casts follow argument position, not field names. settingsProvider must yield a
        // FreeMessageUseCase, profileProvider a ChatUseCase, chatProvider a CaltaLiaUseCase,
        // userProvider a RatingUseCase, modelProvider an InAppNotificationUseCase, daoProvider a
        // GirlCreateDao, messageProvider an ImageAccessRegistry and girlProvider a UserRepository;
        // any other type throws ClassCastException.
        return new ChatViewModel((FreeMessageUseCase) this.settingsProvider.get(), (ChatUseCase) this.profileProvider.get(), (CaltaLiaUseCase) this.chatProvider.get(), (RatingUseCase) this.userProvider.get(), (InAppNotificationUseCase) this.modelProvider.get(), (GirlCreateDao) this.daoProvider.get(), (ImageAccessRegistry) this.messageProvider.get(), (UserRepository) this.girlProvider.get());
    }
}

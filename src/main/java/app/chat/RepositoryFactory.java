package app.chat;

import app.domain.ImageAccessRegistry;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import app.usecases.CaltaLiaUseCase;
import app.usecases.ChatUseCase;
import app.usecases.FreeMessageUseCase;
import app.usecases.InAppNotificationUseCase;
import app.usecases.RatingUseCase;

import com.lordetix.zenvato.data.database.GirlCreateDao;

/**
 * Builds a new ChatViewModel on each get call; providers are read only then, so each dependency is
 * resolved lazily per instance.
 */
public final class RepositoryFactory implements ce.a_2 {
    public final ce.a_2 settingsProvider;
    public final ce.a_2 profileProvider;
    public final ce.a_2 chatProvider;
    public final ce.a_2 userProvider;
    public final ce.a_2 modelProvider;
    public final ce.a_2 daoProvider;
    public final ce.a_2 messageProvider;
    public final ce.a_2 girlProvider;

    public RepositoryFactory(ce.a_2 settingsProvider, ce.a_2 profileProvider, ce.a_2 chatProvider, ce.a_2 userProvider, ce.a_2 modelProvider, ce.a_2 daoProvider, ce.a_2 messageProvider, ce.a_2 girlProvider) {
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
        // Argument order must match the constructor; field names do not match the cast types, so
        // each provider must supply the type it is cast to, or a ClassCastException follows.
        return new ChatViewModel((FreeMessageUseCase) this.settingsProvider.get(), (ChatUseCase) this.profileProvider.get(), (CaltaLiaUseCase) this.chatProvider.get(), (RatingUseCase) this.userProvider.get(), (InAppNotificationUseCase) this.modelProvider.get(), (GirlCreateDao) this.daoProvider.get(), (ImageAccessRegistry) this.messageProvider.get(), (UserRepository) this.girlProvider.get());
    }
}

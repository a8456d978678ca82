/*
 * Holds six untyped javax.inject providers and, when asked, resolves each one and casts its result
 * to the matching constructor parameter type of the view model. Because the fields are raw
 * Provider, nothing at compile time checks that each slot received the right provider. A mix-up
 * shows up only as a ClassCastException when get runs. The fields are public and final, so this
 * wiring is fixed at construction.
 */
package app.chats.list;

import com.lordetix.zenvato.data.database.GirlCreateDao;

import javax.inject.Provider;

import app.domain.NotificationRepositoryHolder;
import app.usecases.CaltaLiaUseCase;
import app.usecases.CharactersUseCase;
import app.usecases.ChatUseCase;
import app.usecases.FreeMessageUseCase;

/**
 * Builds a new ChatsViewModel (the chat list's view model) on each get call from six providers.
 */
public final class ChatListViewModelFactory implements Provider {
    public final Provider charactersProvider;
    public final Provider caltaLiaProvider;
    public final Provider chatProvider;
    public final Provider freeMessageProvider;
    public final Provider repositoryProvider;
    public final Provider daoProvider;

    public ChatListViewModelFactory(Provider charactersProvider, Provider caltaLiaProvider, Provider chatProvider,
            Provider freeMessageProvider, Provider repositoryProvider, Provider daoProvider) {
        this.charactersProvider = charactersProvider;
        this.caltaLiaProvider = caltaLiaProvider;
        this.chatProvider = chatProvider;
        this.freeMessageProvider = freeMessageProvider;
        this.repositoryProvider = repositoryProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public final Object get() {
        // Each call asks all six providers again, so whether the view model gets shared or new
        // dependencies depends on those providers.
        return new ChatsViewModel((CharactersUseCase) charactersProvider.get(), (CaltaLiaUseCase) caltaLiaProvider.get(),
                (ChatUseCase) chatProvider.get(), (FreeMessageUseCase) freeMessageProvider.get(),
                (NotificationRepositoryHolder) repositoryProvider.get(), (GirlCreateDao) daoProvider.get());
    }
}

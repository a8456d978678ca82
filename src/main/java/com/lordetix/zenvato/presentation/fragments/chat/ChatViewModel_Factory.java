/*
 * Builds ChatViewModel instances from six providers: the free-message, chat, CaltaLia and rating
 * use cases, the Application and a GirlCreateDao. The constructor and create only store the
 * providers. get resolves each provider and hands the values to newInstance, which calls the view
 * model constructor directly.
 */
package com.lordetix.zenvato.presentation.fragments.chat;

import android.app.Application;

import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.ChatUseCase;
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase;
import com.lordetix.zenvato.domain.usecases.RatingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * The fields hold providers rather than values, so each lookup waits until get runs.
   */
  private final Provider<FreeMessageUseCase> freeMessageUseCaseProvider;

  private final Provider<ChatUseCase> chatUseCaseProvider;

  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<RatingUseCase> ratingUseCaseProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GirlCreateDao> girlCreateDaoProvider;

  public ChatViewModel_Factory(Provider<FreeMessageUseCase> freeMessageUseCaseProvider,
      Provider<ChatUseCase> chatUseCaseProvider, Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RatingUseCase> ratingUseCaseProvider, Provider<Application> applicationProvider,
      Provider<GirlCreateDao> girlCreateDaoProvider) {
    this.freeMessageUseCaseProvider = freeMessageUseCaseProvider;
    this.chatUseCaseProvider = chatUseCaseProvider;
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.ratingUseCaseProvider = ratingUseCaseProvider;
    this.applicationProvider = applicationProvider;
    this.girlCreateDaoProvider = girlCreateDaoProvider;
  }

  /**
   * Every provider is asked again on each call. Whether two view models share a use case or the
   * DAO therefore depends on how those providers are scoped.
   */
  @Override
  public ChatViewModel get() {
    return newInstance(freeMessageUseCaseProvider.get(), chatUseCaseProvider.get(), caltaLiaUseCaseProvider.get(), ratingUseCaseProvider.get(), applicationProvider.get(), girlCreateDaoProvider.get());
  }

  /**
   * This static entry point does the same as the constructor, so the code that wires the graph can
   * use either one.
   */
  public static ChatViewModel_Factory create(
      Provider<FreeMessageUseCase> freeMessageUseCaseProvider,
      Provider<ChatUseCase> chatUseCaseProvider, Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RatingUseCase> ratingUseCaseProvider, Provider<Application> applicationProvider,
      Provider<GirlCreateDao> girlCreateDaoProvider) {
    return new ChatViewModel_Factory(freeMessageUseCaseProvider, chatUseCaseProvider, caltaLiaUseCaseProvider, ratingUseCaseProvider, applicationProvider, girlCreateDaoProvider);
  }

  /**
   * Lets a caller that already holds all six objects build the view model without providers. get
   * depends on this parameter order matching the constructor.
   */
  public static ChatViewModel newInstance(FreeMessageUseCase freeMessageUseCase,
      ChatUseCase chatUseCase, CaltaLiaUseCase caltaLiaUseCase, RatingUseCase ratingUseCase,
      Application application, GirlCreateDao girlCreateDao) {
    return new ChatViewModel(freeMessageUseCase, chatUseCase, caltaLiaUseCase, ratingUseCase, application, girlCreateDao);
  }
}

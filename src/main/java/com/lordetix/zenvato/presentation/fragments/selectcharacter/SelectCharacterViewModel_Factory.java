/*
 * Builds SelectCharacterViewModel objects for Dagger from six use cases and a GirlCreateDao. Seven
 * providers are stored by the constructor or by create, and each get call draws one object from
 * every provider and passes them to newInstance, which calls the view model constructor.
 * newInstance can also be used directly with ready-made dependencies.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter;

import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import app.usecases.ChatUseCase;
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCharacterViewModel_Factory implements Factory<SelectCharacterViewModel> {
  /**
   * Source of the GetCharactersUseCase, the first constructor argument, which newInstance receives
   * under the name useCase.
   */
  private final Provider<GetCharactersUseCase> useCaseProvider;

  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<RewardAdUseCase> rewardAdUseCaseProvider;

  private final Provider<ChatUseCase> chatUseCaseProvider;

  private final Provider<FreeMessageUseCase> freeMessageUseCaseProvider;

  private final Provider<GalleryUseCase> galleryUseCaseProvider;

  /**
   * The only dependency here that is a DAO rather than a use case; it is passed last to the view
   * model.
   */
  private final Provider<GirlCreateDao> girlCreateDaoProvider;

  public SelectCharacterViewModel_Factory(Provider<GetCharactersUseCase> useCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider, Provider<ChatUseCase> chatUseCaseProvider,
      Provider<FreeMessageUseCase> freeMessageUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider,
      Provider<GirlCreateDao> girlCreateDaoProvider) {
    // Providers are stored without being called, so no dependency is created until get runs.
    this.useCaseProvider = useCaseProvider;
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.rewardAdUseCaseProvider = rewardAdUseCaseProvider;
    this.chatUseCaseProvider = chatUseCaseProvider;
    this.freeMessageUseCaseProvider = freeMessageUseCaseProvider;
    this.galleryUseCaseProvider = galleryUseCaseProvider;
    this.girlCreateDaoProvider = girlCreateDaoProvider;
  }

  @Override
  public SelectCharacterViewModel get() {
    // All seven providers are resolved in constructor order: characters, CaltaLia, reward ad, chat,
    // free message, gallery, DAO. Reordering arguments of the same type would silently miswire, so
    // keep this list aligned with newInstance and the constructor.
    return newInstance(useCaseProvider.get(), caltaLiaUseCaseProvider.get(), rewardAdUseCaseProvider.get(), chatUseCaseProvider.get(), freeMessageUseCaseProvider.get(), galleryUseCaseProvider.get(), girlCreateDaoProvider.get());
  }

  /**
   * Static entry point that wires the same seven providers as the constructor, in the same order.
   */
  public static SelectCharacterViewModel_Factory create(
      Provider<GetCharactersUseCase> useCaseProvider, Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider, Provider<ChatUseCase> chatUseCaseProvider,
      Provider<FreeMessageUseCase> freeMessageUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider,
      Provider<GirlCreateDao> girlCreateDaoProvider) {
    return new SelectCharacterViewModel_Factory(useCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, chatUseCaseProvider, freeMessageUseCaseProvider, galleryUseCaseProvider, girlCreateDaoProvider);
  }

  /**
   * Forwards all seven arguments unchanged to the view model constructor; it checks nothing, so a
   * null dependency reaches the view model as null.
   */
  public static SelectCharacterViewModel newInstance(GetCharactersUseCase useCase,
      CaltaLiaUseCase caltaLiaUseCase, RewardAdUseCase rewardAdUseCase, ChatUseCase chatUseCase,
      FreeMessageUseCase freeMessageUseCase, GalleryUseCase galleryUseCase,
      GirlCreateDao girlCreateDao) {
    // Each call builds a new view model; this factory caches no instance.
    return new SelectCharacterViewModel(useCase, caltaLiaUseCase, rewardAdUseCase, chatUseCase, freeMessageUseCase, galleryUseCase, girlCreateDao);
  }
}

/*
 * Builds CharacterOverviewViewModel instances for Dagger from six use cases: CaltaLiaUseCase,
 * GetCharactersUseCase, GalleryUseCase, RewardAdUseCase, FreeMessageUseCase and ChatUseCase, the
 * last imported from app.usecases rather than the domain package. The constructor and create take
 * one provider per dependency; get() queries all six and passes the results positionally to
 * newInstance, which calls the view model constructor. Each get() call yields a new view model.
 */
package com.lordetix.zenvato.presentation.fragments.characteroverview;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import app.usecases.ChatUseCase;
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CharacterOverviewViewModel_Factory implements Factory<CharacterOverviewViewModel> {
  /**
   * Fields are declared in the same order as the constructor parameters of both this factory and
   * the view model, which is what lets get() forward values by position.
   */
  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<GetCharactersUseCase> charactersUseCaseProvider;

  private final Provider<GalleryUseCase> galleryUseCaseProvider;

  private final Provider<RewardAdUseCase> rewardAdUseCaseProvider;

  private final Provider<FreeMessageUseCase> freeMessageUseCaseProvider;

  private final Provider<ChatUseCase> chatUseCaseProvider;

  public CharacterOverviewViewModel_Factory(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<GetCharactersUseCase> charactersUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<FreeMessageUseCase> freeMessageUseCaseProvider,
      Provider<ChatUseCase> chatUseCaseProvider) {
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.charactersUseCaseProvider = charactersUseCaseProvider;
    this.galleryUseCaseProvider = galleryUseCaseProvider;
    this.rewardAdUseCaseProvider = rewardAdUseCaseProvider;
    this.freeMessageUseCaseProvider = freeMessageUseCaseProvider;
    this.chatUseCaseProvider = chatUseCaseProvider;
  }

  @Override
  public CharacterOverviewViewModel get() {
    // The six providers are queried left to right by Java's argument evaluation order, so any work
    // done inside one provider's get() finishes before the next provider is asked.
    return newInstance(caltaLiaUseCaseProvider.get(), charactersUseCaseProvider.get(), galleryUseCaseProvider.get(), rewardAdUseCaseProvider.get(), freeMessageUseCaseProvider.get(), chatUseCaseProvider.get());
  }

  /**
   * Only wraps the six providers; none of them is queried until get() runs on the returned
   * factory.
   */
  public static CharacterOverviewViewModel_Factory create(
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<GetCharactersUseCase> charactersUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<FreeMessageUseCase> freeMessageUseCaseProvider,
      Provider<ChatUseCase> chatUseCaseProvider) {
    return new CharacterOverviewViewModel_Factory(caltaLiaUseCaseProvider, charactersUseCaseProvider, galleryUseCaseProvider, rewardAdUseCaseProvider, freeMessageUseCaseProvider, chatUseCaseProvider);
  }

  /**
   * Parameter order here is the order the view model constructor expects, and the constructor and
   * create above keep that same order.
   */
  public static CharacterOverviewViewModel newInstance(CaltaLiaUseCase caltaLiaUseCase,
      GetCharactersUseCase charactersUseCase, GalleryUseCase galleryUseCase,
      RewardAdUseCase rewardAdUseCase, FreeMessageUseCase freeMessageUseCase,
      ChatUseCase chatUseCase) {
    return new CharacterOverviewViewModel(caltaLiaUseCase, charactersUseCase, galleryUseCase, rewardAdUseCase, freeMessageUseCase, chatUseCase);
  }
}

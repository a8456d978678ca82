/*
 * Builds CreateCharacterViewModel from seven providers: character lists, CaltaLia, reward ads,
 * preferences, images for creation and the gallery. The constructor and create only store the
 * providers. get resolves all seven and forwards them to newInstance, which calls the view model
 * constructor.
 */
package com.lordetix.zenvato.presentation.fragments.choosegirl;

import com.lordetix.zenvato.data.utils.AppPreferences;
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase;
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCharacterViewModel_Factory implements Factory<CreateCharacterViewModel> {
  /**
   * This provider has the same type as charactersUseCaseProvider, since both are
   * GetCharactersUseCase, so only position tells them apart.
   */
  private final Provider<GetCharactersUseCase> useCaseProvider;

  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<RewardAdUseCase> rewardAdUseCaseProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ImagesForCreationUseCase> imagesForCreationUseCaseProvider;

  /**
   * This second GetCharactersUseCase provider is passed sixth. If both providers return one shared
   * instance, the view model receives that same object twice.
   */
  private final Provider<GetCharactersUseCase> charactersUseCaseProvider;

  private final Provider<GalleryUseCase> galleryUseCaseProvider;

  public CreateCharacterViewModel_Factory(Provider<GetCharactersUseCase> useCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ImagesForCreationUseCase> imagesForCreationUseCaseProvider,
      Provider<GetCharactersUseCase> charactersUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.rewardAdUseCaseProvider = rewardAdUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.imagesForCreationUseCaseProvider = imagesForCreationUseCaseProvider;
    this.charactersUseCaseProvider = charactersUseCaseProvider;
    this.galleryUseCaseProvider = galleryUseCaseProvider;
  }

  /**
   * Resolves the providers in field order on every call, so a provider that builds new objects
   * gives each view model its own copy.
   */
  @Override
  public CreateCharacterViewModel get() {
    return newInstance(useCaseProvider.get(), caltaLiaUseCaseProvider.get(), rewardAdUseCaseProvider.get(), preferencesProvider.get(), imagesForCreationUseCaseProvider.get(), charactersUseCaseProvider.get(), galleryUseCaseProvider.get());
  }

  /**
   * The first and sixth parameters share a type, so swapping them still compiles. Callers must
   * keep this order.
   */
  public static CreateCharacterViewModel_Factory create(
      Provider<GetCharactersUseCase> useCaseProvider, Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ImagesForCreationUseCase> imagesForCreationUseCaseProvider,
      Provider<GetCharactersUseCase> charactersUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider) {
    return new CreateCharacterViewModel_Factory(useCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, preferencesProvider, imagesForCreationUseCaseProvider, charactersUseCaseProvider, galleryUseCaseProvider);
  }

  /**
   * Lets a caller such as a test build the view model from ready objects. It uses the same
   * argument order as the constructor call below.
   */
  public static CreateCharacterViewModel newInstance(GetCharactersUseCase useCase,
      CaltaLiaUseCase caltaLiaUseCase, RewardAdUseCase rewardAdUseCase, AppPreferences preferences,
      ImagesForCreationUseCase imagesForCreationUseCase, GetCharactersUseCase charactersUseCase,
      GalleryUseCase galleryUseCase) {
    return new CreateCharacterViewModel(useCase, caltaLiaUseCase, rewardAdUseCase, preferences, imagesForCreationUseCase, charactersUseCase, galleryUseCase);
  }
}

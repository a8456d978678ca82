package com.lordetix.zenvato.presentation.fragments.create_girl.creating_result;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CreatingGirlResultViewModel from the reward ad and CaltaLia use cases, pulling both when
 * get() runs.
 */
public final class CreatingGirlResultViewModel_Factory implements Factory<CreatingGirlResultViewModel> {
  private final Provider<RewardAdUseCase> rewardAdUseCaseProvider;

  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  public CreatingGirlResultViewModel_Factory(Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider) {
    this.rewardAdUseCaseProvider = rewardAdUseCaseProvider;
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
  }

  @Override
  public CreatingGirlResultViewModel get() {
    // The argument order must match newInstance and the view model constructor, reward ad first,
    // then CaltaLia; the provider types differ, so a swap fails to compile.
    return newInstance(rewardAdUseCaseProvider.get(), caltaLiaUseCaseProvider.get());
  }

  public static CreatingGirlResultViewModel_Factory create(
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider) {
    return new CreatingGirlResultViewModel_Factory(rewardAdUseCaseProvider, caltaLiaUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold both use cases.
   */
  public static CreatingGirlResultViewModel newInstance(RewardAdUseCase rewardAdUseCase,
      CaltaLiaUseCase caltaLiaUseCase) {
    return new CreatingGirlResultViewModel(rewardAdUseCase, caltaLiaUseCase);
  }
}

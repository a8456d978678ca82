/*
 * Dagger factory for CreateFamousGirlViewModel, which takes no dependencies, so create returns one
 * shared factory held in a nested class that is initialized on first use.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_famous;

import dagger.internal.Factory;

public final class CreateFamousGirlViewModel_Factory implements Factory<CreateFamousGirlViewModel> {
  @Override
  public CreateFamousGirlViewModel get() {
    // Although the factory is shared, get still builds a new view model on each call.
    return newInstance();
  }

  public static CreateFamousGirlViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateFamousGirlViewModel newInstance() {
    return new CreateFamousGirlViewModel();
  }

  private static final class InstanceHolder {
    private static final CreateFamousGirlViewModel_Factory INSTANCE = new CreateFamousGirlViewModel_Factory();
  }
}

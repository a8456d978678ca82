/*
 * Dagger factory for a mapper with no dependencies; one static factory instance is shared by all
 * callers.
 */
package com.lordetix.zenvato.data.mappers;

import dagger.internal.Factory;

/** Builds a new CharacterMapper on each get(). */
public final class CharacterMapper_Factory implements Factory<CharacterMapper> {
  private static final CharacterMapper_Factory INSTANCE = new CharacterMapper_Factory();

  @Override
  public CharacterMapper get() {
    return newInstance();
  }

  public static CharacterMapper_Factory create() {
    return INSTANCE;
  }

  /**
   * Can be called directly, bypassing the factory, with the same result as get().
   */
  public static CharacterMapper newInstance() {
    return new CharacterMapper();
  }
}

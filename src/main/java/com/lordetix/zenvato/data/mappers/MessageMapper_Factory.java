/*
 * Dagger factory for MessageMapper, which has no dependencies; the factory itself is a single
 * static instance.
 */
package com.lordetix.zenvato.data.mappers;

import dagger.internal.Factory;

/** Builds a new MessageMapper on each get(). */
public final class MessageMapper_Factory implements Factory<MessageMapper> {
  private static final MessageMapper_Factory INSTANCE = new MessageMapper_Factory();

  @Override
  public MessageMapper get() {
    return newInstance();
  }

  /**
   * Always returns the same INSTANCE, although each get() still builds a different mapper.
   */
  public static MessageMapper_Factory create() {
    return INSTANCE;
  }

  public static MessageMapper newInstance() {
    return new MessageMapper();
  }
}

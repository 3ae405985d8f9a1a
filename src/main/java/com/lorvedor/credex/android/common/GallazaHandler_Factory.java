package com.lorvedor.credex.android.common;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one stateless factory can serve every caller.
 */
public final class GallazaHandler_Factory implements Factory<GallazaHandler> {
  @Override
  public GallazaHandler get() {
    return newInstance();
  }

  public static GallazaHandler_Factory create() {
    // Always returns the same shared factory; each get() still creates a new GallazaHandler.
    return InstanceHolder.INSTANCE;
  }

  public static GallazaHandler newInstance() {
    return new GallazaHandler();
  }

  /**
   * The holder class defers creating the single instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final GallazaHandler_Factory INSTANCE = new GallazaHandler_Factory();
  }
}

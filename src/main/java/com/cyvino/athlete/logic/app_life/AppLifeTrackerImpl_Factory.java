/*
 * Supplies AppLifeTrackerImpl instances to Dagger. create returns one shared factory held in a
 * lazily loaded holder class. Each get builds a new instance through newInstance, which needs no
 * dependencies.
 */
package com.cyvino.athlete.logic.app_life;

import dagger.internal.Factory;

public final class AppLifeTrackerImpl_Factory implements Factory<AppLifeTrackerImpl> {
  @Override
  public AppLifeTrackerImpl get() {
    return newInstance();
  }

  public static AppLifeTrackerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLifeTrackerImpl newInstance() {
    return new AppLifeTrackerImpl();
  }

  private static final class InstanceHolder {
    static final AppLifeTrackerImpl_Factory INSTANCE = new AppLifeTrackerImpl_Factory();
  }
}

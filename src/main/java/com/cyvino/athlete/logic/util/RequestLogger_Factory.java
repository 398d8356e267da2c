/*
 * Supplies RequestLogger objects to Dagger: create() hands out one shared factory object, and each
 * get() or newInstance() call builds a new logger that needs no dependencies.
 */
package com.cyvino.athlete.logic.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestLogger_Factory implements Factory<RequestLogger> {
  @Override
  public RequestLogger get() {
    return newInstance();
  }

  public static RequestLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestLogger newInstance() {
    return new RequestLogger();
  }

  // The JVM initializes this nested class on first access, so the single factory is created lazily
  // on the first create() call.
  private static final class InstanceHolder {
    static final RequestLogger_Factory INSTANCE = new RequestLogger_Factory();
  }
}

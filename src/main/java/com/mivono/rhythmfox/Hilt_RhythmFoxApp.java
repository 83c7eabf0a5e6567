/*
 * Gives RhythmFoxApp field injection from the application-wide component. The manager wraps a
 * supplier that builds the component with the app itself as its context module. onCreate injects
 * the subclass before Application.onCreate runs. Injection and generatedComponent() both read from
 * this one manager, so they share one component.
 */
package com.mivono.rhythmfox;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RhythmFoxApp, which names it directly since no Gradle plugin swaps it in. It holds
 * the singleton component; DaggerRhythmFoxApp_HiltComponents_SingletonC is written by the second
 * javac pass, so this file must be compiled in that pass too.
 */
public abstract class Hilt_RhythmFoxApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Keeps hiltInternalInject() to a single injection even when it is called more than once.
   */
  private boolean injected = false;

  // The component is built on the first generatedComponent() call, not when the app is created.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRhythmFoxApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RhythmFoxApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    // Returns the manager created with this instance, so every caller reaches one singleton
    // component.
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Injects before Application.onCreate, so the subclass's fields are set once its super call
   * returns.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so an injection that throws is not retried on a later
      // call.
      injected = true;
      // Safe only because RhythmFoxApp is the one subclass.
      ((RhythmFoxApp_GeneratedInjector) generatedComponent()).injectRhythmFoxApp(UnsafeCasts.<RhythmFoxApp>unsafeCast(this));
    }
  }
}

package com.mivono.rhythmfox;

/**
 * Injects the members of {@code MainActivity}.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Fills MainActivity's injected members; they stay unset until this runs.
   */
  void injectMainActivity(MainActivity mainActivity);
}

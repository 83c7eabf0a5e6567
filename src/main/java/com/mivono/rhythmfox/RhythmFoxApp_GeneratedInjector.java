package com.mivono.rhythmfox;

/**
 * Injects the members of {@code RhythmFoxApp}.
 */
public interface RhythmFoxApp_GeneratedInjector {
  /**
   * Fills RhythmFoxApp's injected members; they stay unset until this runs.
   */
  void injectRhythmFoxApp(RhythmFoxApp rhythmFoxApp);
}

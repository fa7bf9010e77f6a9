package com.jalrevex.ui.main;

/**
 * Sets the presenter on a {@link MainActivity}.
 */
public final class MainActivityInjector {
  /**
   * Writes the field directly, so presenter cannot be private in MainActivity.
   */
  public static void injectPresenter(MainActivity target, MainPresenter<MainView> presenter) {
    target.mPresenter = presenter;
  }
}

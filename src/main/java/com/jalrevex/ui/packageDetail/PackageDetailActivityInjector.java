package com.jalrevex.ui.packageDetail;

/**
 * Sets the presenter on a {@link PackageDetailActivity}.
 */
public final class PackageDetailActivityInjector {
  /**
   * Writes the field directly, so presenter cannot be private in PackageDetailActivity.
   */
  public static void injectPresenter(PackageDetailActivity target,
      PackageDetailPresenter<PackageDetailView> presenter) {
    target.mPresenter = presenter;
  }
}

/*
 * Adapts ActivityModule.providePackageDetailPresenter to Dagger's Factory: each get pulls a
 * PackageDetailInteractor from its provider and passes it to the module, throwing
 * NullPointerException if the module returns null. It stores no result itself;
 * DaggerActivityComponent wraps it in DoubleCheck so the first presenter is reused.
 */
package com.jalrevex.di.module;

import com.jalrevex.ui.packageDetail.PackageDetailInteractor;
import com.jalrevex.ui.packageDetail.PackageDetailPresenter;
import com.jalrevex.ui.packageDetail.PackageDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageDetailPresenterFactory implements Factory<PackageDetailPresenter<PackageDetailView>> {
  private final ActivityModule activityModule;

  private final Provider<PackageDetailInteractor<PackageDetailView>> packageDetailInteractorProvider;

  public PackageDetailPresenterFactory(ActivityModule activityModule,
      Provider<PackageDetailInteractor<PackageDetailView>> packageDetailInteractorProvider) {
    this.activityModule = activityModule;
    this.packageDetailInteractorProvider = packageDetailInteractorProvider;
  }

  @Override
  public PackageDetailPresenter<PackageDetailView> get() {
    // The interactor provider is read only when get runs, so constructing the factory builds
    // nothing.
    return Preconditions.checkNotNull(activityModule.providePackageDetailPresenter(packageDetailInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageDetailPresenter<PackageDetailView>> create(
      ActivityModule activityModule,
      Provider<PackageDetailInteractor<PackageDetailView>> packageDetailInteractorProvider) {
    return new PackageDetailPresenterFactory(activityModule, packageDetailInteractorProvider);
  }
}

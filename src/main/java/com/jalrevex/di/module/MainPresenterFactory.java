/*
 * Adapts ActivityModule.provideMainPresenter to Dagger's Factory: each get obtains a
 * MainPresenterImpl from its provider and lets the module return it as a MainPresenter, rejecting
 * a null result with a NullPointerException. This class keeps no result itself;
 * DaggerActivityComponent wraps it in DoubleCheck so the first presenter is reused.
 */
package com.jalrevex.di.module;

import com.jalrevex.ui.main.MainPresenter;
import com.jalrevex.ui.main.MainPresenterImpl;
import com.jalrevex.ui.main.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter<MainView>> {
  private final ActivityModule activityModule;

  private final Provider<MainPresenterImpl<MainView>> mainPresenterImplProvider;

  public MainPresenterFactory(ActivityModule activityModule,
      Provider<MainPresenterImpl<MainView>> mainPresenterImplProvider) {
    this.activityModule = activityModule;
    this.mainPresenterImplProvider = mainPresenterImplProvider;
  }

  @Override
  public MainPresenter<MainView> get() {
    return Preconditions.checkNotNull(activityModule.provideMainPresenter(mainPresenterImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter<MainView>> create(ActivityModule activityModule,
      Provider<MainPresenterImpl<MainView>> mainPresenterImplProvider) {
    return new MainPresenterFactory(activityModule, mainPresenterImplProvider);
  }
}

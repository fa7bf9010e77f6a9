/*
 * Builds activity-scoped objects on top of an AppComponent and injects presenters into three
 * activities. initialize wires providers once per component: the page repository comes from the
 * AppComponent and feeds both MainPresenterImpl and PackageDetailInteractor, and the resulting
 * main and detail presenters are wrapped in DoubleCheck so each component hands out one instance
 * of each. The video player presenter is built fresh on every injection. The builder must receive
 * both an ActivityModule and an AppComponent before build succeeds.
 */
package com.jalrevex.di.component;

import com.jalrevex.data.PageRepository;
import com.jalrevex.di.module.ActivityModule;
import com.jalrevex.di.module.MainPresenterFactory;
import com.jalrevex.di.module.PackageDetailPresenterFactory;
import com.jalrevex.ui.main.MainActivity;
import com.jalrevex.ui.main.MainActivityInjector;
import com.jalrevex.ui.main.MainPresenter;
import com.jalrevex.ui.main.MainPresenterImpl;
import com.jalrevex.ui.main.MainPresenterImplFactory;
import com.jalrevex.ui.main.MainView;
import com.jalrevex.ui.packageDetail.PackageDetailActivity;
import com.jalrevex.ui.packageDetail.PackageDetailActivityInjector;
import com.jalrevex.ui.packageDetail.PackageDetailInteractor;
import com.jalrevex.ui.packageDetail.PackageDetailInteractorFactory;
import com.jalrevex.ui.packageDetail.PackageDetailPresenter;
import com.jalrevex.ui.packageDetail.PackageDetailView;
import com.jalrevex.ui.videoPlayer.VideoPlayerActivity;
import com.jalrevex.ui.videoPlayer.VideoPlayerActivityInjector;
import com.jalrevex.ui.videoPlayer.VideoPlayerPresenterImpl;
import com.jalrevex.ui.videoPlayer.VideoPlayerView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<MainPresenterImpl<MainView>> mainPresenterImplProvider;

  private Provider<MainPresenter<MainView>> mainPresenterProvider;

  private Provider<PageRepository> repositoryProvider;

  private Provider<PackageDetailInteractor<PackageDetailView>> packageDetailInteractorProvider;

  private Provider<PackageDetailPresenter<PackageDetailView>> packageDetailPresenterProvider;

  /**
   * Used only by createVideoPlayerPresenter, which asks it for the repository at injection time
   * rather than during initialize.
   */
  private AppComponent appComponent;

  private DaggerActivityComponent(ActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Creates a new presenter on each call, so two VideoPlayerActivity injections get separate
   * presenters; a null repository from the AppComponent throws a NullPointerException with the
   * message shown.
   */
  private VideoPlayerPresenterImpl<VideoPlayerView> createVideoPlayerPresenter() {
    return new VideoPlayerPresenterImpl<>(
        Preconditions.checkNotNull(
            appComponent.getVideoRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final ActivityComponentBuilder builder) {
    // The repository provider must exist before the two factories below capture it; it is not
    // cached here, so each use asks the AppComponent again.
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.mainPresenterImplProvider = MainPresenterImplFactory.create(repositoryProvider);
    // DoubleCheck caches the first presenter returned, so repeated MainActivity injections through
    // this component share it.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenterFactory.create(builder.activityModule, mainPresenterImplProvider));
    this.packageDetailInteractorProvider = PackageDetailInteractorFactory.create(repositoryProvider);
    this.packageDetailPresenterProvider =
        DoubleCheck.provider(
            PackageDetailPresenterFactory.create(
                builder.activityModule, packageDetailInteractorProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(PackageDetailActivity activity) {
    injectPackageDetailActivity(activity);
  }

  @Override
  public void inject(VideoPlayerActivity activity) {
    injectVideoPlayerActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivityInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  private PackageDetailActivity injectPackageDetailActivity(PackageDetailActivity instance) {
    // The detail presenter comes from its own DoubleCheck wrapper, so a PackageDetailInteractor is
    // requested only on the first get.
    PackageDetailActivityInjector.injectPresenter(instance, packageDetailPresenterProvider.get());
    return instance;
  }

  private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
    VideoPlayerActivityInjector.injectPresenter(instance, createVideoPlayerPresenter());
    return instance;
  }

  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ActivityComponentBuilder() {}

    /**
     * Both dependencies are required; a missing one fails here with IllegalStateException naming
     * the type, while passing null to a setter fails earlier inside checkNotNull.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls getVideoRepository on every get; with a DaggerAppComponent that call returns the same
   * cached repository each time.
   */
  private static class RepositoryProvider implements Provider<PageRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PageRepository get() {
      return Preconditions.checkNotNull(appComponent.getVideoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Builds the application-wide data chain: a RemoteDataSource is passed to
 * AppModule.provideApiService to get a DataSource, which backs an ApiRepository, which
 * AppModule.provideVideoRepository turns into the PageRepository returned by getVideoRepository.
 * Every link is wrapped in DoubleCheck, so each object is created once, on first request, and then
 * reused for the lifetime of this component.
 */
package com.jalrevex.di.component;

import com.jalrevex.AppController;
import com.jalrevex.data.ApiRepository;
import com.jalrevex.data.ApiRepositoryFactory;
import com.jalrevex.data.PageRepository;
import com.jalrevex.data.remote.DataSource;
import com.jalrevex.data.remote.RemoteDataSource;
import com.jalrevex.data.remote.RemoteDataSourceFactory;
import com.jalrevex.di.module.ApiServiceFactory;
import com.jalrevex.di.module.AppModule;
import com.jalrevex.di.module.VideoRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<RemoteDataSource> remoteDataSourceProvider;

  private Provider<DataSource> apiServiceProvider;

  private Provider<ApiRepository> apiRepositoryProvider;

  private AppModule appModule;

  private Provider<PageRepository> videoRepositoryProvider;

  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  private void initialize(final AppComponentBuilder builder) {
    // Order matters: each provider is built from the field assigned just before it, so reordering
    // these lines would pass a null provider into a factory.
    this.remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.getInstance());
    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(builder.appModule, remoteDataSourceProvider));
    this.apiRepositoryProvider =
        DoubleCheck.provider(ApiRepositoryFactory.create(apiServiceProvider));
    this.appModule = builder.appModule;
    this.videoRepositoryProvider =
        DoubleCheck.provider(VideoRepositoryFactory.create(builder.appModule, apiRepositoryProvider));
  }

  /**
   * Injects no fields into the AppController.
   */
  @Override
  public void inject(AppController appController) {}

  @Override
  public PageRepository getVideoRepository() {
    return videoRepositoryProvider.get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private AppComponentBuilder() {}

    /**
     * appModule must be set through setAppModule first, otherwise build throws
     * IllegalStateException.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

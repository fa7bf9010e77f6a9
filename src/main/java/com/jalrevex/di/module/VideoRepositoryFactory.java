/*
 * Adapts AppModule.provideVideoRepository to Dagger's Factory: each get takes an ApiRepository
 * from its provider, lets the module turn it into a PageRepository, and throws
 * NullPointerException on a null result. DaggerAppComponent wraps it in DoubleCheck, so the
 * repository is built once.
 */
package com.jalrevex.di.module;

import com.jalrevex.data.ApiRepository;
import com.jalrevex.data.PageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoRepositoryFactory implements Factory<PageRepository> {
  private final AppModule appModule;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public VideoRepositoryFactory(AppModule appModule,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.appModule = appModule;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public PageRepository get() {
    return Preconditions.checkNotNull(appModule.provideVideoRepository(apiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageRepository> create(AppModule appModule,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new VideoRepositoryFactory(appModule, apiRepositoryProvider);
  }
}

package com.jalrevex.di.module;

import com.jalrevex.data.ApiRepository;
import com.jalrevex.data.PageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoRepositoryFactory implements Factory<PageRepository> {
  private final AppModule appModule;

  private final Provider<ApiRepository> remoteDataSourceProvider;

  public VideoRepositoryFactory(AppModule appModule,
      Provider<ApiRepository> remoteDataSourceProvider) {
    this.appModule = appModule;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PageRepository get() {
    // The module adapts the ApiRepository into the PageRepository. A null from the module throws
    // NullPointerException here, so consumers never receive a null repository.
    return Preconditions.checkNotNull(appModule.provideVideoRepository(remoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageRepository> create(AppModule appModule,
      Provider<ApiRepository> remoteDataSourceProvider) {
    return new VideoRepositoryFactory(appModule, remoteDataSourceProvider);
  }
}

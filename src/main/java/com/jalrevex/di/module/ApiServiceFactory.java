/*
 * Adapts AppModule.provideApiService to Dagger's Factory: each get fetches a RemoteDataSource from
 * the provider, passes it to the module, and throws a NullPointerException if the module returns
 * null. Caching comes from a wrapper such as the DoubleCheck in DaggerAppComponent.
 */
package com.jalrevex.di.module;

import com.jalrevex.data.remote.DataSource;
import com.jalrevex.data.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<DataSource> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final AppModule appModule;

  public ApiServiceFactory(AppModule appModule, Provider<RemoteDataSource> remoteDataSourceProvider) {
    this.appModule = appModule;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DataSource get() {
    return Preconditions.checkNotNull(appModule.provideApiService(remoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataSource> create(AppModule appModule,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new ApiServiceFactory(appModule, remoteDataSourceProvider);
  }
}

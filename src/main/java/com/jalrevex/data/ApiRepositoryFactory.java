/*
 * Supplies ApiRepository instances for Dagger: each get call builds a new ApiRepository around the
 * DataSource fetched from the injected provider, so sharing one repository depends on the caller
 * wrapping this factory.
 */
package com.jalrevex.data;

import com.jalrevex.data.remote.DataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<ApiRepository> {
  private final Provider<DataSource> apiServiceProvider;

  public ApiRepositoryFactory(Provider<DataSource> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiRepository get() {
    return new ApiRepository(apiServiceProvider.get());
  }

  public static Factory<ApiRepository> create(Provider<DataSource> apiServiceProvider) {
    return new ApiRepositoryFactory(apiServiceProvider);
  }
}

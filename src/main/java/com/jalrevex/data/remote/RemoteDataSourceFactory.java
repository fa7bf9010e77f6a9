/*
 * One shared stateless factory whose get creates a fresh RemoteDataSource per call; reuse comes
 * only from a caching wrapper placed around it.
 */
package com.jalrevex.data.remote;

import dagger.internal.Factory;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private static final RemoteDataSourceFactory INSTANCE = new RemoteDataSourceFactory();

  @Override
  public RemoteDataSource get() {
    return new RemoteDataSource();
  }

  public static Factory<RemoteDataSource> getInstance() {
    return INSTANCE;
  }
}

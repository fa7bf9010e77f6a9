/*
 * Dagger module for the singleton app component, binding the data interfaces to their concrete
 * classes. Both bindings are singletons, so every screen reads through one repository and one
 * remote source.
 */
package com.jalrevex.di.module;

import android.app.Application;

import com.jalrevex.data.ApiRepository;
import com.jalrevex.data.PageRepository;
import com.jalrevex.data.remote.DataSource;
import com.jalrevex.data.remote.RemoteDataSource;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Scoped, so every DataSource request gets the same RemoteDataSource.
     */
    @Provides
    @Singleton
    DataSource provideApiService(RemoteDataSource remoteDataSource) {
        return remoteDataSource;
    }

    /**
     * Scoped, so ApiRepositoryFactory's new-per-call instance is built once and shared as the
     * PageRepository.
     */
    @Provides
    @Singleton
    PageRepository provideVideoRepository(ApiRepository apiRepository) {
        return apiRepository;
    }
}

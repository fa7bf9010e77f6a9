/*
 * Dagger factory that builds a MainPresenterImpl around the PageRepository from its provider. It
 * implements the raw Factory type, so get returns Object.
 */
package com.jalrevex.ui.main;

import com.jalrevex.data.PageRepository;

public final class MainPresenterImplFactory<V extends MainView> implements dagger.internal.Factory {
    private final javax.inject.Provider<PageRepository> dataManagerProvider;

    /**
     * Delegates to newPresenter, so every get gives a new presenter.
     */
    @Override
    public Object get() {
        return newPresenter();
    }

    public MainPresenterImplFactory(javax.inject.Provider<PageRepository> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call builds a separate MainPresenterImpl. Nothing is cached here, and the raw
     * constructor call is unchecked.
     */
    public MainPresenterImpl<V> newPresenter() {
        return new MainPresenterImpl(dataManagerProvider.get());
    }

    /**
     * V is chosen by the caller; the returned factory is the same for any V.
     */
    public static <V extends MainView> dagger.internal.Factory<MainPresenterImpl<V>> create(javax.inject.Provider<PageRepository> dataManagerProvider) {
        return new MainPresenterImplFactory<V>(dataManagerProvider);
    }
}

/*
 * Dagger factory that builds the package detail screen's interactor around the PageRepository from
 * its provider. It implements the raw Factory type, so get returns Object.
 */
package com.jalrevex.ui.packageDetail;

import com.jalrevex.data.PageRepository;

public final class PackageDetailInteractorFactory<V extends PackageDetailView> implements dagger.internal.Factory {
    private final javax.inject.Provider<PageRepository> dataManagerProvider;

    /**
     * Delegates to newPresenter, so every get builds a new interactor.
     */
    @Override
    public Object get() {
        return newPresenter();
    }

    public PackageDetailInteractorFactory(javax.inject.Provider<PageRepository> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Returns a PackageDetailInteractor, not a type named presenter. Each call builds a new one,
     * and nothing is cached.
     */
    public PackageDetailInteractor<V> newPresenter() {
        return new PackageDetailInteractor(dataManagerProvider.get());
    }

    /**
     * V is chosen by the caller; the returned factory is the same for any V.
     */
    public static <V extends PackageDetailView> dagger.internal.Factory<PackageDetailInteractor<V>> create(javax.inject.Provider<PageRepository> dataManagerProvider) {
        return new PackageDetailInteractorFactory<V>(dataManagerProvider);
    }
}

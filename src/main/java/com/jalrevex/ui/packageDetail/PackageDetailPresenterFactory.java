package com.jalrevex.ui.packageDetail;

import com.jalrevex.data.PageRepository;

public final class PackageDetailPresenterFactory<V extends PackageDetailView> implements a.a.b_2 {
    private final javax.a.a_2<PageRepository> dataManagerProvider;

    @Override
    public Object b() {
        return newPresenter();
    }

    public PackageDetailPresenterFactory(javax.a.a_2<PageRepository> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Returns a PackageDetailInteractor, not a type named presenter. Each call builds a new one,
     * and nothing is cached.
     */
    public PackageDetailInteractor<V> newPresenter() {
        return new PackageDetailInteractor(dataManagerProvider.b());
    }

    public static <V extends PackageDetailView> a.a.b_2<PackageDetailInteractor<V>> create(javax.a.a_2<PageRepository> dataManagerProvider) {
        return new PackageDetailPresenterFactory<V>(dataManagerProvider);
    }
}

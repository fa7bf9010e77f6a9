package com.jalrevex.ui.main;

import com.jalrevex.data.PageRepository;

public final class MainPresenterFactory<V extends MainView> implements a.a.b_2 {
    private final javax.a.a_2<PageRepository> dataManagerProvider;

    @Override
    public Object b() {
        return newPresenter();
    }

    public MainPresenterFactory(javax.a.a_2<PageRepository> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call builds a separate MainPresenterImpl. Nothing is cached here, and the raw
     * constructor call is unchecked.
     */
    public MainPresenterImpl<V> newPresenter() {
        return new MainPresenterImpl(dataManagerProvider.b());
    }

    public static <V extends MainView> a.a.b_2<MainPresenterImpl<V>> create(javax.a.a_2<PageRepository> dataManagerProvider) {
        return new MainPresenterFactory<V>(dataManagerProvider);
    }
}

/*
 * Dagger module for the screen-level component, mapping presenter interfaces to the concrete
 * classes Dagger constructs. Its methods are unscoped, so each injection asks the factories below
 * for a new presenter.
 */
package com.jalrevex.di.module;

import android.support.v7.app.AppCompatActivity;

import com.jalrevex.ui.main.MainPresenter;
import com.jalrevex.ui.main.MainPresenterImpl;
import com.jalrevex.ui.main.MainView;
import com.jalrevex.ui.packageDetail.PackageDetailInteractor;
import com.jalrevex.ui.packageDetail.PackageDetailPresenter;
import com.jalrevex.ui.packageDetail.PackageDetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Dagger builds the MainPresenterImpl argument through MainPresenterImplFactory.
     */
    @Provides
    MainPresenter<MainView> provideMainPresenter(MainPresenterImpl<MainView> presenter) {
        return presenter;
    }

    /**
     * The detail screen's presenter is a PackageDetailInteractor, which Dagger builds through
     * PackageDetailInteractorFactory.
     */
    @Provides
    PackageDetailPresenter<PackageDetailView> providePackageDetailPresenter(
            PackageDetailInteractor<PackageDetailView> presenter) {
        return presenter;
    }
}

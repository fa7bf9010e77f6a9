package com.jalrevex.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalrevex.AppController;
import com.jalrevex.cricket.R;
import com.jalrevex.di.component.ActivityComponent;
import com.jalrevex.di.component.DaggerActivityComponent;
import com.jalrevex.di.module.ActivityModule;
import com.jalrevex.image.AppUtils;

/**
 * Base of the app's screens: builds their activity component from the app component, and holds
 * what the presenters ask of every view.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    private ActivityComponent activityComponent;
    private ProgressBar progressBar;

    /** Logs that the named screen became visible. */
    public static void trackScreen(String screenName) {
        Answers.getInstance().logCustom(new CustomEvent("Screen Visible")
                .putCustomAttribute("screen_name", screenName));
    }

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .setActivityModule(new ActivityModule(this))
                    .setAppComponent(((AppController) getApplication()).mApplicationComponent)
                    .build();
        }
        return activityComponent;
    }

    /** The screen's progress bar, made on the first load. */
    public abstract ProgressBar createProgressBar();

    public boolean shouldShowAds() {
        return getResources().getBoolean(R.bool.show_ads);
    }

    public void loadAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable();
    }

    @Override
    public void showStatusCode(int statusCode) {
        showToast(getString(statusCode));
    }

    /** Called when a load starts: shows the progress bar. */
    @Override
    public void showProgress() {
        if (progressBar == null) {
            progressBar = createProgressBar();
        }
        progressBar.setVisibility(View.VISIBLE);
        if (progressBar.getParent() instanceof View) {
            ((View) progressBar.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /** Called when data or an error arrives: hides the progress bar. */
    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}

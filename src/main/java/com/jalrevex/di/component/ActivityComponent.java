/*
 * Dagger builds an injector for the main, package detail and video player screens, taking
 * ActivityModule's bindings plus only what AppComponent exposes as provision methods.
 */
package com.jalrevex.di.component;

import com.jalrevex.di.module.ActivityModule;
import com.jalrevex.ui.main.MainActivity;
import com.jalrevex.ui.packageDetail.PackageDetailActivity;
import com.jalrevex.ui.videoPlayer.VideoPlayerActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MainActivity activity);

    void inject(PackageDetailActivity activity);

    void inject(VideoPlayerActivity activity);
}

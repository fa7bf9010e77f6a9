/*
 * App-wide singleton Dagger component built from AppModule; it injects AppController and exposes
 * the PageRepository that each activity component depends on.
 */
package com.jalrevex.di.component;

import com.jalrevex.AppController;
import com.jalrevex.data.PageRepository;
import com.jalrevex.di.module.AppModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(AppController appController);

    PageRepository getVideoRepository();
}

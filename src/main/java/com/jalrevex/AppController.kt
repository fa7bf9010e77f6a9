/*
 * Application subclass that, on start, stores itself as a static context, builds the Dagger
 * component from AppModule and injects itself, then initializes the ads SDK and Branch; appContext
 * stays null until onCreate runs.
 */
package com.jalrevex

import android.content.Context
import android.support.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.jalrevex.cricket.R
import com.jalrevex.di.component.AppComponent
import com.jalrevex.di.component.DaggerAppComponent
import com.jalrevex.di.module.AppModule
import io.branch.referral.Branch

class AppController : MultiDexApplication() {

    lateinit var mApplicationComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code reading getContext(), such as RemoteDataSource, gets a
        // non-null context.
        appContext = this

        mApplicationComponent = DaggerAppComponent.builder()
            .setAppModule(AppModule(this))
            .build()

        mApplicationComponent.inject(this)

        MobileAds.initialize(this, getString(R.string.admob_app_id))

        Branch.enableLogging()
        Branch.getAutoInstance(this)
    }
    companion object {
        var appContext: Context? = null
            private set

        fun getContext(): Context? {
            return appContext
        }
    }
}

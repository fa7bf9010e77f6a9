package com.jalrevex

import android.content.Context
import android.support.e.b_2
import com.google.android.gms.ads.MobileAds
import com.jalrevex.cricket.R
import com.jalrevex.di.component.ApplicationComponent
import com.jalrevex.di.component.DaggerApplicationComponent
import com.jalrevex.di.module.ApplicationModule
import io.branch.referral.Branch

class AppController : b_2() {

    lateinit var mApplicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        // Set before anything else in onCreate so getContext() is non-null for all setup that
        // follows.
        appContext = this

        mApplicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()

        mApplicationComponent.inject(this)

        MobileAds.initialize(this, getString(R.string.admob_app_id))

        Branch.j()
        Branch.a(this)
    }
    companion object {
        /**
         * Null until onCreate runs; RemoteDataSource asserts it with !!.
         */
        var appContext: Context? = null
            private set

        fun getContext(): Context? {
            return appContext
        }
    }
}

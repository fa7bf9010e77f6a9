/*
 * A base activity that loads an interstitial ad on create and shows it on back press once it is
 * loaded. Failed loads are retried through a handler with growing delays, and a pending retry is
 * removed on destroy. When the subclass is MainActivity, back leads to the thank-you screen,
 * either when the ad closes or directly when no ad is ready.
 */
package com.jalrevex.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.jalrevex.cricket.R
import com.jalrevex.image.AdManager
import com.jalrevex.ui.activity.ThankYouActivity
import com.jalrevex.ui.main.MainActivity

abstract class BaseAdActivity(): BaseActivity() {

    private var interstitialAd: InterstitialAd?=null
    private var adShown =false
    private var delayMultiplier = 1
    private var delayMillis = 5000L
    private var handler: Handler = Handler()

    private val adLoadRunnable = object : Runnable {
        override fun run() {
            // Raised before each retry so the next failure multiplies the delay by a larger
            // factor.
            delayMultiplier++
            AdManager.loadAd(interstitialAd)
        }
    }

    fun getAdLoadRunnable():Runnable{
        return adLoadRunnable
    }
    fun getInterstitialAd(): InterstitialAd?{
        return interstitialAd
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialAd = InterstitialAd(this)
        interstitialAd?.setAdUnitId(getString(R.string.exit_screen_interstial_ad_unit_id))
        interstitialAd?.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                // Only MainActivity moves on to the thank-you screen after the ad is dismissed.
                if (this@BaseAdActivity.javaClass.simpleName.equals(MainActivity::class.java.simpleName, true)) {
                    startActivity(Intent(this@BaseAdActivity, ThankYouActivity::class.java))
                    finish()
                }
            }

            // Retries loading with a growing delay until the multiplier reaches 5
            override fun onAdFailedToLoad(errorCode: Int) {
                if (delayMultiplier == 5) return
                // Example: successive failures give delays of 5000, 10000, 30000 and 120000 ms as
                // the runnable raises the multiplier from 1 to 5, after which no more retries are
                // posted.
                delayMillis *= delayMultiplier.toLong()
                handler.postDelayed(getAdLoadRunnable(),delayMillis)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AdManager.loadAd(interstitialAd)
            }
        })
        AdManager.loadAd(interstitialAd)
    }
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(adLoadRunnable)
    }
    override fun onBackPressed() {
        when {
            // Once the ad has been shown, later back presses on MainActivity go straight to the
            // thank-you screen, while other subclasses do nothing here.
            adShown -> {
                if (this@BaseAdActivity.javaClass.simpleName.equals(MainActivity::class.java.simpleName, true)) {
                    startActivity(Intent(this, ThankYouActivity::class.java))
                    finish()
                }
            }
            interstitialAd != null && interstitialAd!!.isLoaded -> {
                adShown = true
                interstitialAd?.show()
                if (!this.javaClass.simpleName.equals(MainActivity::class.java.simpleName, true)) {
                        super.onBackPressed()
                }
            }
            this@BaseAdActivity.javaClass.simpleName.equals(MainActivity::class.java.simpleName, true) -> {
                startActivity(Intent(this, ThankYouActivity::class.java))
                finish()
            }
            else -> super.onBackPressed()
        }
    }
}

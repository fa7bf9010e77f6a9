/*
 * Shows a thank-you screen that closes itself after a delay read from an integer resource.
 */
package com.jalrevex.ui.activity

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.jalrevex.cricket.R

class ThankYouActivity: AppCompatActivity() {
    private val handler: Handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thank_you)
        handler.postDelayed(object:Runnable{
            override fun run() {
                finish()
            }

        },resources.getInteger(R.integer.thank_you_screen_delay).toLong())
    }

    override fun onDestroy() {
        // Dropping every pending message stops the delayed finish from running after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}

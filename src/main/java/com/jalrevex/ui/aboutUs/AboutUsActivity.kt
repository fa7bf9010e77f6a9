/*
 * Shows the about screen: a toolbar with an up button, a tappable terms link, the app version and
 * justified about text in a web view. The up button acts as back.
 */
package com.jalrevex.ui.aboutUs

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import com.jalrevex.AppResources.ViewIds
import com.jalrevex.cricket.R
import com.jalrevex.image.AppUtils

class AboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Without this movement method the anchor in the terms text would render but not open when
        // tapped.
        findViewById<TextView>(ViewIds.tv_tnc).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.tv_tnc).text = Html.fromHtml("<a href=\"" + getString(R.string.tc_link) + "\">Terms and Conditions</a>")
        findViewById<TextView>(ViewIds.tv_version).text = "Version " + AppUtils.getVersionName(this)
        // The about text is wrapped in an HTML page so the web view can justify it.
        val text = "<html><body><p align=\"justify\">" + resources.getString(R.string.about_us_text) + "</p> </body></html>"
        findViewById<WebView>(ViewIds.wv_about).loadData(text, "text/html", "utf-8")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when {
            // The toolbar's up arrow behaves like the back button.
            item!!.itemId == android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows the items of one package in a list, with an optional banner ad and a retry panel when
 * offline. The launching Intent must carry a package id and an asset name, which createIntent
 * supplies. onCreate reads them, injects the presenter, attaches itself as the presenter's view
 * and asks it to load the package. The presenter then calls back through showContentList,
 * showMessage, showTitle and openVideoPlayer, and the list rows report taps to the listener it
 * passes along. The ad view follows the activity's pause, resume and destroy.
 */
package com.jalrevex.ui.packageDetail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.mindorks.placeholderview.PlaceHolderView
import com.jalrevex.cricket.R
import com.jalrevex.model.album.Content
import com.jalrevex.image.DefaultValues
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.base.BaseActivity
import com.jalrevex.ui.videoPlayer.VideoPlayerActivity
import kotlinx.android.synthetic.main.activity_package_detail.*

class PackageDetailActivity : BaseActivity(), PackageDetailView {

    private lateinit var mProgressBar: ProgressBar
    private lateinit var mProgressLayout: RelativeLayout
    // Read from the Intent in onCreate and reused by the retry button to reload the same package.
    lateinit var packageId: String
    lateinit var title:String
    lateinit var mPresenter: PackageDetailPresenter<PackageDetailView>
    private var placeHolderView: PlaceHolderView? = null

    companion object {
        private const val EXTRA_PACKAGE_ID = "packageId"
        private const val INTENT_TITLE = "title"
        private const val EXTRA_ASSET_NAME = "asset_name"

        /**
         * onCreate throws IllegalStateException if the package id or asset name extra is absent,
         * so this screen should be started with the Intent built here.
         */
        fun createIntent(context: Context, packageId :String, title: String, assetName: String): Intent {
            val intent = Intent(context, PackageDetailActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE_ID, packageId)
            intent.putExtra(INTENT_TITLE, title)
            intent.putExtra(EXTRA_ASSET_NAME, assetName)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_detail)
        packageId = intent.getStringExtra(EXTRA_PACKAGE_ID)
          ?:error("field $EXTRA_PACKAGE_ID missing in Intent")
        // Unlike the other two extras, the title has no error fallback.
        title = intent.getStringExtra(INTENT_TITLE)
        val assetName = intent.getStringExtra(EXTRA_ASSET_NAME)
                ?: error("field $EXTRA_ASSET_NAME missing in Intent")
        //Detail Screen opened
        Answers.getInstance().logCustom(CustomEvent("Screen Visible")
                .putCustomAttribute("screen_name", "Detail Screen")
                .putCustomAttribute("asset_name", assetName)
                .putCustomAttribute("package_id", packageId))
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = title
        // mPresenter is lateinit, so injection has to happen before attachView uses it on the next
        // line.
        getActivityComponent().inject(this)
        mPresenter.attachView(this)
        // When offline at start, no request is made and the retry panel is shown instead.
        if (isNetworkAvailable()) {
            pd_connectivity_view.visibility = View.GONE
            mPresenter.loadPackage(packageId)
        } else {
            showMessage("No Connection", getString(R.string.no_connection))
        }
        placeHolderView = findViewById<PlaceHolderView>(R.id.detailView)
        placeHolderView!!.setOnFlingListener(null)
        BaseActivity.trackScreen("Detail Screen")
        if (shouldShowAds()) {
            mPackageDetailAdView.visibility = View.VISIBLE
            loadAd(mPackageDetailAdView)
        } else {
            mPackageDetailAdView.visibility = View.GONE
        }
    }

    override fun showMessage(heading: String, description: String) {
        pd_connectivity_view.visibility = View.VISIBLE
        connectivity_heading.text = heading
        connectivity_description.text = description
        // Each call replaces the click listener. A retry hides the panel and reloads packageId
        // only when a network is present; otherwise it only shows a toast.
        try_again.setOnClickListener {
            if (isNetworkAvailable()) {
                pd_connectivity_view.visibility = View.GONE
                mPresenter.loadPackage(packageId)
            } else {
                showToast("Please connect to Internet!!")
            }
        }
    }

    // Old rows are cleared first, so opening a child package replaces the parent's list instead of
    // appending to it.
    override fun showContentList(contentList: List<Content>, listener: DetailView.OnImageClickListener) {
        placeHolderView!!.removeAllViews()
        for (content in contentList) {
            //Format the view count for display
            val views:String = (ImageLoader.formatCount((content.views?:"0").toLong()))
            // A missing image, title, subtitle or aspect ratio becomes an empty string, and a
            // missing duration becomes 0. Every row shares the same listener.
            placeHolderView!!.addView(DetailView(this, content.images?.landscape?:"", content.title ?:"", content.subtitle?:"", views, content.duration?:"0", listener, content.aspectRatio ?: ""))
        }
    }


    override fun showTitle(title: String) {
        supportActionBar!!.title = title
    }

    override fun openVideoPlayer(content: Content, list: ArrayList<Content>) {
        //Open a new activity with the Content of the Video
        val id = content.videoId
        // Items without a video id are ignored, so tapping them opens nothing.
        if (!id.isNullOrEmpty()){
            // The long title falls back to the short title and then to an empty string. The whole
            // list is passed to the player along with the tapped item.
            startActivity(VideoPlayerActivity.createIntent(this, content.title?:"", content.subtitle?:"", id, content.views?: DefaultValues.defaultViews(), content.likeCount?:"0", content.dislikeCount?:"0", content.longDescription?:"", content.images?.landscape?:"", content.longTitle ?: content.title ?:"", list))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow closes this screen. super still runs, and its result is returned.
        if (item!!.itemId == android.R.id.home) {
                finish()
        }
        return super.onOptionsItemSelected(item)
    }


    // This must run before hideProgress, which reads both lateinit fields. On API 21+ the bar's
    // elevation of 5 keeps it drawn above its layout's 4.
    override fun createProgressBar(): ProgressBar {
        mProgressLayout = findViewById<RelativeLayout>(R.id.progress_root_layout)
        // The white layout stays behind the bar until hideProgress hides it.
        mProgressLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        mProgressBar = ImageLoader.createProgressBar(this, mProgressLayout)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgressLayout.elevation = 4f
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgressBar.elevation = 5f
        }
        return mProgressBar
    }

    override fun hideProgress() {
        // The bar is hidden only if it is visible, but the layout is always hidden, so repeated
        // calls leave the same state.
        if (mProgressBar.visibility == View.VISIBLE) {
            mProgressBar.visibility = View.GONE
        }
        mProgressLayout.visibility = View.GONE
    }

    override fun onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume. The ?. skips the
        // call when the synthetic view is null.
        mPackageDetailAdView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPackageDetailAdView?.resume()
    }

    override fun onDestroy() {
        // The ad is released before the activity is torn down.
        mPackageDetailAdView?.destroy()
        super.onDestroy()
    }
}

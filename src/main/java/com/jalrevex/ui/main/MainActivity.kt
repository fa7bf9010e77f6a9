/*
 * Hosts the home screen: it builds the toolbar, navigation drawer and optional banner ad, injects
 * its presenter and asks it for content, then appends the rails the presenter sends back to a
 * placeholder list. The presenter also drives navigation through this view, opening the video
 * player or a package screen, and reports failures through an inline connectivity panel whose
 * retry button reloads. Branch sessions start on every onStart using the current intent's link
 * data, and the ad view follows the activity's pause, resume and destroy.
 */
package com.jalrevex.ui.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.AdView
import com.mindorks.placeholderview.PlaceHolderView
import com.jalrevex.AppResources
import com.jalrevex.cricket.R
import com.jalrevex.model.album.Content
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.base.BaseActivity
import com.jalrevex.ui.base.BaseAdActivity
import com.jalrevex.ui.main.albumView.RailAlbumList
import com.jalrevex.ui.main.bannerView.RailBannerList
import com.jalrevex.ui.main.collectionView.RailCollectionList
import com.jalrevex.ui.main.videoView.RailVideoList
import com.jalrevex.ui.packageDetail.PackageDetailActivity
import com.jalrevex.ui.videoPlayer.VideoPlayerActivity
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric
import javax.inject.Inject

class MainActivity : BaseAdActivity(), MainView {
    @Inject
    lateinit var mPresenter: MainPresenter<MainView>

    /**
     * Container the rail views are appended to; it must be set before loadContent so that rails
     * arriving from the presenter have somewhere to go.
     */
    private lateinit var mGalleryView: PlaceHolderView

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(AppResources.ViewIds.toolbar)
        setSupportActionBar(toolbar)

        Fabric.with(this, Crashlytics())

        // Injection has to come before attachView and loadContent, since mPresenter is lateinit
        // and reading it earlier throws.
        activityComponent.inject(this)
        mGalleryView = findViewById<PlaceHolderView>(R.id.galleryView)
        mPresenter.attachView(this)

        // The panel starts hidden; only showMessage makes it visible.
        findViewById<View>(AppResources.ViewIds.connectivity_view).visibility = View.GONE

        mPresenter.loadContent()

        BaseActivity.trackScreen("Home Screen")

        // Navigation Drawer
        val toggle = ActionBarDrawerToggle(
                this, findViewById<DrawerLayout>(AppResources.ViewIds.drawer_layout),
                findViewById<Toolbar>(AppResources.ViewIds.toolbar),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        (this.findViewById<DrawerLayout>(AppResources.ViewIds.drawer_layout)).addDrawerListener(toggle)

        toggle.syncState()

        // Without ads the ad view is collapsed so it takes no space.
        if (shouldShowAds()) {
            findViewById<View>(AppResources.ViewIds.mAdView).visibility = View.VISIBLE

            loadAd(this.findViewById<AdView>(AppResources.ViewIds.mAdView))
        } else {
            findViewById<View>(AppResources.ViewIds.mAdView).visibility = View.GONE
        }

    }


    override fun onStart() {
        super.onStart()
        // Uses the current intent's link data on every start.
        Branch.getInstance().initSession(BranchInitCallback, intent.data, this)
    }

    public override fun onNewIntent(intent: Intent) {
        // Replacing the intent lets the next onStart pass the new link data to Branch.
        setIntent(intent)
    }

    override fun showMessage(heading: String, description: String) {
        this.findViewById<View>(AppResources.ViewIds.connectivity_view).visibility = View.VISIBLE
        (this.findViewById<TextView>(AppResources.ViewIds.connectivity_heading)).text = heading
        (this.findViewById<TextView>(AppResources.ViewIds.connectivity_description)).text = description
        val tryAgain = this.findViewById<Button>(AppResources.ViewIds.try_again)
        // Each call replaces the previous listener. Retry hides the panel and reloads only when a
        // network is available; otherwise the panel stays up and a toast asks for a connection.
        tryAgain.setOnClickListener {
            if (this.isNetworkAvailable()) {
                this.findViewById<View>(AppResources.ViewIds.connectivity_view).visibility = View.GONE
                mPresenter.loadContent()
            } else {
                this.showToast("Please connect to Internet!!")
            }
        }

    }

    override fun onBackPressed() {
        val drawer = this.findViewById<DrawerLayout>(AppResources.ViewIds.drawer_layout)
        // Back first closes an open drawer and only leaves the screen when it is already closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun openVideoPlayer(title: String, artist: String, playId: String, views: String, likes: String, dislikes: String, description: String, imageUrl: String, longTitle: String, list: ArrayList<Content>) {
        startActivity(VideoPlayerActivity.createIntent(this, title, artist, playId, views, likes, dislikes, description, imageUrl, longTitle, list))
    }

    override fun openPackageDetail(packageId: String, title: String, assetName: String) {
        // An empty id, such as a see-all on a rail with no package id, opens nothing.
        if (packageId.isNotEmpty()) {
            startActivity(PackageDetailActivity.createIntent(this, packageId, title, assetName))
        }
    }

    /**
     * The progress indicator is created through ImageLoader inside the progress_root_layout view.
     */
    override fun createProgressBar(): ProgressBar? = ImageLoader.createProgressBar(this, findViewById<RelativeLayout>(R.id.progress_root_layout))

    override fun showCollectionRail(railTitle: String, contentList: List<Content>, listener: ItemClickListener, seeAllClickListener: SeeAllClickListener) {
        mGalleryView.addView(RailCollectionList(this, contentList, listener, railTitle, seeAllClickListener))
    }

    override fun showAlbumRail(railTitle: String, contentList: List<Content>, listener: ItemClickListener, seeAllClickListener: SeeAllClickListener) {
        mGalleryView.addView(RailAlbumList(this, contentList, listener, railTitle, seeAllClickListener))
    }

    override fun showVideoRail(railTitle: String, contentList: List<Content>, listener: ItemClickListener, seeAllClickListener: SeeAllClickListener) {
        mGalleryView.addView(RailVideoList(this, contentList, listener, railTitle, seeAllClickListener))
    }

    override fun showBannerRail(contentList: List<Content>, listener: ItemClickListener) {
        // An empty banner list adds no view, whereas the other rail types are appended even when
        // empty.
        if (contentList.isNotEmpty()) {
            mGalleryView.addView(RailBannerList(this, contentList, listener))
        }
    }

    override fun onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes.
        if (findViewById<View>(AppResources.ViewIds.mAdView) != null) {
            (findViewById<AdView>(AppResources.ViewIds.mAdView)).pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<View>(AppResources.ViewIds.mAdView) != null) {
            (findViewById<AdView>(AppResources.ViewIds.mAdView)).resume()
        }
    }

    override fun onDestroy() {
        // Releases the ad before the activity is torn down.
        if (findViewById<View>(AppResources.ViewIds.mAdView) != null) {
            (findViewById<AdView>(AppResources.ViewIds.mAdView)).destroy()
        }
        super.onDestroy()
    }
}

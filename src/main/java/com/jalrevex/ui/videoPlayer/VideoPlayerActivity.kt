/*
 * Plays a YouTube video and keeps a detail pane and a related list in step with it, all driven by
 * one list of Content passed in the launching Intent. onCreate reads the extras written by
 * createIntent, fills the detail and related fragments, then initializes the YouTube fragment.
 * Once the player is ready it cues the current video followed by the related ones. playId is the
 * shared state: the initial extras, playlist next and previous events, and taps in the related
 * list all set it, and each change reruns updateContentDetail, updateRelatedList and cuePlaylist
 * in that order.
 */
package com.jalrevex.ui.videoPlayer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.ads.AdView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.jalrevex.AppResources
import com.jalrevex.cricket.R
import com.jalrevex.model.album.Content
import com.jalrevex.ui.base.BaseActivity
import com.jalrevex.ui.fragment.ContentDetailFragment
import com.jalrevex.ui.fragment.RelatedListFragment

class VideoPlayerActivity : BaseActivity(), YouTubePlayer.OnInitializedListener, RelatedListFragment.RelatedListListener, VideoPlayerView {

    /**
     * ID of the video now shown, matched against Content.videoId ignoring case; it must appear in
     * list or the index lookups below return -1.
     */
    private lateinit var playId: String
    private lateinit var title: String
    private lateinit var artist: String
    private lateinit var views: String
    private lateinit var description: String
    private lateinit var likes: String
    private lateinit var dislikes: String
    private lateinit var longTitle: String
    private lateinit var imageUrl: String
    /**
     * Rebuilt by every updateRelatedList call and read by cuePlaylist.
     */
    private lateinit var relatedList: ArrayList<Content>
    lateinit var presenter: VideoPlayerPresenterImpl<VideoPlayerView>

    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Full list from the Intent, never reordered; its order defines next, previous and the related
     * rotation.
     */
    private lateinit var list:ArrayList<Content>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        title = intent.getStringExtra("title")
                ?: throw IllegalStateException("field title missing in Intent")
        artist = intent.getStringExtra("artist")
                ?: throw IllegalStateException("field artist missing in Intent")
        playId = intent.getStringExtra("play_id")
                ?: throw IllegalStateException("field play_id missing in Intent")
        views = intent.getStringExtra("views")
                ?: throw IllegalStateException("field views missing in Intent")
        likes = intent.getStringExtra("likes")
                ?: throw IllegalStateException("field likes missing in Intent")
        dislikes = intent.getStringExtra("dislikes")
                ?: throw IllegalStateException("field dislikes missing in Intent")
        description = intent.getStringExtra("description")
                ?: throw IllegalStateException("field description missing in Intent")
        imageUrl = intent.getStringExtra("Image_Url")
                ?: throw IllegalStateException("field Image_Url missing in Intent")
        longTitle = intent.getStringExtra("Long_Title")
                ?: throw IllegalStateException("field Image_Url missing in Intent")

        // A missing extra makes this cast of null fail and ends onCreate with an exception.
        list = intent.getSerializableExtra("list") as ArrayList<Content>

        // The presenter field is lateinit and is filled by this injection, so attachView must come
        // after it.
        getActivityComponent().inject(this)
        presenter.attachView(this)

        // Both run before the player is initialized, so relatedList is already set when
        // onInitializationSuccess calls cuePlaylist.
        updateContentDetail()
        updateRelatedList()

        val youTubePlayerFragment = supportFragmentManager.findFragmentById(AppResources.ViewIds.youtube_fragment) as YouTubePlayerSupportFragment
        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this)

        BaseActivity.trackScreen("VideoPlayer Screen")

        if (shouldShowAds()) {
            findViewById<AdView>(AppResources.ViewIds.mVideoAdView).visibility = View.VISIBLE
            loadAd(findViewById<AdView>(AppResources.ViewIds.mVideoAdView))
        } else {
            findViewById<AdView>(AppResources.ViewIds.mVideoAdView).visibility = View.GONE
        }
    }

    private fun updateContentDetail() {
        // A playId absent from list gives -1 here, and list.get(-1) throws; only a missing detail
        // fragment is skipped quietly.
        val index = list.indexOfFirst { playId.equals(it.videoId,true) }
        (supportFragmentManager.findFragmentById(R.id.contentDetailFragment) as? ContentDetailFragment)?.setContent(list.get(index))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but the item still goes to super, whose result is returned.
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createProgressBar(): ProgressBar {
        return ProgressBar(this, null, android.R.attr.progressBarStyleLarge)
    }

    override fun showMessage(heading: String, description: String) {

    }

    /**
     * Cues rather than plays: the current video first, then relatedList without entries lacking a
     * videoId. For list [A,B,C,D] with C playing, the cued IDs are [C,D,A,B], so the player's own
     * next step lands on D, which matches what onNext computes. It does nothing until the player
     * is set.
     */
    fun cuePlaylist() {
        var ids=ArrayList<String>()
        ids.add(playId)
        relatedList.map { s->
            if(!s.videoId.isNullOrEmpty()) {
                ids.add(s.videoId)
            }
        }
        youTubePlayer?.cueVideos(ids)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        // For a restored player, the listener and the cue are not set up again here.
        if (!wasRestored) {
            this.youTubePlayer = player!!
            youTubePlayer?.setPlaylistEventListener(object : YouTubePlayer.PlaylistEventListener {
                // Previous video in the list
                override fun onPrevious() {
                    try {
                        val index = list.indexOfFirst { playId.equals(it.videoId,true) }
                        // At the first entry index - 1 is -1, list.get throws, and the empty catch
                        // leaves playId and both panes unchanged.
                        playId = list.get(index - 1).videoId!!
                        updateContentDetail()
                        updateRelatedList()
                        cuePlaylist()
                    } catch (e: Exception) {

                    }
                }

                // Next video in the list
                override fun onNext() {
                    try {
                        // Example: with four entries and the last one playing, index 3 gives (3 +
                        // 1) % 4 = 0. A null videoId at the target makes !! throw, and the catch
                        // drops the move.
                        val index = list.indexOfFirst { playId.equals(it.videoId,true) }
                        // After the last entry the cued playlist goes on with the first one.
                        playId = list.get((index + 1) % list.size).videoId!!
                        updateContentDetail()
                        updateRelatedList()
                        cuePlaylist()
                    } catch (e: Exception) {

                    }
                }

                override fun onPlaylistEnded() {

                }
            })

            cuePlaylist()
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
        // Logs the reason, play ID and title before any handling the user sees.
        Answers.getInstance().logCustom(CustomEvent("PlayBack Error").putCustomAttribute("error_reason", errorReason.toString()).putCustomAttribute("play_id", playId).putCustomAttribute("title", title));
        Toast.makeText(this, " " + errorReason?.name, Toast.LENGTH_LONG).show()
        // Both branches use request code 1, and onActivityResult answers that code by initializing
        // the fragment again.
        if (errorReason!!.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show()
        } else {
            val errorMessage: String = getString(R.string.error_player)
            String.format(errorMessage, errorReason.toString())
            try {

                // Falls back to the standalone player for the current video alone; if launching
                // fails, the exception is only printed, and the toast is all the user sees.
                startActivityForResult(YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY",playId), 1)
            }catch (exception:Exception){
               exception.printStackTrace()
            }
        }
    }


    // Related list: the items after the playing one, followed by those before it
    fun updateRelatedList() {
        var earlierEntries: List<Content>
        val index = list.indexOfFirst { playId.equals(it.videoId,true) }
        // For list [A,B,C,D] with C playing, index is 2. earlierEntries is [A,B], laterEntries is
        // [D], and relatedList becomes [D,A,B].
        earlierEntries = list.subList(0,index)
         var laterEntries: List<Content> = arrayListOf()
        // When the last entry is playing, laterEntries stays empty and relatedList holds only the
        // earlier entries.
        if (index != list.size - 1)
            laterEntries = list.subList(index + 1, list.size)
        // A fresh list on each call, filled from the subList views of list, so the fragment gets
        // its own copy. The listener is also set again on every call.
        relatedList = ArrayList<Content>()
        relatedList.addAll(laterEntries)
        relatedList.addAll(earlierEntries)
        (supportFragmentManager.findFragmentById(R.id.relatedListFragment) as? RelatedListFragment)?.setRelatedList(relatedList)
        (supportFragmentManager.findFragmentById(R.id.relatedListFragment) as? RelatedListFragment)?.setListener(this);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            val youTubePlayerFragment = supportFragmentManager.findFragmentById(AppResources.ViewIds.youtube_fragment) as YouTubePlayerSupportFragment
            youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this)
        }
    }

    override fun onPause() {
        // The ad view is paused before super, resumed after it and destroyed in onDestroy, even
        // when ads were hidden in onCreate.
        if (findViewById<AdView>(AppResources.ViewIds.mVideoAdView) != null) {
            findViewById<AdView>(AppResources.ViewIds.mVideoAdView).pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<AdView>(AppResources.ViewIds.mVideoAdView) != null) {
            findViewById<AdView>(AppResources.ViewIds.mVideoAdView).resume()
        }
    }

    override fun onDestroy() {
        if(findViewById<AdView>(AppResources.ViewIds.mVideoAdView)!=null)
            findViewById<AdView>(AppResources.ViewIds.mVideoAdView).destroy()

        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rotation works as the fullscreen switch: landscape turns it on and portrait turns it
        // off. onBackPressed follows the same orientation rule.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayer?.setFullscreen(true);
        } else {
            youTubePlayer?.setFullscreen(false);
        }
        super.onConfigurationChanged(newConfig);
    }

    override fun onBackPressed() {

        val orientation = getResources().getConfiguration().orientation;
        // In landscape, back only calls youTubePlayer?.setFullscreen(false) and the activity stays open. Only
        // portrait uses the default back handling.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayer?.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Taps in the related list land here. Entries without a videoId are ignored, so playId never
     * becomes empty.
     */
    override fun onContentSelected(content: Content) {
        if (!content.videoId.isNullOrEmpty()) {
            playId = content.videoId!!
            updateContentDetail()
            updateRelatedList()
            cuePlaylist()
        }
    }

    companion object Companion {
        /**
         * Every extra key must match the one onCreate reads, and all nine strings are required
         * there. The list goes in as a Serializable extra, so Content must be serializable, and
         * playId should be a videoId from that list.
         */
        fun createIntent(context: Context, title: String, artist: String, playId: String, views: String,likes:String,dislikes:String,description:String,imageUrl:String,longTitle:String,list: ArrayList<Content>): Intent {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("artist", artist)
            intent.putExtra("play_id", playId)
            intent.putExtra("views", views)
            intent.putExtra("likes", likes)
            intent.putExtra("dislikes", dislikes)
            intent.putExtra("description", description)
            intent.putExtra("Image_Url", imageUrl)
            intent.putExtra("Long_Title", longTitle)
            intent.putExtra("list",list)
            return intent
        }
    }
}

// Stand-in for the YouTube Android Player API (not served; a renderer, not rebuilt here).
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {

    void cueVideos(List<String> videoIds);

    void setFullscreen(boolean fullscreen);

    void setPlaylistEventListener(PlaylistEventListener listener);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }
}

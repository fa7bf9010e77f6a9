// Stand-in for the YouTube Android Player API (not served; a renderer, not rebuilt here): a support
// Fragment showing a black screen, whose initialize hands back a player that records the videos
// cued and its full-screen state, and can raise the playlist's previous/next events.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final Player player = new Player();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View screen = new View(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        return screen;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    public Player getPlayer() {
        return player;
    }

    public static class Player implements YouTubePlayer {

        private List<String> cuedVideos = new ArrayList<>();
        private boolean fullscreen;
        private PlaylistEventListener playlistEventListener;

        @Override
        public void cueVideos(List<String> videoIds) {
            cuedVideos = new ArrayList<>(videoIds);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        @Override
        public void setPlaylistEventListener(PlaylistEventListener listener) {
            playlistEventListener = listener;
        }

        public List<String> getCuedVideos() {
            return cuedVideos;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }

        public void next() {
            playlistEventListener.onNext();
        }

        public void previous() {
            playlistEventListener.onPrevious();
        }
    }
}

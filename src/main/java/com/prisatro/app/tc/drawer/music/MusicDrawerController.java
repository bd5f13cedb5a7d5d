/*
 * Gives the chat drawer a music tab: a title and icon resource, a content view inflated from a
 * layout and started on a top-list data source, and fullscreen support. A track picked in that
 * view arrives as a videomail event. Its fields go to the selection listener passed to the
 * constructor, and then fullscreen is closed. Scrolling and back handling are passed on to the
 * content view, so createContentView must run before either of them.
 */
package com.prisatro.app.tc.drawer.music;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.music.MusicContentNavigator;
import com.prisatro.app.music.TopListDataSource;
import com.prisatro.app.R;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;

import me.tango.android.chat.drawer.controller.InputControllerBase;

public class MusicDrawerController extends InputControllerBase {

    /**
     * Null until createContentView runs. getScrollableView and onBackPressed dereference it
     * without a check.
     */
    private MusicContentView contentView;

    public interface MusicSelectionListener {
        void onTrackSelected(String trackId, String trackTitle);
    }

    private final MusicSelectionListener selectionListener;

    /**
     * Turns the content view's videomail callback into MusicSelectionListener calls. Only the
     * received event does anything; update events are ignored.
     */
    private final VideomailEventListener musicSelectListener = new VideomailEventListener() {

        @Override
        public void onVideomailReceived(WidgetTypes.Category category, long duration, String hex, String title, String path, boolean dueToShake, String dstIdentifier, @Nullable Object payload) {
            // The event's path becomes the track id and its hex becomes the title. Fullscreen is
            // closed only when the listener reports it is open.
            selectionListener.onTrackSelected(path, hex);
            if (mInputControllerListener != null && mInputControllerListener.isFullscreen()) {
                mInputControllerListener.closeFullscreen();
            }
        }

        @Override
        public void onVideomailUpdated(WidgetTypes.Category category, String hex, String message) {
        }

    };

    public MusicDrawerController(@NonNull MusicSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public int getTitleResId() {
        return R.string.tango_music;
    }

    @Override
    public int getImageButtonResId() {
        return R.drawable.drawer_ic_music;
    }

    @Override
    public View createContentView(ViewGroup container, FragmentManager fragmentManager) {
        contentView = (MusicContentView) LayoutInflater.from(container.getContext()).inflate(R.layout.chat_drawer_content_music, container, false);
        contentView.setListener(musicSelectListener);
        // The view gets the base class listener reference as it is at this moment, and that same
        // reference is what its touch handling checks.
        contentView.setInputControllerListener(mInputControllerListener);

        contentView.setMusicContext(new MusicContentNavigator.SearchListener() {
            @Override
            public void onSearch(View rootView, TextView sendTextView) {
                // Changes the send button to the music send string each time a search runs.
                sendTextView.setText(R.string.music_player_send);
            }
        });
        final TopListDataSource dataSource = new TopListDataSource();
        contentView.show(null, dataSource, false, true);
        return contentView;
    }

    @Override
    public View getScrollableView() {
        return contentView.getScrollableView();
    }

    @Override
    public boolean onBackPressed() {
        return contentView.onBackPressed();
    }

    @Override
    public boolean isFullscreenSupported() {
        return true;
    }

}

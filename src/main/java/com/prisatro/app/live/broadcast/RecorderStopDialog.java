/*
 * Dialog shown to a broadcaster who ends a stream. It displays the session's gem and viewer counts
 * and offers dismiss and end actions. onAttach gets RecorderStopActions from the hosting
 * RecorderStopComponent, and every handler and isLargeAudience call it, so attach must precede
 * view creation. The end button's behaviour is chosen in onCreateView by audience size. onStart
 * subscribes a listener to the session and fills in the current numbers, and onStop removes that
 * same listener from the cached session.
 */
package com.prisatro.app.live.broadcast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.live.CountFormatter;
import com.prisatro.app.live.LiveEventListener;
import com.prisatro.app.live.LiveSocialPublisherSession;
import com.prisatro.app.live.LiveUtils;
import com.prisatro.app.live.NoOpLiveStreamListener;
import com.prisatro.call_base.TangoUtils;

import me.tango.android.widget.cta.CtaToggleButton;

/**
 * Implements dialog apearing when user stops recording live broadcast
 */
public class RecorderStopDialog extends DialogFragment {
    /**
     * Created in onStart and removed in onStop. It is kept in a field so removal targets the same
     * object that was added.
     */
    private LiveEventListener statsListener;

    interface RecorderStopActions {
        void stopRecording();

        @NonNull LiveSocialPublisherSession getSession();

        void finishPrivateBroadcast();
    }

    public interface RecorderStopComponent {
        @NonNull RecorderStopActions getStopActions();
    }

    TextView gemCountView;
    TextView viewerCountView;
    public RecorderStopActions actions;
    /**
     * Cached in onStart so that onStop unregisters from the same session even if actions returns
     * another one later.
     */
    private LiveSocialPublisherSession session;

    /**
     * @param theme is the index from resources that represents approprate theme
     */
    static RecorderStopDialog newInstance(int theme) {
        // Arguments are an empty Bundle; theme is the style resource applied with no title bar.
        RecorderStopDialog recorderDialog = new RecorderStopDialog();
        recorderDialog.setStyle(STYLE_NO_TITLE, theme);
        recorderDialog.setArguments(new Bundle());
        return recorderDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Every click handler and isLargeAudience read actions, so this lookup must succeed before
        // onCreateView runs.
        actions = TangoUtils.findHostRequired(this, RecorderStopComponent.class).getStopActions();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.live_broadcast_recorder_stop_dialog, container, false);

        v.findViewById(R.id.dismiss_button).setOnClickListener(view -> onDismissClicked(view));
        v.findViewById(R.id.end_button).setOnClickListener(view -> onEndClicked(view));

        gemCountView = v.findViewById(R.id.broadcaster_gem_count);
        viewerCountView = v.findViewById(R.id.broadcaster_viewer_count);
        // getDimensionPixelSize returns pixels, and that pixel size is what the two drawables are
        // scaled to.
        int sizeInDP = getResources().getDimensionPixelSize(R.dimen.live_icon_size_large);
        Drawable gems = LiveUtils.getScaledDrawable(getResources(), R.drawable.ic_diamond_vector, sizeInDP);
        // The icon goes in the top slot (start, top, end, bottom), so it sits above the number.
        TextViewCompat.setCompoundDrawablesRelative(gemCountView, null, gems, null, null);
        Drawable viewers = LiveUtils.getScaledDrawable(getResources(), R.drawable.ic_viewers_vector, sizeInDP);
        TextViewCompat.setCompoundDrawablesRelative(viewerCountView, null, viewers, null, null);

        final CtaToggleButton endStreamButton = v.findViewById(R.id.end_button);
        final View endStreamLabel = v.findViewById(R.id.end_stream_label);

        // Each branch replaces the end_button listener set a few lines above, because a view keeps
        // only one click listener.
        if(isLargeAudience()) {
            endStreamButton.setOnClickListener(view -> onEndClickedPrivate(view));
            endStreamLabel.setOnClickListener(view -> onEndLabelClicked(view));
        } else {
            endStreamButton.setOnClickListener(view -> onEndClickedPublic(view));
            endStreamButton.setText(R.string.live_end);
            if (endStreamLabel != null) {
                // The label may be missing from the layout, so it is hidden only when present.
                endStreamLabel.setVisibility(View.GONE);
            }
        }

        return v;
    }

    private void onDismissClicked(View v)
    {
        dismiss();
    }

    private void onEndClicked(View v)
    {
        actions.stopRecording();
        dismiss();
    }

    private void onEndClickedPrivate(View v)
    {
        actions.finishPrivateBroadcast();
        // dismissAllowingStateLoss does not throw when the host's state is already saved, unlike
        // dismiss.
        dismissAllowingStateLoss();
    }

    private void onEndLabelClicked(View v)
    {
        actions.stopRecording();
        dismissAllowingStateLoss();
    }

    private void onEndClickedPublic(View v)
    {
        actions.stopRecording();
        dismiss();
    }

    private boolean isLargeAudience() {
        LiveSocialPublisherSession session = actions.getSession();
        // Private sessions never qualify. Public ones do when current viewers reach the threshold
        // from live.share.viewers.min.count (default 50): 49 viewers gives false, 50 gives true.
        return !session.isPrivate() && session.getCurrentViewerCount() >= ConfigValuesProvider.getInstance().getIntegerSnapshot("live.share.viewers.min.count", 50);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        session = actions.getSession();

        // Viewer count changes update the viewer view, and like count changes update the gem
        // view.
        statsListener = new NoOpLiveStreamListener() {
            @Override
            public void onViewerCountChanged(int count) {
                viewerCountView.setText(CountFormatter.formatCountDefault(count));
            }

            @Override
            public void onLikeCountChanged(int count) {
                gemCountView.setText(CountFormatter.formatCountDefault(count));
            }
        };
        // Registered before the initial values are written. Later changes then arrive through the
        // listener, while the lines below fill the views immediately.
        session.addListener(statsListener);

        final int likeCount = session.getCurrentPoints();
        final String likeCountValue = CountFormatter.formatCountDefault(likeCount).toString();
        gemCountView.setText(likeCountValue);

        final int viewerCount = session.getCurrentViewerCount();
        final String viewerCountValue = CountFormatter.formatCountDefault(viewerCount).toString();
        viewerCountView.setText(viewerCountValue);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the addListener in onStart, so the listener is only active while the dialog
        // is started.
        session.removeListener(statsListener);
    }
}

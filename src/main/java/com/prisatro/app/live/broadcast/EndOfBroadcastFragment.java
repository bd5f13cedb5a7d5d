/*
 * Builds the end-of-broadcast summary view once, from the component the host activity supplies at
 * attach time. onAttach must run before onCreateView, because the view reads the cover, points and
 * viewer count straight from that component, and the close button hands control back to it.
 */
package com.prisatro.app.live.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.live.LiveStreamSession;

import java.text.NumberFormat;

import me.tango.android.widget.SmartImageView;

/**
 * The publisher's summary when a broadcast ends: cover, points earned and unique viewers; closing
 * it ends the recorder.
 */
public class EndOfBroadcastFragment extends Fragment {

    /** What the summary reads from the recorder. */
    public interface EndOfBroadcastComponent extends SessionTopGiftersBase.GifterPresenter {
        String getCoverImageUrl();

        int getCurrentPoints();

        int getUniqueViewerCount();

        LiveStreamSession<?> getLiveSession();
    }

    private EndOfBroadcastComponent component;

    public static EndOfBroadcastFragment create() {
        return new EndOfBroadcastFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a LiveBroadcastRecorderActivity; any other context fails this cast.
        component = LiveBroadcastRecorderActivity.ActivityProviders.provideEndOfBroadcastComponent((LiveBroadcastRecorderActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_broadcast_end_fragment, container, false);
        // Uses locale-aware grouping, so 12345 points shows as 12,345 in an English locale.
        NumberFormat format = NumberFormat.getInstance();
        ((SmartImageView) view.findViewById(R.id.end_of_broadcast_cover)).smartSetImageUri(component.getCoverImageUrl());
        ((TextView) view.findViewById(R.id.end_of_broadcast_points)).setText(format.format(component.getCurrentPoints()));
        ((TextView) view.findViewById(R.id.end_of_broadcast_viewers)).setText(format.format(component.getUniqueViewerCount()));
        // The fragment does nothing itself on close; the component's dismiss handles it.
        view.findViewById(R.id.end_of_broadcast_close).setOnClickListener(v -> component.dismiss());
        return view;
    }
}

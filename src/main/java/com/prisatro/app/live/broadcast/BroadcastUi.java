/*
 * Holds the share-viewers dialog and the types it uses; the class itself cannot be instantiated.
 * createShareViewers returns a titleless ShareViewersDialog in the given theme. The dialog gets
 * both its FeedEntry list and its BottomSpec from LiveBroadcastRecorderActivity's providers. It
 * fills a simple list as entries arrive on the main thread. A tap closes it and passes the chosen
 * session id on, while a failed load closes it with no choice made.
 */
package com.prisatro.app.live.broadcast;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisatro.app.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The publisher's "share viewers" step at the end of a private broadcast: the live sessions the
 * viewers can be sent on to; the one picked goes to the recorder's BottomSpec.
 */
public final class BroadcastUi {

    private BroadcastUi() {
    }

    /** Takes the session the publisher picked. */
    public interface BottomSpec {
        void onSessionSelected(String sessionId);
    }

    /** A live session the viewers can be sent to. */
    public static final class FeedEntry {
        final String sessionId;
        final String name;
        final String avatarUrl;
        final int viewerCount;

        public FeedEntry(String sessionId, String name, String avatarUrl, int viewerCount) {
            this.sessionId = sessionId;
            this.name = name;
            this.avatarUrl = avatarUrl;
            this.viewerCount = viewerCount;
        }

        @Override
        public String toString() {
            // ArrayAdapter uses this as the row text; a session named "Cooking" with 12 viewers
            // shows as "Cooking (12)".
            return name + " (" + viewerCount + ")";
        }
    }

    public static DialogFragment createShareViewers(@StyleRes int theme) {
        ShareViewersDialog dialog = new ShareViewersDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, theme);
        return dialog;
    }

    public static class ShareViewersDialog extends DialogFragment {
        private Disposable disposable;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.live_share_viewers_dialog, container, false);
            ListView list = (ListView) view.findViewById(R.id.share_viewers_list);
            // The host must be LiveBroadcastRecorderActivity, or this cast throws
            // ClassCastException.
            LiveBroadcastRecorderActivity activity = (LiveBroadcastRecorderActivity) getActivity();
            BottomSpec bottomSpec = LiveBroadcastRecorderActivity.ActivityProviders.provideBottomSpec(activity);
            // This list backs the adapter, so each emission appends to it, and
            // notifyDataSetChanged then refreshes the rows; repeated emissions accumulate.
            List<FeedEntry> entries = new ArrayList<>();
            ArrayAdapter<FeedEntry> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, entries);
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, v, position, id) -> {
                // Allowing state loss keeps a tap that comes after the state was saved from
                // throwing; the selection is reported after dismissal.
                dismissAllowingStateLoss();
                bottomSpec.onSessionSelected(entries.get(position).sessionId);
            });
            disposable = LiveBroadcastRecorderActivity.ActivityProviders.provideFeedEntries(activity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loaded -> {
                        entries.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }, error -> dismissAllowingStateLoss());
            return view;
        }

        @Override
        public void onDestroyView() {
            // The disposable is set in onCreateView, so it is not null here; disposing it stops
            // entries arriving after the view is gone.
            disposable.dispose();
            super.onDestroyView();
        }
    }
}

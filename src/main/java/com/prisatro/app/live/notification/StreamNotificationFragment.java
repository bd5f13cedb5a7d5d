/*
 * Displays one stream notification at a time as an overlay and turns a tap on it into a profile
 * request for the screen. onCreateView finds the views and hides the overlay. onStart subscribes
 * to streamNotifications on the main thread, and onStop disposes that subscription. Each
 * notification passes through show, which fills the views and installs a click handler that pushes
 * a ShowProfile event into streamDispatcher.
 */
package com.prisatro.app.live.notification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.live.session.LiveSessionEvent;

import dagger.android.support.DaggerFragment;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import me.tango.android.widget.SmartImageView;

/**
 * Shows the notifications of a live stream (e.g. a viewer shared the stream); a tap on one asks the
 * screen to show that user's profile.
 */
public class StreamNotificationFragment extends DaggerFragment {

    /**
     * Must be set before onStart, which subscribes to it. Nothing is subscribed between onStop and
     * the next onStart.
     */
    Observable<StreamNotification> streamNotifications;
    /**
     * Receives a ShowProfile event each time the user taps a shown notification.
     */
    Subject<LiveSessionEvent> streamDispatcher;

    private Disposable disposable;
    private View notificationView;
    private SmartImageView avatar;
    private TextView title;
    private TextView text;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_stream_notification_fragment, container, false);
        notificationView = view.findViewById(R.id.stream_notification);
        avatar = (SmartImageView) view.findViewById(R.id.stream_notification_avatar);
        title = (TextView) view.findViewById(R.id.stream_notification_title);
        text = (TextView) view.findViewById(R.id.stream_notification_text);
        // The overlay stays hidden until the first notification arrives through show.
        notificationView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // show touches views, so emissions are moved to the main thread first.
        disposable = streamNotifications.observeOn(AndroidSchedulers.mainThread()).subscribe(this::show);
    }

    @Override
    public void onStop() {
        disposable.dispose();
        super.onStop();
    }

    /**
     * A newer notification overwrites the texts and replaces the click handler, so a tap always
     * opens the profile of the latest one shown.
     */
    private void show(StreamNotification notification) {
        avatar.smartSetImageUri(notification.avatarUrl);
        title.setText(notification.title);
        text.setText(notification.text);
        // A tap hides the overlay before it asks for the profile, so the same notification cannot
        // be tapped twice.
        notificationView.setOnClickListener(v -> {
            notificationView.setVisibility(View.GONE);
            streamDispatcher.onNext(new LiveSessionEvent.ShowProfile(notification.accountId));
        });
        notificationView.setVisibility(View.VISIBLE);
    }

    /**
     * One notification: who it is about, and what to show. Parcelable, so a relaunched player can
     * carry it over.
     */
    public static class StreamNotification implements Parcelable {
        /**
         * These fields are package-private so that show can read them directly.
         */
        final String accountId;
        final String avatarUrl;
        final String title;
        final String text;

        public StreamNotification(String accountId, String avatarUrl, String title, String text) {
            this.accountId = accountId;
            this.avatarUrl = avatarUrl;
            this.title = title;
            this.text = text;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (account, avatar, title, text) must match the read order in CREATOR;
            // otherwise the fields come back swapped.
            dest.writeString(accountId);
            dest.writeString(avatarUrl);
            dest.writeString(title);
            dest.writeString(text);
        }

        public static final Creator<StreamNotification> CREATOR = new Creator<StreamNotification>() {
            @Override
            public StreamNotification createFromParcel(Parcel in) {
                // Java evaluates the arguments left to right, so the four reads return the fields
                // in the order they were written.
                return new StreamNotification(in.readString(), in.readString(), in.readString(), in.readString());
            }

            @Override
            public StreamNotification[] newArray(int size) {
                return new StreamNotification[size];
            }
        };
    }
}

package me.tango.android.media;

import android.net.Uri;
import android.os.Parcelable;

/**
 * A picture or video the app can show or send: where it is, how it is rotated and its size.
 */
public interface Media extends Parcelable {
    Uri uri();

    int orientationDegrees();

    MediaSize size();

    long createdTimestamp();
}

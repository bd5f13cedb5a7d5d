// A stand-in for android-transcoder's format.MediaFormatStrategy (net.ypresto.androidtranscoder), not served by any registry reachable here.
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

public interface MediaFormatStrategy {
    /** The format to encode video into, or null to keep the input's. */
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    /** The format to encode audio into, or null to keep the input's. */
    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}

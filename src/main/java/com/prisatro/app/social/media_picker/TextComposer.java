/*
 * Opens the text-only compose dialog and defines its parcelable request and result types. Unlike
 * MusicPicker.show, show does not check for an existing dialog, so each call adds another one
 * under the same tag. Neither TextParams nor TextResult adds fields. A TextResult marks a
 * submission without media, and BaseComposerFragment treats it as having nothing to preview.
 */
package com.prisatro.app.social.media_picker;

import android.os.Parcel;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prisatro.call_base.social.media_picker.MediaParams;
import com.prisatro.call_base.social.media_picker.MediaResult;

public class TextComposer {
    private static final String TAG = TextComposer.class.getCanonicalName();

    public static void show(TextParams params, FragmentManager manager) {
        TextComposeDialog dialog = TextComposeDialog.newInstance(params);

        FragmentTransaction t = manager.beginTransaction();
        t.add(dialog, TAG).commit();
    }


    public static class TextParams extends MediaParams {
        public static final Creator<TextParams> CREATOR = new Creator<TextParams>() {
            @Override
            public TextParams createFromParcel(Parcel in) {
                return new TextParams(in);
            }

            @Override
            public TextParams[] newArray(int size) {
                return new TextParams[size];
            }
        };

        public TextParams(String requestId) {
            super(requestId);
        }

        public TextParams(Parcel in) {
            super(in);
        }
    }

    public static class TextResult extends MediaResult {
        public static final Creator<TextResult> CREATOR = new Creator<TextResult>() {
            @Override
            public TextResult createFromParcel(Parcel in) {
                return new TextResult(in);
            }

            @Override
            public TextResult[] newArray(int size) {
                return new TextResult[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the base fields, which matches the parcel constructor.
            super.writeToParcel(dest, flags);
        }

        public TextResult(Parcel in) {
            super(in);
        }

        /**
         * Used by submit when no media is attached.
         */
        public TextResult() {
            super();
        }
    }
}

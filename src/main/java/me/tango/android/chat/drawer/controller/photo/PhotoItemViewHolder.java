/*
 * Displays one cell of the media picker grid and routes its taps to InputControllerPhoto. A cell
 * is either a shortcut button (camera, video or photo booth) or a gallery item with a thumbnail, a
 * check mark and a GIF or duration label. bind must be called for each new item: it records
 * mMedia, which the click handlers read, and resets the views a recycled holder may keep from its
 * previous item. Selection state lives in the controller; the holder only mirrors what
 * onMediaSelectedStateChanged and isMediaSelected report.
 */
package me.tango.android.chat.drawer.controller.photo;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.tango.android.chat.drawer.R;
import me.tango.android.media.DeviceMedia;
import me.tango.android.widget.SmartImageView;

public class PhotoItemViewHolder extends RecyclerView.ViewHolder {

    private static final String VIDEO_DURATION_TEMPLATE = "%02d:%02d";

    @NonNull
    private final SmartImageView mPreview;

    @NonNull
    private final View mIsEnabled;
    @NonNull
    private final TextView mIndicator;
    @NonNull
    private final View mCheck;
    @Nullable
    private DeviceMedia mMedia;

    @NonNull
    private InputControllerPhoto mInputControllerPhoto;

    /**
     * Thumbnail decode size, read from resources once per holder.
     */
    private final int mResizeWidth;
    private final int mResizeHeight;

    PhotoItemViewHolder(@NonNull final InputControllerPhoto inputControllerPhoto, final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_image_item, parent, false));
        mInputControllerPhoto = inputControllerPhoto;
        mPreview = (SmartImageView) itemView.findViewById(R.id.preview);
        mIndicator = (TextView) itemView.findViewById(R.id.indicator);
        mCheck = itemView.findViewById(R.id.checkbox);
        mIsEnabled = itemView.findViewById(R.id.isEnabled);

        mResizeWidth = (int) parent.getResources().getDimension(R.dimen.drawer_photo_thumbnail_width);
        mResizeHeight = (int) parent.getResources().getDimension(R.dimen.drawer_photo_thumbnail_height);

        // Button cells start their action. For gallery items, previewOnClick decides whether a tap
        // previews the item or toggles its selection.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMedia != null) {
                    if (PhotoItemsAdapter.isPhotoButton(mMedia)) {
                        mInputControllerPhoto.onTakePhoto(v);
                    } else if (PhotoItemsAdapter.isVideoButton(mMedia)) {
                        mInputControllerPhoto.onTakeVideo(v);
                    } else if(PhotoItemsAdapter.isPhotoBoothButton(mMedia)) {
                        mInputControllerPhoto.onStartPhotoBooth(v);
                    } else {
                        if (mInputControllerPhoto.getOptions().previewOnClick) {
                            mInputControllerPhoto.preview(mPreview, mMedia);
                        } else {
                            toggleSelection(v);
                        }
                    }
                }
            }
        });

        // With previewOnClick, the check mark is the only way to toggle selection, because a tap
        // on the cell previews instead.
        if (mInputControllerPhoto.getOptions().previewOnClick) {
            mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(v);
                }
            });
        }
    }

    private void toggleSelection(View v) {
        if (mMedia != null) {
            // Asks for the opposite of the current check state and shows what the controller
            // returns, which is false when the file is missing.
            setSelected(mInputControllerPhoto.onMediaSelectedStateChanged(v, mMedia, !mCheck.isSelected()));
        }
    }

    private void setSelected(final boolean selected) {
        mCheck.setSelected(selected);
    }

    @NonNull
    private final View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mMedia != null) {
                mInputControllerPhoto.preview(mPreview, mMedia);
                return true;
            } else {
                return false;
            }
        }
    };

    void bind(@NonNull final DeviceMedia media, final boolean isEnabled) {
        mMedia = media;
        // Starts from the adapter's enabled flag; the duration check below can only turn it off.
        boolean isEnabledInternal = isEnabled;


        if (PhotoItemsAdapter.isButton(mMedia)) {
            bindButton();
        } else {
            mCheck.setVisibility(View.VISIBLE);
            setPreview();

            // source 1 is a video, source 0 is a picture
            if (mMedia.source() == DeviceMedia.GALLERY_VIDEO) {
                bindVideo();

                //disable video item if it greater than maxVideoDurationInS
                final Long duration = mMedia.duration();
                // The duration is truncated to whole seconds before the comparison. With
                // maxVideoDurationInS 30, a 30,900 ms clip counts as 30 s and stays enabled, while
                // a 31,000 ms clip is disabled. An unknown duration leaves the flag unchanged.
                if (duration != null) {
                    final long videoDurationInSec = TimeUnit.MILLISECONDS.toSeconds(duration);
                    isEnabledInternal = isEnabledInternal && videoDurationInSec <= mInputControllerPhoto.getOptions().maxVideoDurationInS;
                }
            } else if (mMedia.source() == DeviceMedia.GALLERY_PICTURE) {
                bindPicture();
            }

            // A recycled holder takes its check state from the controller's selection, so the
            // previous item's state does not carry over.
            setSelected(mInputControllerPhoto.isMediaSelected(mMedia));
            if (!mInputControllerPhoto.getOptions().previewOnClick) {
                itemView.setOnLongClickListener(mOnLongClickListener);
            }
        }

        //disable interaction with item
        mIsEnabled.setVisibility(isEnabledInternal ? View.GONE : View.VISIBLE);

        // The overlay is shown and made clickable only for a disabled item.
        mIsEnabled.setClickable(!isEnabledInternal);
    }

    private void setPreview() {
        mPreview.setBackgroundResource(R.color.drawer_photo_item_background);

        Uri uri = mMedia.uri();
        if (uri != null) {
            List<SmartImageView.ImageSourceDesc> sources = new ArrayList<>(1);
            SmartImageView.ImageSourceDesc desc = new SmartImageView.ImageSourceDesc(uri.toString());
            desc.resizeWidth = mResizeWidth;
            desc.resizeHeight = mResizeHeight;
            desc.resizeNoCrop = true;
            sources.add(desc);
            mPreview.smartSetImageSourceDescs(sources, null, null);
        } else {
            // Without a URI the old thumbnail is cleared, so a recycled cell shows no stale image.
            mPreview.smartResetImage();
        }
    }

    private void bindPicture() {
        if (mInputControllerPhoto.getOptions().gifSupported) {
            final boolean isGif = TextUtils.equals("image/gif", mMedia.mimeType());
            mIndicator.setVisibility(isGif ? View.VISIBLE : View.GONE);
            mIndicator.setText(R.string.photo_image_item_gif_indicator);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }

    private void bindVideo() {
        mIndicator.setVisibility(View.VISIBLE);

        Long duration = mMedia.duration();
        if (duration != null) {
            long millis = duration;
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            long secondsLeftAfterMinutes = seconds % 60;
            // Minutes do not wrap at an hour: 125,000 ms gives 02:05, and 3,725,000 ms gives
            // 62:05.
            String durationText = String.format(Locale.getDefault(), VIDEO_DURATION_TEMPLATE, minutes, secondsLeftAfterMinutes);
            mIndicator.setText(durationText);
        } else {
            mIndicator.setText("??:??");
        }
    }

    private void bindButton() {
        // Buttons never show a check or an indicator. The long-press listener is removed because a
        // recycled holder may still have one from a gallery item.
        mCheck.setVisibility(View.GONE);
        setSelected(false);
        mPreview.setBackgroundColor(Color.BLACK);
        mIndicator.setVisibility(View.GONE);
        mPreview.smartResetImage();

        if (PhotoItemsAdapter.isPhotoButton(mMedia)) {
            mPreview.setPlaceholderImageResource(R.drawable.drawer_ic_camera);
        } else if (PhotoItemsAdapter.isVideoButton(mMedia)) {
            mPreview.setPlaceholderImageResource(R.drawable.drawer_ic_videomessage);
        } else if (PhotoItemsAdapter.isPhotoBoothButton(mMedia)) {
            mPreview.setPlaceholderImageResource(R.drawable.ic_photobooth);
        }

        itemView.setOnLongClickListener(null);
    }

    public DeviceMedia getCurrentMedia() {
        return mMedia;
    }
}

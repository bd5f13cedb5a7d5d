/*
 * Fills a RecyclerView with optional camera shortcut tiles followed by the given device media, and
 * lets the caller grey out chosen items. The constructor puts up to three shared sentinel
 * DeviceMedia objects ahead of the supplied list, one for each shortcut the controller's options
 * enable. Static identity checks let other code tell a shortcut tile from real media. Binding
 * looks up each item by position and enables it unless it is in the current disable set, which
 * setDisableItemsState replaces and then redraws.
 */
package me.tango.android.chat.drawer.controller.photo;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tango.android.media.DeviceMedia;

public class PhotoItemsAdapter extends RecyclerView.Adapter<PhotoItemViewHolder> {

    /**
     * The sentinels are compared by reference in the is*Button checks, so only these exact
     * instances count as buttons, never an equal media built elsewhere.
     */
    private static final DeviceMedia sPhotoButton = DeviceMedia.builder()
            .source(DeviceMedia.CAMERA_PICTURE)
            .build();
    private static final DeviceMedia sVideoButton = DeviceMedia.builder()
            .source(DeviceMedia.CAMERA_VIDEO)
            .build();

    private static final DeviceMedia sPhotoBoothButton = DeviceMedia.builder()
            .source(DeviceMedia.PHOTO_BOOTH_PICTURE)
            .build();

    @NonNull
    private final InputControllerPhoto mInputControllerPhoto;

    @NonNull
    private final ArrayList<DeviceMedia> mMedias;

    private Set<DeviceMedia> mMediasToDisable = new HashSet<>();

    PhotoItemsAdapter(@NonNull InputControllerPhoto inputControllerPhoto,
                      List<DeviceMedia> medias) {
        mInputControllerPhoto = inputControllerPhoto;

        // Fixed order: photo, video, photo booth, then device media; e.g. with only video and
        // photo booth enabled, position 0 is video and device media start at position 2.
        mMedias = new ArrayList<>();
        if (mInputControllerPhoto.getOptions().photoShortcut) {
            mMedias.add(sPhotoButton);
        }

        if (mInputControllerPhoto.getOptions().videoShortcut) {
            mMedias.add(sVideoButton);
        }

        if (mInputControllerPhoto.getOptions().photoboothShortcut) {
            mMedias.add(sPhotoBoothButton);
        }

        mMedias.addAll(medias);

        setHasStableIds(true);
    }

    static boolean isPhotoButton(DeviceMedia media) {
        return media == sPhotoButton;
    }

    static boolean isVideoButton(DeviceMedia media) {
        return media == sVideoButton;
    }

    public static boolean isPhotoBoothButton(DeviceMedia media) {
        return media == sPhotoBoothButton;
    }

    static boolean isButton(DeviceMedia media) {
        return isPhotoButton(media)
                || isVideoButton(media)
                || isPhotoBoothButton(media);
    }

    @Override
    public PhotoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoItemViewHolder(mInputControllerPhoto, parent);
    }

    void setDisableItemsState(Set<DeviceMedia> blockToDisable) {
        // Keeps the given set itself rather than a copy, and every row is rebound.
        mMediasToDisable = blockToDisable;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PhotoItemViewHolder holder, int position) {

        DeviceMedia media = mMedias.get(position);
        holder.bind(media, !mMediasToDisable.contains(media));
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position; mMedias is filled only in the constructor, so each position
        // keeps the same item.
        return position;
    }

}

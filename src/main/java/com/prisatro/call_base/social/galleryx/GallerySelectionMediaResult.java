/*
 * Holds the images a user picked from the gallery together with the edited-file paths recorded for
 * some of them, and carries both through a Parcel after the fields of MediaResult. Each image
 * resolves to its edited file when one is recorded and to its own Uri or path otherwise, both when
 * listing the selection as Uri and flag pairs and when building a PictureResult for one image. The
 * list never gains a second image with an equal path through addImage, which checks membership
 * through GalleryImage.equals.
 */
package com.prisatro.call_base.social.galleryx;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.prisatro.call_base.social.media.UriFlagPair;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.PictureResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GallerySelectionMediaResult extends MediaResult {
    private List<GalleryImage> images;
    private ImageEditData editData;

    public List<GalleryImage> getImages() {
        return this.images;
    }

    public List<UriFlagPair> getSelectedMedia() {
        List<UriFlagPair> result = new ArrayList<UriFlagPair>();

        // Reset in each branch, so every pair's flag reflects only its own image.
        boolean edited = false;
        for (GalleryImage image : this.images) {
            String editedImagePath = this.editData.getEditedPath(image);
            Uri uri = null;

            // An edit counts only when a non-empty path is stored; for an image edited to
            // "/x/e.jpg" the pair is a file Uri for that path with flag true.
            if (!TextUtils.isEmpty(editedImagePath)) {
                uri = Uri.fromFile(new File(editedImagePath));
                edited = true;
            } else {
                uri = image.getUri();
                edited = false;
            }

            result.add(new UriFlagPair(uri, edited));
        }

        return result;
    }

    public String getDisplayPath(GalleryImage image) {
        String displayPath = this.editData.getEditedPath(image);

        if (!TextUtils.isEmpty(displayPath)) {
            return displayPath;
        }

        return image.getPath();
    }

    public String setEditedPath(GalleryImage key, String value) {
        return this.editData.putEditedPath(key, value);
    }

    public PictureResult toPictureResult(GalleryImage image) {
        PictureResult pictureResult = new PictureResult(0);
        pictureResult.caption = this.caption;
        // Set exactly when an edited path exists for the image, and the Uri and thumbnail below
        // then point at that edited file.
        pictureResult.fromCamera = !TextUtils.isEmpty(this.editData.getEditedPath(image));
        pictureResult.source = 0;
        final String path = getDisplayPath(image);
        pictureResult.thumbnailPath = path;
        pictureResult.uri = Uri.fromFile(new File(path));
        return pictureResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor: base fields, then the image list,
        // then the edit data.
        super.writeToParcel(dest, flags);
        dest.writeList(this.images);
        dest.writeParcelable(this.editData, flags);
    }

    public static final Parcelable.Creator<GallerySelectionMediaResult> CREATOR =
        new Parcelable.Creator<GallerySelectionMediaResult>() {
            @Override
            public GallerySelectionMediaResult createFromParcel(Parcel in) {
                return readResult(in);
            }

            @Override
            public GallerySelectionMediaResult[] newArray(int size) {
                return newResultArray(size);
            }

            public GallerySelectionMediaResult readResult(Parcel in) {
                return new GallerySelectionMediaResult(in);
            }

            public GallerySelectionMediaResult[] newResultArray(int size) {
                return new GallerySelectionMediaResult[size];
            }
        };

    public GallerySelectionMediaResult(Parcel parcel) {
        super(parcel);
        this.images = new ArrayList<GalleryImage>();
        parcel.readList(this.images, MediaResult.class.getClassLoader());
        this.editData = parcel.readParcelable(ImageEditData.class.getClassLoader());
    }

    public GallerySelectionMediaResult(List<GalleryImage> images, ImageEditData editData) {
        this.images = images;
        this.editData = editData;
    }

    public GallerySelectionMediaResult() {
        this(new ArrayList<GalleryImage>(), new ImageEditData());
    }

    public boolean removeImage(GalleryImage image) {
        return this.images.remove(image);
    }

    public boolean addImage(GalleryImage image) {
        // Membership is by path, so an image equal in path to one already held is refused and
        // false is returned.
        if (!this.images.contains(image)) {
            this.images.add(image);
            return true;
        }

        return false;
    }

    public boolean isEmpty() {
        // A null list, possible through the two-argument constructor, also counts as empty.
        return this.images == null || this.images.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

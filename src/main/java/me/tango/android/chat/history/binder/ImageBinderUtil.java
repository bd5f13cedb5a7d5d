/*
 * Sizes a picture's frame to fit a themed bubble box and builds the ordered list of image sources
 * to load into a SmartImageView. setImageWithCorrectAspectRatio runs adjustImageViewSize first,
 * writes the resulting size into the frame's layout params, and then passes that same size to
 * prepareImageSourceDescs so every source is resized to the final box. adjustImageViewSize also
 * changes the view's scale type and focus point, so one call both sizes and configures the view.
 */
package me.tango.android.chat.history.binder;

import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.tango.android.widget.SmartImageView;

public final class ImageBinderUtil {

    public static void setImageWithCorrectAspectRatio(SmartImageView smartImageView, View imageFrame,
                                                      Set<SmartImageView.SetImageFlags> flags, SmartImageView.LoadResultHandler loadResultHandler,
                                                      int pictureWidth, int pictureHeight, int pictureDefaultWidth, int pictureDefaultHeight,
                                                      String pictureUrl, String thumbnailUrl) {
        // Besides returning the box, this sets the view's scale type and possibly its focus point,
        // so it must run before the sources are loaded.
        Pair<Integer, Integer> size =
                adjustImageViewSize(pictureWidth, pictureHeight, pictureDefaultWidth, pictureDefaultHeight, smartImageView);

        // The frame is resized, not the image view. The params object is changed in place and then
        // set again so the new size is applied.
        ViewGroup.LayoutParams cropLayoutParams = imageFrame.getLayoutParams();
        cropLayoutParams.width = size.first;
        cropLayoutParams.height = size.second;
        imageFrame.setLayoutParams(cropLayoutParams);

        List<SmartImageView.ImageSourceDesc> descs = ImageBinderUtil.prepareImageSourceDescs(size.first, size.second, pictureUrl, thumbnailUrl);
        smartImageView.smartSetImageSourceDescs(descs, flags, loadResultHandler);
    }

    public static List<SmartImageView.ImageSourceDesc> prepareImageSourceDescs(int pictureWidth, int pictureHeight, String pictureUrl, String thumbnailUrl) {
        List<SmartImageView.ImageSourceDesc> descs = new ArrayList<>(3);
        // Despite its name, this first entry points at pictureUrl. When there is no separate
        // thumbnail, it is the only source.
        SmartImageView.ImageSourceDesc thumbnailDesc = new SmartImageView.ImageSourceDesc(Uri.parse(pictureUrl).toString());
        thumbnailDesc.resizeWidth = pictureWidth;
        thumbnailDesc.resizeHeight = pictureHeight;

        // An empty thumbnail URL, or one equal to the picture URL, gives a single-entry list with
        // no fallback chain.
        if (TextUtils.isEmpty(thumbnailUrl) || TextUtils.equals(thumbnailUrl, pictureUrl)) {
            descs.add(thumbnailDesc);
        } else {
            // several sources for the same picture, tried in order
            SmartImageView.ImageSourceDesc thumbnail = new SmartImageView.ImageSourceDesc(Uri.parse(thumbnailUrl).toString());
            thumbnail.resizeWidth = pictureWidth;
            thumbnail.resizeHeight = pictureHeight;
            thumbnail.cacheOnlyLevel = 2;
            descs.add(thumbnail);

            thumbnailDesc.cacheOnlyLevel = 2;
            thumbnailDesc.isPreferred = true;
            descs.add(thumbnailDesc);

            // The third entry is the full picture resized to the box and marked fatal.
            SmartImageView.ImageSourceDesc highRes = new SmartImageView.ImageSourceDesc(Uri.parse(pictureUrl).toString());
            highRes.resizeWidth = pictureWidth;
            highRes.resizeHeight = pictureHeight;
            highRes.isFatal = true;
            descs.add(highRes);

            // The last entry is the picture again without resize dimensions. It is
            // bandwidth-adapted, preferred and fatal, and starts after the view's high-res delay.
            SmartImageView.ImageSourceDesc highRes2 = new SmartImageView.ImageSourceDesc(Uri.parse(pictureUrl).toString());
            highRes2.adaptToBandwidth = true;
            highRes2.isPreferred = true;
            highRes2.isFatal = true;
            highRes2.delayMillisec = SmartImageView.getHighResDelayMillisec();
            descs.add(highRes2);
        }

        return descs;
    }

    /**
     * Returns (width, height) for a picture of the given native size inside a box of
     * pictureDefaultWidth by pictureDefaultHeight. Along the way it sets CENTER_CROP or FOCUS_CROP
     * on smartImageView. Integer divisions truncate.
     */
    public static Pair<Integer, Integer> adjustImageViewSize(int pictureWidth, int pictureHeight, int pictureDefaultWidth, int pictureDefaultHeight, SmartImageView smartImageView) {
        int width;
        int height;

        SmartImageView.ScaleType actualImageScaleType = SmartImageView.ScaleType.CENTER_CROP;

        // PictureBinder passes -1 when the theme attributes are missing, so a missing attribute
        // fails here on first bind.
        if (pictureDefaultWidth < 0 || pictureDefaultHeight < 0) {
            throw new IllegalArgumentException("Invalid attribute history_mask_bubble_width or history_mask_bubble_height.");
        }

        // An unknown or non-positive native size falls back to the full default box.
        if (pictureHeight <= 0 || pictureWidth <= 0) {
            width = pictureDefaultWidth;
            height = pictureDefaultHeight;
        } else if (pictureHeight >= pictureWidth) {
            // In the tall branch, pictureDefaultWidth bounds the height and pictureDefaultHeight
            // bounds the width. A picture inside those bounds keeps its native size.
            if (pictureHeight <= pictureDefaultWidth && pictureWidth <= pictureDefaultHeight) {
                width = pictureWidth;
                height = pictureHeight;
            } else {
                // Example with box 300x200 and picture 400x500: 500 > 300, aspect 1.25 < requested
                // 1.5, so height = 300 and width = 400*300/500 = 240.
                float aspectRatio = (float) pictureHeight / pictureWidth;
                float requestedSizeAspectRatio = (float) pictureDefaultWidth / pictureDefaultHeight;
                if (aspectRatio >= requestedSizeAspectRatio) {
                    // Image would be stretched beyond defined width, so it would look like we use zoom, narrow it
                    height = pictureDefaultWidth;
                    width = (height * pictureDefaultHeight) / pictureDefaultWidth;
                    // Only this case crops with the focus point, and the point is set further
                    // down.
                    actualImageScaleType = SmartImageView.ScaleType.FOCUS_CROP;
                } else {
                    height = pictureDefaultWidth;
                    width = (pictureWidth * height) / pictureHeight;
                }
            }
        } else {
            // width > height
            if (pictureWidth <= pictureDefaultHeight && pictureHeight <= pictureDefaultWidth) {
                width = pictureWidth;
                height = pictureHeight;
            } else {
                // Example with box 300x200: a 600x400 picture has aspect 1.5 >= 1.5 and gives
                // 300x200. A 500x400 picture has aspect 1.25 and gives height 400*300/500 = 240,
                // width 300.
                float aspectRatio = (float) pictureWidth / pictureHeight;
                float requestedSizeAspectRatio = (float) pictureDefaultWidth / pictureDefaultHeight;
                if (aspectRatio >= requestedSizeAspectRatio) {
                    width = pictureDefaultWidth;
                    height = (width * pictureDefaultHeight) / pictureDefaultWidth;
                } else {
                    height = (pictureHeight * pictureDefaultWidth) / pictureWidth;
                    width = pictureDefaultWidth;
                }
            }
        }
        // The scale type is set on every call, so a recycled view goes back from FOCUS_CROP to
        // CENTER_CROP. The focus point (0.5, 0) is horizontal centre, top edge.
        smartImageView.setActualImageScaleType(actualImageScaleType);
        if (actualImageScaleType == SmartImageView.ScaleType.FOCUS_CROP) {
            smartImageView.setActualImageFocusPoint(new PointF(0.5f, 0.0f));
        }

        // use the remaining size for image when available
        if (height < pictureDefaultHeight && width < pictureDefaultWidth) {
            // try to fill remaining space
            if (width >= height) {
                // A wide-or-square result is stretched to the box width. With box 300x200, 100x50
                // becomes 300x150, and 100x90 becomes 300x270.
                height = (int) (pictureDefaultWidth * ((float) height / width));
                width = pictureDefaultWidth;
            } else {
                // A tall result is stretched to the box height. With box 300x200, 50x100 becomes
                // 100x200.
                width = (int) (pictureDefaultHeight * ((float) width / height));
                height = pictureDefaultHeight;
            }
        }
        // first holds the width and second holds the height.
        return new Pair<>(width, height);
    }
}

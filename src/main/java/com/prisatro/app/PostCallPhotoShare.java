/*
 * Fills the post-call activity's dialog with a grid previewing photos that can be shared. File
 * paths from PostCallContentData are copied into a list that backs PhotoGridAdapter. The
 * description names the call's contact, and the OK button text shows the photo count. The grid is
 * then sized by hand from dimension and integer resources, with its height capped so a partial row
 * signals scrolling.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.prisatro.corefacade.call.PostCallContentData;
import com.prisatro.corefacade.util.StringVector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.tango.android.widget.SmartImageView;

/**
 * Support helper class for PostCall photo share.
 */
public class PostCallPhotoShare {
    /**
     * Photo share adapter
     */
    public static class PhotoGridAdapter extends BaseAdapter {

        LayoutInflater mInflater = null;
        /**
         * Backing list of file paths that the grid shows in order.
         */
        ArrayList<String> images = null;

        public PhotoGridAdapter(final Context context, final List<String> paths) {
            mInflater = LayoutInflater.from(context);
            images = new ArrayList<>();
            setImages(paths);
        }

        /**
         * Appends to the existing list rather than replacing it, so calling it again adds the
         * paths a second time.
         */
        public void setImages(final List<String> paths) {
            images.addAll(paths);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(final int position) {
            // Always null; getView reads paths straight from the images list instead.
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View view, final ViewGroup parent) {
            View ret = view;

            // A recycled view is reused as is; only a fresh grid cell is inflated.
            if (ret == null) {
                ret = mInflater.inflate(R.layout.postcall_dialog_share_photo_preview_item, parent, false);
            }

            final String path = images.get(position);
            final SmartImageView imageView = (SmartImageView) ret.findViewById(R.id.image);
            imageView.smartSetImageUri(Uri.fromFile(new File(path)).toString());

            return ret;
        }
    }

    /**
     * Show photo share dialog
     *
     * @param activity PostCallActivity
     * @param data     PostCallContentData
     */
    public static void showPhotoShareDialog(final PostCallActivity activity, final PostCallContentData data) {
        // Copies the core's StringVector into a Java list, so the adapter and the count use plain
        // list calls.
        final StringVector share_photos = data.share_photo_path();
        final List<String> photos = new ArrayList<>();
        for (int i = 0; i < share_photos.size(); ++i) {
            photos.add(share_photos.get(i));
        }

        final String displayName = data.callentry().display_name();
        // Inflating against the dialog container without attaching gives the grid layout params,
        // which are modified below.
        final GridView layout = (GridView) LayoutInflater.from(activity).inflate(R.layout.postcall_dialog_images, activity.getDialog().getContainer(), false);
        layout.setAdapter(new PhotoGridAdapter(activity, photos));
        activity.getDialog().addContentView(layout).setDescriptionText(String.format(activity.getString(R.string.postcall_share_photo_suggest_template), displayName))
                .setOkButton(activity.getClickListener(), String.format(activity.getString(R.string.postcall_share_photo_send_button_text_template), String.valueOf(photos.size())), true);

        final Resources res = activity.getResources();
        final int photoItemSize = res.getDimensionPixelSize(R.dimen.postcall_photo_share_preview_size);
        final int photoItemMargin = res.getDimensionPixelSize(R.dimen.postcall_photo_share_preview_interline_space);
        final int photoNumInLine = res.getInteger(R.integer.postcall_photo_share_grid_column_count);
        // Rows are the photo count divided by the column count, rounded up; the column count must
        // be positive. For 7 photos, 3 columns, size 100 and margin 10: 3 rows of 300 plus 2
        // margins of 20 gives 320. With no photos the height is 0.
        int height = photoItemSize * (photos.size() / photoNumInLine + ((photos.size() % photoNumInLine != 0) ? 1 : 0)) + photoItemMargin * (photos.size() / photoNumInLine);
        // Using the column count as the row limit, 3 columns give 100*2 + 50 + 10*2 = 270, so the
        // 320 above is cut to 270.
        final int limitHeight = photoItemSize * (photoNumInLine - 1) + photoItemSize / 2 + photoItemMargin * (photoNumInLine - 1);
        if (height > limitHeight) {
            // if need to scroll, keep the next row partially visible
            height = limitHeight;
        }
        // Width fits exactly one full row: 3*100 + 2*10 = 320 with the numbers above.
        final int width = photoItemSize * photoNumInLine + photoItemMargin * (photoNumInLine - 1);

        final ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = height;
        params.width = width;
        layout.setLayoutParams(params);
    }

}

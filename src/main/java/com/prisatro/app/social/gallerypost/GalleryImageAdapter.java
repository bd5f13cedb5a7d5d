/*
 * Shows the images of a gallery selection as list rows, each with a picture and a delete button.
 * The rows come from the result's image list, which is handed to ArrayAdapter as its backing data.
 * A tap on a row's delete button passes the adapter and that row's item to the DeleteListener,
 * which decides what to remove.
 */
package com.prisatro.app.social.gallerypost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.galleryx.GalleryImage;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;

import me.tango.android.widget.SmartImageView;

/**
 * Adapter with {@link GalleryImage} objects
 */
public class GalleryImageAdapter extends ArrayAdapter<GalleryImage> {
    final private DeleteListener deleteListener;
    private final GallerySelectionMediaResult result;

    public static interface DeleteListener {
        void onDelete(GalleryImageAdapter adapter, GalleryImage item);
    }

    /**
     * Holds the row's child views so that findViewById runs only when a row is first inflated, not
     * on every rebind.
     */
    private static class ViewHolder {
        SmartImageView picture;
        View deleteButton;
    }

    public GalleryImageAdapter(Context context, GallerySelectionMediaResult result, DeleteListener deleteListener) {
        super(context, 0, result.getImages());
        this.result = result;
        this.deleteListener = deleteListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final GalleryImage item;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored on it; a recycled row reuses the holder stored on it earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gallery_selection_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.picture = (SmartImageView) convertView.findViewById(R.id.picture);
            viewHolder.deleteButton = convertView.findViewById(R.id.delete);
            TangoUtils.setTag(convertView, viewHolder);
        }
        viewHolder = (ViewHolder) TangoUtils.getTag(convertView);
        item = getItem(position);
        if (item != null && item.getUri() != null) {
            viewHolder.picture.smartSetImageUri(item.getUri().toString());
        }
        // The listener is rebuilt on every bind, so a recycled row's button reports the item at
        // its current position rather than the one it showed before; that item may be null.
        View.OnClickListener onDeleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(GalleryImageAdapter.this, item);
                }
            }
        };
        viewHolder.deleteButton.setOnClickListener(onDeleteListener);
        return convertView;
    }
}

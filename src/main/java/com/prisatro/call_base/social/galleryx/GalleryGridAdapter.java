/*
 * Backs a grid of one bucket's items and tracks a multi-selection kept in the order items were
 * picked. Taps go through toggleImageAt, which adds or removes the item in the
 * GallerySelectionMediaResult's image list; each effective change refreshes the grid and calls the
 * SelectionListener. getView shows either the MediaStore thumbnail or a replacement file named by
 * the selection result, plus the item's 1-based selection number.
 */
package com.prisatro.call_base.social.galleryx;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.util.image.MediaStoreThumbnailGenerator;
import com.prisatro.call_base.TangoUtils;

import java.util.EnumSet;
import java.util.List;

import me.tango.android.widget.SmartImageView;

public class GalleryGridAdapter extends BaseAdapter {
    
    private static class GridHolder {
        SmartImageView imageView;
        View coverView;
        TextView imageIndexView;
    }
    
    public interface SelectionListener {
        void onSelectionChanged();
    }
    
    private Context context;
    /**
     * Starts empty and can be swapped through setSelectionResult; the adapter edits its image list
     * in place.
     */
    private GallerySelectionMediaResult selectionResult = new GallerySelectionMediaResult();
    private GalleryBucket bucket;
    private SelectionListener selectionListener;
    
    public GalleryGridAdapter(Context context) {
        this.context = context;
    }

    public GalleryBucket getBucket() {
        return bucket;
    }

    /**
     * Replacing the bucket keeps the current selection, so items picked in other buckets stay
     * selected.
     */
    public void setBucket(GalleryBucket bucket) {
        this.bucket = bucket;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.gallery_grid_item, parent, false);
            GridHolder holder = new GridHolder();
            holder.imageView = (SmartImageView)v.findViewById(R.id.imageView);
            holder.coverView = v.findViewById(R.id.coverView);
            holder.imageIndexView = (TextView)v.findViewById(R.id.imageIndexText);
            TangoUtils.setTag(v, holder);
        }
        GridHolder holder = (GridHolder)TangoUtils.getTag(v);
        GalleryImage item = getImageAt(position);
        String displayPath = selectionResult.getDisplayPath(item);
        // When the selection result hands back the item's own path, the thumbnail is fetched by
        // media id; any other path is loaded as a file URI.
        if (TextUtils.equals(displayPath, item.getPath())) {
            // displaying original image
            holder.imageView.smartSetBitmapGenerator(new MediaStoreThumbnailGenerator(item.getMediaId()), null, EnumSet.of(SmartImageView.SetImageFlags.SubmitImmediately), null);
        } else {
            // displaying another file in place of the original image
            holder.imageView.smartSetImageUri("file://" + displayPath);
        }
        // The index is 0-based in pick order, so the third item picked shows 3.
        int selectionIndex = indexOfSelected(item);
        if (selectionIndex == -1) {
            holder.imageIndexView.setVisibility(View.INVISIBLE);
            holder.coverView.setSelected(false);
        } else {
            holder.imageIndexView.setVisibility(View.VISIBLE);
            holder.coverView.setSelected(true);
            holder.imageIndexView.setText(Integer.toString(selectionIndex + 1));
        }
        return v;
    }
    
    /**
     * Uses List.indexOf, so matching follows GalleryImage's equals.
     */
    private int indexOfSelected(GalleryImage item) {
        List<GalleryImage> selection = selectionResult.getImages();
        return selection.indexOf(item);
    }
    
    public boolean isImageSelected(GalleryImage item) {
        return indexOfSelected(item) != -1;
    }

    /**
     * Already-selected items are skipped, so the list holds no duplicates and no extra
     * notification fires.
     */
    private void selectImage(GalleryImage item) {
        if (indexOfSelected(item) != -1) {
            return;
        }
        addImageToSelection(item);
        notifySelectionChanged();
    }

    private void addImageToSelection(GalleryImage item) {
        selectionResult.getImages().add(item);
    }
    
    private void removeImageFromSelection(GalleryImage item) {
        // Notifies only when the item was in the list; removal renumbers later picks, so dropping
        // the first makes the second show 1.
        if (selectionResult.getImages().remove(item)) {
            notifySelectionChanged();
        }
    }
    
    private void toggleSelection(GalleryImage item) {
        if (indexOfSelected(item) == -1) {
            selectImage(item);
        } else {
            removeImageFromSelection(item);
        }
    }
    
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    
    /**
     * Returns the adapter's live list; edits made through it bypass the refresh and the listener.
     */
    public List<GalleryImage> getSelectedImages() {
        return selectionResult.getImages();
    }
    
    public GallerySelectionMediaResult getSelectionResult() {
        return selectionResult;
    }
    
    public void setSelectionResult(GallerySelectionMediaResult selectionResult) {
        this.selectionResult = selectionResult;
        notifySelectionChanged();
    }
    
    private void notifySelectionChanged() {
        // refreshes the grid and informs the listener
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    @Override
    public int getCount() {
        // With no bucket the grid is empty, so no views are requested.
        return bucket == null ? 0 : bucket.getImageCount();
    }

    @Override
    public Object getItem(int position) {
        return getImageAt(position);
    }

    public GalleryImage getImageAt(int position) {
        return bucket == null ? null : bucket.getImage(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return bucket == null ? 0 : position;
    }
    
    /**
     * position must be below getCount(); the item is resolved from the current bucket at call
     * time.
     */
    public void toggleImageAt(int position) {
        toggleSelection(getImageAt(position));
    }
}

/*
 * Supplies the rows of a bucket-choosing spinner. The closed label is ArrayAdapter's default view
 * showing each bucket's toString, while getDropDownView builds richer rows with a cover, name,
 * item count and a marker on the bucket whose path equals selectedBucketName. Buckets are added
 * through the inherited ArrayAdapter methods, and the selected value should be set before the list
 * opens.
 */
package com.prisatro.call_base.social.galleryx;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.util.image.MediaStoreThumbnailGenerator;
import com.prisatro.call_base.TangoUtils;

import me.tango.android.widget.SmartImageView;

public class BucketSpinnerAdapter extends ArrayAdapter<GalleryBucket> {
    
    /**
     * Compared with each bucket's path, not its display name; a null value matches only a bucket
     * whose path is also null.
     */
    private CharSequence selectedBucketName;
    
    public void setSelectedBucketName(CharSequence selectedBucketName) {
        this.selectedBucketName = selectedBucketName;
    }
    
    private static class DropDownHolder {
        SmartImageView imageView;
        TextView bucketNameView;
        TextView imageCountView;
        View selectedIndicator;
    }
    
    public BucketSpinnerAdapter(Context context) {
        // ArrayAdapter's default view inflates this layout for the closed label and fills it with
        // the item's toString, which for GalleryBucket is its name.
        super(context, R.layout.bucket_spinner_label_item);
    }
    
    @Override
    public View getDropDownView(int position, View v, ViewGroup parent) {
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder in its tag, so the lookups are skipped.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(R.layout.bucket_spinner_item, parent, false);
            DropDownHolder holder = new DropDownHolder();
            holder.imageView = (SmartImageView)v.findViewById(R.id.imageView);
            holder.bucketNameView = (TextView)v.findViewById(R.id.bucketName);
            holder.imageCountView = (TextView)v.findViewById(R.id.imageCount);
            holder.selectedIndicator = v.findViewById(R.id.selectedIndicator);
            TangoUtils.setTag(v, holder);
        }
        
        GalleryBucket bucket = getItem(position);
        DropDownHolder holder = (DropDownHolder)TangoUtils.getTag(v);
        
        // Empty buckets get a placeholder image; otherwise item 0 is the cover, which for
        // loader-built buckets is the entry with the highest media id.
        if (bucket.getImageCount() > 0) {
            GalleryImage topImage = bucket.getImage(0);
            holder.imageView.smartSetBitmapGenerator(new MediaStoreThumbnailGenerator(topImage.getMediaId()), null, null, null);
        } else {
            holder.imageView.smartSetImageResource(R.drawable.ic_tc_empty_gallery);
        }
        holder.bucketNameView.setText(bucket.getName());
        holder.imageCountView.setText(Integer.toString(bucket.getImageCount()));
        
        boolean selectedBucket = TextUtils.equals(bucket.getPath(), selectedBucketName);
        holder.selectedIndicator.setVisibility(selectedBucket ? View.VISIBLE : View.GONE);
        return v;
    }
    
}

/*
 * Presents the device's external-storage images in a multi-select grid, then shrinks, rotates and
 * re-encodes the chosen ones on a background thread. A host activity must be registered through
 * the static onCreate before init, which stores the output settings in static fields, finishes any
 * open picker and starts this activity. The adapter builds its list once from the media store,
 * tracks selections by grid position and caps them at the configured count. Selection, cancel,
 * completion and each generated file are reported through static native callbacks, with the
 * per-file reports posted back to the UI thread.
 */
package com.mirolia.moai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.screens.prefs.VideomailPrefs;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.cache.OrientationDetector;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import me.tango.android.widget.SmartImageView;

/**
 * One live instance is tracked in sMultiImagePicker from onCreate until onDestroy, so the static
 * entry points can reach and finish it.
 */
@Breadcrumb(location = UILocation.BC_IMAGE_PICKER)
public class MoaiMultiImagePicker extends BaseActivity {

    // ============================== Fields Definitions ============================= //
    
    private static final int TAG = 132;
    
    /**
     * Set true by init and false by dismissPicker; while false, the cancel, picking and completed
     * notifications are skipped, though selected images are still generated and reported.
     */
    private static boolean isMoaiMultiImagePickerAvailable = false;
    /**
     * Host activity used by init to build the intent and start the picker, so the static
     * onCreate(Activity) has to run before any init.
     */
    private static Activity sActivity;
    private static MoaiMultiImagePicker sMultiImagePicker;
    /**
     * Static so that a new Done press can stop and join the previous conversion thread before
     * starting another.
     */
    private static GenerateImageFileThread s_generateImageThread;
    
    /**
     * Defaults used until init overwrites them. sMaxLength bounds both bitmap sides,
     * sCompressRatio goes to the save call, and sDestinationFolder is joined directly to the file
     * name, so it needs a trailing separator for files to land inside it.
     */
    private static int sMaxImageCount = 50;
    private static int sMaxLength = 640;
    private static float sCompressRatio = .3f;
    private static String sDestinationFolder = "";
    private static boolean sShowPopUp = false;

    /**
     * Alphabet for randomString: 36 characters, so an 8-character name has 36^8, about 2.8
     * trillion, possibilities.
     */
    static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static Random rnd = new Random();

    private ImageAdapter imageAdapter;
    
    // ============================== Interface Functions ============================= //

    public static void onCreate(Activity activity) {
        // Only records the host; this static overload is separate from the instance
        // onCreate(Bundle) below.
        Log.d(TAG, "MoaiMultiImagePicker onCreate");
        sActivity = activity;
    }
    
    /**
     * Finishes any picker already showing before overwriting the settings, so an open picker never
     * carries on under new values. The availability flag is raised before startActivity so that
     * the new instance's callbacks are reported.
     */
    public static void init(String destinationFolder, int maxLength, float compressRatio,
            final int maxImageCount, final boolean showPopUp) {
        
        if (sMultiImagePicker != null) {
            sMultiImagePicker.dismissDialog();
            sMultiImagePicker.finish();
        }
        
        sDestinationFolder = destinationFolder;
        sMaxLength = maxLength;
        sCompressRatio = compressRatio;
        sMaxImageCount = maxImageCount;
        sShowPopUp = showPopUp;
        
        Log.d(TAG, "MoaiMultiImagePicker init() output folder = " + sDestinationFolder + 
                              ", max length = " + sMaxLength + 
                              ", compress ratio = " + sCompressRatio +
                              ", max image count = " + sMaxImageCount +
                              ", show pop up = " + sShowPopUp);

        Intent MultiImagePickerIntent = new Intent(sActivity.getApplication(), MoaiMultiImagePicker.class);

        isMoaiMultiImagePickerAvailable = true;
        sActivity.startActivity(MultiImagePickerIntent);
    }

    /**
     * Clears the availability flag before finishing, so any later selection, completion or cancel
     * is not reported; when no picker is live, only the flag changes.
     */
    public static void dismissPicker() {
        Log.d(TAG, "MoaiMultiImagePicker::dismissPicker");

        isMoaiMultiImagePickerAvailable = false;
        
        if (sMultiImagePicker != null) {
            sMultiImagePicker.dismissDialog();
            sMultiImagePicker.finish();
        }
    }
    
    @SuppressLint("ShowToast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the picker show over the lock screen, wake the display and keep it on.
        getWindow().addFlags(   WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.multi_image_picker_gallery);
        // The adapter queries the media store in its constructor, so the whole image list is built
        // here on the UI thread before the grid is attached.
        imageAdapter = new ImageAdapter(this);

        final View shareButtonBar = findViewById(R.id.shareButtonBar);
        // Hidden until at least one image is selected; the click listener shows or hides it.
        shareButtonBar.setVisibility(View.GONE);

        final TextView photoSelectedText = (TextView) findViewById(R.id.photoSelectedDesc);

        final GridView imagePickerGallery = (GridView) findViewById(R.id.gridview);

        imagePickerGallery.setAdapter(imageAdapter);
        imagePickerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Log.d(TAG, "Click on position " + position);
                // changeStatus can refuse a selection at the cap, so the count is read back
                // afterwards. For example, with a cap of 50 and 50 selected, clicking an
                // unselected cell leaves the text at 50.
                imageAdapter.changeStatus(position, v);
                int selectCount = imageAdapter.getSelectedCount();
                shareButtonBar.setVisibility(selectCount == 0 ? View.GONE : View.VISIBLE);
                photoSelectedText.setText(selectCount + " " + getResources().getString(R.string.share_photo_selected));
            }

        });

        // Registered so the static init and dismissPicker can reach this instance; onDestroy
        // clears it.
        sMultiImagePicker = this;
        
        // The training overlay appears only if init asked for pop-ups and the preference still
        // allows it.
        if (sShowPopUp) {
            if (VideomailPrefs.shouldShowSharePhotoTraining(this)) {
                showDialog();
            }
        }

        final Button shareButton = (Button) findViewById(R.id.shareButton);
        // Only the label is set here; it is the Done string upper-cased.
        shareButton.setText(getResources().getString(R.string.done).toUpperCase());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "MoaiMultiImagePicker::onDestroy() ");
        // Clearing the static reference lets init and dismissPicker skip an instance that is
        // already destroyed.
        sMultiImagePicker = null;
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "MoaiMultiImagePicker::onResume() ");
        
        // Replaces notification id 8 with a call notification, id 9, that targets this activity
        // class.
        CallActivity.cancelNotification(this, 8);
        CallActivity.showCallNotification(this, MoaiMultiImagePicker.this.getClass(), 9);
        super.onResume();
        
    }

    @Keep
    public void btnChoosePhotosClick(View v) {
        ArrayList<String> selectedItems = imageAdapter.getCheckedItems();
        Log.d(TAG, MoaiMultiImagePicker.class.getSimpleName() + " Selected Items: " + selectedItems.toString());
        if (selectedItems.isEmpty()) {
            final Toast toast = Toast.makeText(this, R.string.share_photo_image_picker_select_tip, Toast.LENGTH_SHORT);

            // Offsetting by the action bar height places the toast just below it.
            int yOffset = getResources().getDimensionPixelSize(R.dimen.actionbar_compat_height);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, yOffset);
            toast.show();
            return;
        }

        if (isMoaiMultiImagePickerAvailable) {
            AKUNotifyMultiImagePickerCompleted(selectedItems.size());
        }
        
        // Stop previous thread and start a new one
        if (s_generateImageThread != null) {
            // notifyStop only takes effect between files, so join waits for the file in progress
            // to finish.
            s_generateImageThread.notifyStop();
            try {
                s_generateImageThread.join();
                s_generateImageThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        // shirnk and rotate the bitmap files and pass the result onwards
        s_generateImageThread = new GenerateImageFileThread(selectedItems);
        // Minimum priority keeps decoding from competing with the UI thread.
        s_generateImageThread.setPriority(Thread.MIN_PRIORITY);
        s_generateImageThread.start();
    }

    /**
     * Runs on the worker thread. It decodes the source and scales it to fit within sMaxLength on
     * each side, then applies the angle from OrientationDetector. It saves a JPEG into
     * sDestinationFolder and returns only the new file name, not its full path. A decode failure
     * throws, and the thread logs it and skips that file.
     */
    private String shrinkAndRotateBitmap(String sourcePath) throws Exception {

        Uri img = Uri.parse("file://" + sourcePath);
        if (img == null) {
            return null;
        }

        Bitmap bmp = BitmapFiles.decodeFile(sourcePath);
        if (bmp == null) {
            bmp = BitmapFiles.decodeUri(this, img);
        }

        if (bmp == null) {
            throw new FileNotFoundException();
        }

        bmp = BitmapTransformer.clampAndScale(bmp, sMaxLength, sMaxLength, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, true);

        int rotate = OrientationDetector.getOrientation(this, img);
        Log.d(TAG, "angle for " + sourcePath + " is " + rotate);
        
        Bitmap rotated = BitmapTransformer.rotate(bmp, rotate);
        // rotate may hand back its input unchanged, so the original is recycled only when a
        // separate rotated bitmap was produced.
        if (bmp != rotated && !bmp.isRecycled()) {
            bmp.recycle();
        }
        
        // Eight random characters from AB, giving names such as picture_K3Z90QAB.jpg.
        String fileName = "picture_" + randomString(8) + ".jpg";
        String dest = sDestinationFolder + fileName;
        BitmapFiles.save(rotated, dest, sCompressRatio);

        // Recycling right after saving frees memory between files, since the worker converts them
        // one at a time.
        if (!rotated.isRecycled()) {
            rotated.recycle();
        }

        return fileName;
    }
    
    /**
     * Builds len characters, each picked uniformly from AB with the shared Random.
     */
    String randomString( int len ) 
    {
       StringBuilder sb = new StringBuilder( len );
       for( int i = 0; i < len; i++ ) 
          sb.append( AB.charAt( rnd.nextInt(AB.length()) ) );
       return sb.toString();
    }

    /**
     * Reports a cancel only while the picker is marked available. It then removes the listeners
     * and overlay through dismissDialog and finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "MoaiMultiImagePicker::onBackPressed: isFinishing = " + isFinishing());
        if (isMoaiMultiImagePickerAvailable) {
            AKUNotifyMultiImagePickerCancel();
        }
        dismissDialog();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation behaves like back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            if (isMoaiMultiImagePickerAvailable) {
                AKUNotifyMultiImagePickerCancel();
            }
            dismissDialog();
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The class simple name serves as the fragment tag that dismissDialog uses to find and remove
     * the overlay.
     */
    private void showDialog() {
        SharePhotoOverlayDialog dialog = new SharePhotoOverlayDialog();
        dialog.show(getSupportFragmentManager(), SharePhotoOverlayDialog.class.getSimpleName());
    }
    
    /**
     * Detaches the grid and Done listeners first, so no selection or completion can fire while the
     * activity finishes. commitAllowingStateLoss lets the removal go through even after state was
     * saved, as when init or dismissPicker finishes the picker from outside.
     */
    private void dismissDialog() {
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(null);
        final Button shareButton = (Button) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(null);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SharePhotoOverlayDialog.class.getSimpleName());
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    // ============================== Native Callbacks ============================= //

    protected static native void AKUNotifyMultiImagePickerCancel();
    
    /**
     * Receives the running selection count after each accepted toggle.
     */
    protected static native void AKUNotifyMultiImagePickerPicking(int count);
    
    /**
     * Receives the number of selected paths when Done is pressed, before any file is generated.
     */
    protected static native void AKUNotifyMultiImagePickerCompleted(int count);

    /**
     * Receives one generated file name, relative to sDestinationFolder, for each image that
     * converted successfully, always on the UI thread.
     */
    protected static native void AKUNotifyMultiImagePickerImageGenerated(String path);
    
    // ============================== Class Definitions ============================= //

    public class ImageAdapter extends BaseAdapter {

        Context mContext;
        LayoutInflater mInflater;
        /**
         * Selection keyed by grid position, which stays valid because mList is built once and not
         * changed; an unset position reads false.
         */
        SparseBooleanArray mSparseBooleanArray;
        ArrayList<IdPath> mList;
        /**
         * Running count of true entries, compared against sMaxImageCount.
         */
        int mTotalSelected = 0;

        /**
         * Builds the list newest-first. A stable sort then moves images under a /DCIM/ folder
         * ahead of the rest, keeping each group in its id order.
         */
        public ImageAdapter(Context c) {
            mContext = c;
            mInflater = LayoutInflater.from(mContext);
            mSparseBooleanArray = new SparseBooleanArray();
            
            mList = createListOfImages();
            
            // Collections.sort is stable, and equal DCIM status compares as 0. So ids 9
            // (Download), 7 (DCIM) and 5 (DCIM) come out as 7, 5, 9.
            Collections.sort(mList, new Comparator<IdPath>() {

                @Override
                public int compare(IdPath o1, IdPath o2) {
                    if (o1.isFromDCIM() == o2.isFromDCIM()) {
                        return 0;
                    }
                    
                    if (o1.isFromDCIM() && !o2.isFromDCIM()) {
                        return -1;
                    }
                    
                    return 1;
                }
            });
            
            for (IdPath idPath: mList) {
                Log.d(TAG, "=====> photo id => " + idPath.getId() + " path = " + idPath.getPath());
            }
            
        }
        
        /**
         * Joins the thumbnail table to the image table on image id. It keeps one entry per image
         * that has a file path, paired with its thumbnail path when one exists. Both cursors are
         * closed in finally, even if the join throws.
         */
        private ArrayList<IdPath> createListOfImages() {
            List<IdPath> list = new LinkedList<IdPath>();

            Cursor thumbCursor = null;
            Cursor fullCursor = null;
            try {
                // @formatter:off
                thumbCursor = getContentResolver().query(Thumbnails.EXTERNAL_CONTENT_URI,
                        new String[] { Thumbnails.IMAGE_ID, Thumbnails.DATA }, null, null, "CAST(" + Thumbnails.IMAGE_ID + " AS TEXT) ASC");
                fullCursor = getContentResolver().query(
                        Media.EXTERNAL_CONTENT_URI, 
                        new String[] { Media._ID, Media.DATA }, null, null, "CAST(" + Media._ID + " AS TEXT) ASC");
                // CursorJoiner walks both cursors in one pass and needs each sorted ascending on
                // its join key as a string, which is why both queries order by id as text ASC. LEFT means a thumbnail
                // row with no matching image and is skipped. RIGHT means an image with no
                // thumbnail, which is kept with a null thumbnail path.
                CursorJoiner joiner = new CursorJoiner(thumbCursor, new String[] { Thumbnails.IMAGE_ID }, fullCursor,
                        new String[] { Media._ID });
                // Column indexes are looked up once before the loop, since each cursor keeps the
                // same projection throughout.
                int idColumnId = fullCursor.getColumnIndex(Media._ID);
                int fullColumnIndex = fullCursor.getColumnIndex(Media.DATA);
                int thumbColumnIndex = thumbCursor.getColumnIndex(Thumbnails.DATA);
                for (CursorJoiner.Result result : joiner) {
                    if (CursorJoiner.Result.LEFT == result) {
                        continue;
                    }
                    String path = fullCursor.getString(fullColumnIndex);
                    // Images with a null DATA path are dropped, since IdPath needs a path to
                    // display and to test for /DCIM/.
                    if (path != null) {
                        String thumbnailPath = null;
                        // On RIGHT results thumbCursor is not on a matching row, so thumbnail data
                        // is read only on BOTH.
                        if (CursorJoiner.Result.BOTH == result) {
                            thumbnailPath = thumbCursor.getString(thumbColumnIndex);
                        }
                        list.add(new IdPath(fullCursor.getLong(idColumnId), path, thumbnailPath));
                    }
                }
                // @formatter:on
                
                // sort by descending numeric id so the most recently added images come first
                Collections.sort(list, new Comparator<IdPath>() {
                    @Override
                    public int compare(IdPath o1, IdPath o2) {
                        // The operands are swapped to reverse the order. Long.compareTo is
                        // numeric, so 12 sorts before 9, unlike the text order the queries used.
                        return o2.getId().compareTo(o1.getId());
                    }
                });
                
                // Copied into an ArrayList because the adapter reads by position, and
                // LinkedList.get walks the list.
                return new ArrayList<IdPath>(list);
            } finally {
                if (fullCursor != null) {
                    fullCursor.close();
                }

                if (thumbCursor != null) {
                    thumbCursor.close();
                }
            }
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Returns source paths in grid order, not click order; selecting position 5 and then
         * position 2 yields the path at 2 first.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> mTempArry = new ArrayList<String>();

            for (int i = 0; i < mList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    mTempArry.add(mList.get(i).getPath());
                }
            }

            return mTempArry;
        }

        public void changeStatus(int position, View v) {
            // Holds the requested new state, the opposite of the stored one.
            boolean currentStatus = !mSparseBooleanArray.get(position);
            // Turning a cell on is refused once the cap is reached, while turning one off is
            // always allowed.
            if (currentStatus && mTotalSelected >= sMaxImageCount) {
                return;
            }
            
            mSparseBooleanArray.put(position, currentStatus);
            if (currentStatus) {
                mTotalSelected++;
            } else {
                mTotalSelected--;
            }
            
            // Updates the highlight on the clicked cell directly rather than refreshing the whole
            // grid.
            updateCoverView(v, currentStatus);
            if (isMoaiMultiImagePickerAvailable) {
            	AKUNotifyMultiImagePickerPicking(mTotalSelected);
            }
        }

        private void updateCoverView(View v, boolean show)
        {
        	// Reads the holder back through TangoUtils.getTag, as getView stores it; a cell
        	// without a holder or cover view is left alone.
        	ViewHolder viewHolder = (ViewHolder) TangoUtils.getTag(v);
            if(viewHolder != null && viewHolder.mCoverView != null)
            {
            	viewHolder.mCoverView.setSelected(show);
            }        	
        }
        
        public int getSelectedCount() {
            return mTotalSelected;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled cells through their ViewHolder and points the image at the thumbnail
         * file. It re-applies the stored selection, so a recycled cell does not keep another
         * position's highlight.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.multi_image_picker_gallery_item, parent, false);
                viewHolder.mImageView = (SmartImageView) convertView.findViewById(R.id.imageView);
                viewHolder.mCoverView =             convertView.findViewById(R.id.coverView);
                TangoUtils.setTag(convertView, viewHolder);
            
            } else {
                viewHolder = (ViewHolder) TangoUtils.getTag(convertView);
            }
            
            IdPath idPath = mList.get(position);
            Long photoID = idPath.getId();
            Log.d(TAG, "getView() position " + position + " from " + idPath.getPath() + " id = " + photoID);
            viewHolder.mImageView.smartSetImageUri("file://" + idPath.getThumbnailPath());

            boolean item_checked = mSparseBooleanArray.get(position);
            updateCoverView(convertView, item_checked);

            return convertView;
        }

    }

    /**
     * Cached child views of one grid cell, stored on the cell with TangoUtils.setTag.
     */
    private static class ViewHolder {
        SmartImageView mImageView;
        View mCoverView;
    }
    
    /**
     * Media-store entry whose DCIM check is computed once, for the adapter's ordering.
     */
    private static class IdPath {
        private Long id;
        private String path;
        private String thumbnailPath;
        private boolean isFromDCIM;

        public IdPath(Long id, String path, String thumbnailPath) {
            this.id = id;
            this.path = path;
            // A missing thumbnail falls back to the full image, so getView always has a file to
            // show.
            this.thumbnailPath = thumbnailPath == null ? path : thumbnailPath;
            // Case-sensitive substring test, true for a path such as
            // /storage/emulated/0/DCIM/Camera/x.jpg.
            this.isFromDCIM = path.contains("/DCIM/");
        }

        public Long getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
        
        public String getThumbnailPath() {
            return thumbnailPath;
        }
        
        public boolean isFromDCIM() {
            return isFromDCIM;
        }
    }

    /**
     * Converts the selected paths in order and posts each resulting file name to the UI thread.
     * Stopping is cooperative: notifyStop sets a flag that run checks before each file.
     */
    private class GenerateImageFileThread extends Thread {
        private final ArrayList<String> m_paths;
        /**
         * Written and read only while holding the m_paths monitor, so a stop set from the UI
         * thread is seen by the worker.
         */
        private boolean m_stop_flag = false;

        public GenerateImageFileThread(ArrayList<String> paths) {
            m_paths = paths;
        }

        public void notifyStop() {
            synchronized (m_paths) {
                m_stop_flag = true;
            }
        }
        
        @Override
        public void run() {
            for (String path : m_paths) {
                synchronized (m_paths) {
                    if (m_stop_flag) {
                        Log.d(TAG, "GenerateImageFileThread stop processing.");
                        break;
                    }
                }
                
                String result;
                try {
                    result = shrinkAndRotateBitmap(path);
                    // A null result is logged and skipped, and one file's exception is caught, so
                    // neither stops the remaining paths.
                    if (result == null) {
                        Log.e(TAG, "GenerateImageFileThread Get an empty path when processing " + path);
                        continue;
                    }

                    // Posting to the UI thread makes every image callback run there, in the order
                    // the files finished.
                    runOnUiThread(new ImageRunnable(result));
                } catch (Exception e) {
                    Log.e(TAG, "GenerateImageFileThread Exception when processing " + path);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static, so it holds only the file name and no activity reference.
     */
    private static class ImageRunnable implements Runnable {
        private String m_path;

        public ImageRunnable(String path) {
            m_path = path;
        }

        @Override
        public void run() {
            AKUNotifyMultiImagePickerImageGenerated(m_path);
        }
    }
}

/*
 * Lets native code pick a gallery image and receive a saved copy of it. The static onCreate stores
 * the host activity, and init records a destination folder and then launches this activity from
 * it; that activity immediately opens the system image picker. On a successful pick, the image is
 * decoded, scaled to 320 pixels wide and written as a JPEG at quality 80 under a random name, and
 * the bare file name is reported to native code; a user cancel or an I/O failure reports a cancel
 * instead. Static fields hold the host activity and the live picker, so a later init or
 * dismissPicker can finish a picker that is still open.
 */
package com.mirolia.moai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

@Breadcrumb(location=UILocation.BC_NONE)
public class MoaiImagePicker extends Activity {

	/**
	 * Must be set through the static onCreate before init runs, since init dereferences it.
	 */
	private static Activity sActivity;
	/**
	 * Set when the picker activity is created and cleared when it is destroyed, so it refers only
	 * to a live instance.
	 */
	private static MoaiImagePicker sImagePicker;
	      
    /**
     * Identifies the gallery request so that onActivityResult handles only its own result.
     */
    private static final int REQUEST_CODE = 1;
    private static final int TAG = 132;
    /**
     * Prepended to the file name with no separator added, so it must already end with a path
     * separator.
     */
    private static String sDestinationFolder = "";
    
    public static void onCreate(Activity activity) {
        Log.d(TAG, "MoaiImagePicker onCreate");	    
        sActivity = activity;	
    }
        
    /**
     * Finishing the old picker first leaves at most one of these activities waiting for a result.
     */
    public static void init(String destinationFolder) {
        if (sImagePicker != null) {
            sImagePicker.finish();
        }               
    	sDestinationFolder = destinationFolder;    		    			
    	
        Intent intent = new Intent(sActivity.getApplication(), MoaiImagePicker.class);
        sActivity.startActivity(intent);          
    }
        
    public static void dismissPicker() {
        if (sImagePicker != null) {
        	sImagePicker.finish();
        }    	
    }
               
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "MoaiImagePicker onCreate: activity CREATED");
        super.onCreate(savedInstanceState);            
        sImagePicker = this;        
        
        // Opens the external images collection; the chosen item's URI comes back through
        // onActivityResult with REQUEST_CODE.
        startActivityForResult(
        		new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        		REQUEST_CODE);	            
    }
    
    static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static Random rnd = new Random();

    /**
     * Each character is drawn uniformly from 36 symbols, so a length of 8 gives 36^8 possible
     * names; FileOutputStream truncates an existing file if a name ever repeats.
     */
    String randomString( int len ) 
    {
       StringBuilder sb = new StringBuilder( len );
       for( int i = 0; i < len; i++ ) 
          sb.append( AB.charAt( rnd.nextInt(AB.length()) ) );
       return sb.toString();
    }  
    
    /**
     * Keeps the aspect ratio: for a 1280x960 image at width 320, the factor is 0.25 and the result
     * is 320x240; the height is truncated by the int cast.
     */
    public static Bitmap scaleToFitWidth(Bitmap b, int width)
    {
        float factor = width / (float) b.getWidth();
        return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), false);
    }    
        
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		if (requestCode == REQUEST_CODE) {
		    if (resultCode == Activity.RESULT_OK) {
		    	try
		    	{
			    	InputStream is = getContentResolver().openInputStream(data
		                    .getData());
		    	              
	    	        // Only the bare name reaches native code, which already knows the folder from
	    	        // init.
	    	        String pictureName = "picture_" + randomString(8);
	    	        String file_path = sDestinationFolder + pictureName;
	    	        
	    			Log.d(TAG, "MoaiImagePicker::onActivityResult write begin");
	
	    			BufferedOutputStream bos = null;
	    	        Bitmap bitmap;
		            
		            // decodeStream returns null for data that is not a decodable image; throwing
		            // here sends that case down the same cancel path as other I/O errors.
		            bitmap = BitmapFactory.decodeStream(is);
		            if (bitmap == null) {
		                throw new IOException("Image could not be decoded");
		            }
	    	        bitmap = scaleToFitWidth(bitmap, 320);
	    	        bos = new BufferedOutputStream(new FileOutputStream(file_path));    	        
	    	        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
	    	        // flush the buffered data before the file is handed over
	    	        bos.close();
	    	        	    	        
	    			Log.d(TAG, "MoaiImagePicker::onActivityResult writing to " + sDestinationFolder + " file=" + pictureName);
	    			
	    			// Called only after the stream is closed, so the file is complete when native
	    			// code receives its name.
	    			AKUNotifyImagePickerCompleted(pictureName);
		    	}
		    	catch (FileNotFoundException e)
		    	{
                    e.printStackTrace();
                    // Native code gets no file name, only the cancel signal, when opening the
                    // source or writing the file fails.
                    AKUNotifyImagePickerCancel();
		    	}
		    	catch (IOException e)
		    	{
                    e.printStackTrace();
                    AKUNotifyImagePickerCancel();
		    	}
		    } else if (resultCode == Activity.RESULT_CANCELED) {
                AKUNotifyImagePickerCancel();
		    }
		}    	
    	Log.d(TAG, "MoaiImagePicker::onActivityResult ");
        // The activity does not finish itself here; it stays open until dismissPicker or a later
        // init finishes it.
        super.onActivityResult(requestCode, resultCode, data);
    }    
    
	protected static native void AKUNotifyImagePickerCompleted(String fileName);
	protected static native void AKUNotifyImagePickerCancel();
	
    @Override
    protected void onDestroy() {
        super.onDestroy();    
        Log.d(TAG, "MoaiImagePicker::onDestroy ");
        // Keeps dismissPicker and init from calling finish on a destroyed instance.
        sImagePicker = null;
        
    }    
}

/*
 * Base gallery screen that shows media in a slidable gallery, with tool bars and an info panel
 * that appear and disappear together. onCreate binds the views of the picture_viewer layout and
 * sets up the gallery adapter. toggleBars switches between showBars and hideBars, which update the
 * tool bar fragment, the action bar and the info view, and set the gallery's media-controller
 * forcing. Subclasses supply the media as the gallery's source provider, and closing the gallery
 * toggles the bars.
 */
package com.prisatro.app;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.fragment.ToolBarFragment;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.widget.SlidableGallery;

abstract public class PictureViewerActivity2 extends BaseActivity implements SlidableGallery.MediaSourceProvider {
    protected SlidableGallery gallery;
    protected ToolBarFragment toolBarFragment;
    protected ActionBar actionBar;
    protected View infoView;
    protected TextView peerView;
    protected TextView durationView;
    protected TextView timeView;
    protected TextView contentCreationLabel;
    protected TextView contentCreationTimeView;
    /**
     * Hides the bars when run; cancelHide removes it from the handler.
     */
    protected Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideBars();
        }
    };    
    protected Handler handler = new Handler();
    /**
     * Set by showBars and cleared by cancelHide.
     */
    protected boolean pendingHide = false;
    protected boolean controlsVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Read before setContentView and may be null, which is why every use of the action bar
        // checks for null.
        actionBar = getSupportActionBar();
        
        setContentView(R.layout.picture_viewer);
        gallery = (SlidableGallery) findViewById(R.id.gallery);
        gallery.initAdapter(getSupportFragmentManager());

        toolBarFragment = (ToolBarFragment) getSupportFragmentManager().findFragmentById(R.id.tool_bars_fragment);

        infoView = findViewById(R.id.info);
        
        peerView = (TextView) findViewById(R.id.peer);
        durationView = (TextView) findViewById(R.id.duration);
        timeView = (TextView) findViewById(R.id.time);
        
        contentCreationLabel = (TextView) findViewById(R.id.content_creation_label);
        contentCreationTimeView = (TextView) findViewById(R.id.content_creation_time);
    }

    /**
     * Starts false, so the first toggle shows the bars.
     */
    private boolean barsVisible = false;
    
    public void toggleBars() {
        if (barsVisible) {
            hideBars();
        } else {
            showBars(false);
        }
    }

    public void hideBars() {
        barsVisible = false;
        setBarsVisible(false);
        infoView.setVisibility(View.INVISIBLE);
        cancelHide();
        setControlsForced(false);
    }
    
    /**
     * mediaControlsVisible is only stored in controlsVisible; the media controller itself is still
     * forced hidden below.
     */
    protected void showBars(boolean mediaControlsVisible) {
        barsVisible = true;
        setBarsVisible(true);
        infoView.setVisibility(View.VISIBLE);
        controlsVisible = mediaControlsVisible;
        pendingHide = true;
        setControlsForced(true);
    }
    
    /**
     * Always hides the media controller first, then sets the force-hide flag to the argument.
     * Showing the bars therefore forces the controller hidden, and hiding the bars lifts that
     * force.
     */
    protected void setControlsForced(boolean visible) {
        gallery.setMediaControllerVisible(false);
        gallery.setForceMediaControllerHide(visible);
    }

    protected void setBarsVisible(boolean bVisible) {
        if(bVisible) {
            toolBarFragment.showBar();

            if(actionBar != null) {
                actionBar.show();
            }
        } else {
            toolBarFragment.hideBar();

            if(actionBar != null) {
                actionBar.hide();
            }
        }
    }

    /**
     * Shows the title of the current item in the action bar, when there is one.
     */
    protected void setScrollingTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void cancelHide() {
        handler.removeCallbacks(hideRunnable);
        pendingHide = false;
    }
    
    @Override
    public void onGalleryClosed() {
        toggleBars();
    }
}

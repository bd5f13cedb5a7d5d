/*
 * A feed cell base that remembers the clip and context it was last bound to and keeps a playing
 * flag for the scroll video controller. play goes through startPlayback, so a subclass override of
 * startPlayback also changes what play does. autoPause clears the flag, and recycle pauses and
 * then drops both bound references. buildImpression turns a clip, its context and a flow label
 * into the key-value map of an impression event.
 */
package com.zalnomex.picker.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.bi.BIConstants;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.core.scroll.VideoController;
import com.zalnomex.core2.Recyclable;

import java.util.HashMap;
import java.util.Map;

/**
 * A feed cell bound to one clip of one feed; playing tracks startPlayback/autoPause.
 */
public abstract class BaseCellViewHolder extends RecyclerView.ViewHolder implements VideoController, Recyclable {
    private Zalnomex zalnomex;
    private ContextDetails contextDetails;
    private boolean playing;

    public BaseCellViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * bind only stores the references; it neither starts playback nor changes the playing flag.
     */
    public void bind(Zalnomex zalnomex, ContextDetails contextDetails) {
        this.zalnomex = zalnomex;
        this.contextDetails = contextDetails;
    }

    public ContextDetails getContextDetails() {
        return contextDetails;
    }

    public void startPlayback() {
        playing = true;
    }

    @Override
    public void play() {
        startPlayback();
    }

    @Override
    public void autoPause() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void recycle() {
        // Pausing goes through autoPause, so a subclass override of it also runs on recycle. The
        // fields are cleared afterwards, so getContextDetails returns null until the next bind.
        autoPause();
        zalnomex = null;
        contextDetails = null;
    }

    /** The impression event of a clip in a feed, e.g. {gfyId, context (feed URI), flow "half"}. */
    protected static Map<String, String> buildImpression(Zalnomex zalnomex, ContextDetails contextDetails, String flow) {
        final Map<String, String> impression = new HashMap<>();
        impression.put(BIConstants.GFY_ID, zalnomex.getGfyId());
        // A missing context is stored as an empty string, so the map never holds a null value.
        impression.put("context", contextDetails == null ? "" : contextDetails.toUri());
        impression.put("flow", flow);
        return impression;
    }
}

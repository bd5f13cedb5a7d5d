/*
 * Simple contact row whose subtitle comes from ContactDisplayUtils, and whose thumbnail click can
 * be switched on or off; it is on by default.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.util.AttributeSet;

import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

/**
 * A simple contact view whose thumbnail click can be turned on or off.
 */
public class ThumbnailToggleContactView extends SimpleContactView<ThumbnailToggleContactView.ThumbnailToggleListener> {

    /**
     * The base bind reads this through shouldEnableThumbnailClick, so a change takes effect only
     * at the next bind.
     */
    private boolean thumbnailClickEnabled = true;

    @Override
    protected void bindRow(ContactTable contactTable, Contact contact) {
        // Not animated, so a null subtitle hides the view and clears its text at once.
        setSubtitleAnimated(ContactDisplayUtils.getSubtitle(contact), false);
    }

    @Override
    protected boolean shouldEnableThumbnailClick(Contact contact) {
        return thumbnailClickEnabled;
    }

    public ThumbnailToggleContactView(Context context) {
        this(context, null);
    }

    public ThumbnailToggleContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbnailToggleContactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call before bind; the base class applies it while binding.
     */
    public void setEnableClickOnContactThumbnail(boolean isEnabled) {
        thumbnailClickEnabled = isEnabled;
    }

    public interface ThumbnailToggleListener extends SimpleContactView.SimpleContactListener {
    }

}

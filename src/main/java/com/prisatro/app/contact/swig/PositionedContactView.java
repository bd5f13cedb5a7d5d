/*
 * Simple contact row that holds a section and position set by the caller, and passes them to the
 * listener on row and thumbnail clicks. Thumbnail clicks are always enabled, and bindRow adds
 * nothing to the base binding.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

/**
 * A simple contact view that reports its section and position on row and thumbnail clicks.
 */
public class PositionedContactView extends SimpleContactView<PositionedContactView.PositionedContactListener> {

    /**
     * Both values stay 0 until setSectionAndPosition is called. The click handlers read them when
     * clicked, so updating them after bind is enough, even though the base class caches the
     * listeners.
     */
    private int sectionIndex = 0;
    private int itemIndex = 0;

    public PositionedContactView(Context context) {
        this(context, null);
    }

    public PositionedContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionedContactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean shouldEnableThumbnailClick(Contact contact) {
        return true;
    }

    public interface PositionedContactListener extends SimpleContactView.SimpleContactListener {

        void onPositionedThumbnailClick(Contact contact, int section, int position);

        void onPositionedRowClick(Contact contact, int section, int position);

    }

    @Override
    protected View.OnClickListener getRowOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This assumes a listener has been set; there is no null check.
                getListener().onPositionedRowClick(getContact(), sectionIndex, itemIndex);
            }
        };
    }

    @Override
    protected void bindRow(ContactTable contactTable, Contact contact) {

    }

    @Override
    protected View.OnClickListener getOnContactThumbnailClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the base thumbnail handler, so onContactThumbnailClick is not called
                // for this view.
                getListener().onPositionedThumbnailClick(getContact(), sectionIndex, itemIndex);
            }
        };
    }

    /**
     * The values persist across rebinds, so this should be called again whenever the row is reused
     * for another position.
     */
    public void setSectionAndPosition(int section, int position) {
        sectionIndex = section;
        itemIndex = position;
    }
}

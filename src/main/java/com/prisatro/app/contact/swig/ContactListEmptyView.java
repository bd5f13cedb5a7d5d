/*
 * Custom view that inflates contact_list_empty_view into itself and sets the message of that
 * layout's empty_text TextView from a string resource.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;

public class ContactListEmptyView extends RelativeLayout {
    private TextView emptyText;

    public ContactListEmptyView(Context context) {
        this(context, null);
    }

    public ContactListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.contact_list_empty_view, this);

        emptyText = (TextView) findViewById(R.id.empty_text);
    }

    /**
     * Requires the inflated layout to contain empty_text.
     */
    public void setText(int textResId) {
        emptyText.setText(textResId);
    }
}

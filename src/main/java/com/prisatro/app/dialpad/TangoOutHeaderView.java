/*
 * Header view that inflates its layout into itself, shows a tinted icon above the label, and opens
 * a contact-selection screen when its call button is tapped.
 */
package com.prisatro.app.dialpad;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.contact.swig.selectcontact.TangoOutCallSelectContact;
import com.prisatro.staging.R;

public class TangoOutHeaderView extends FrameLayout {

    public TangoOutHeaderView(Context context) {
        this(context, null);
    }

    public TangoOutHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.v_contacts_add_header, this);

        TextView addtangoOutButton = (TextView)findViewById(R.id.text_tango_out);
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource drawable.
        final Drawable tangoOutButtonIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_tango_out).mutate());
        DrawableCompat.setTint(tangoOutButtonIcon, getResources().getColor(R.color.palette_accent));
        // Puts the icon in the top slot, above the label, at its intrinsic size.
        addtangoOutButton.setCompoundDrawablesWithIntrinsicBounds(null, tangoOutButtonIcon, null, null);

        findViewById(R.id.call_new_tangoout_call).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the selection intent with TangoOutCallSelectContact as the configuration
                // class and starts it from the view's own context.
                final Intent intent = SelectContactActivitySWIG.createIntent(
                        getContext(),
                        TangoOutCallSelectContact.class,
                        null);
                getContext().startActivity(intent);
            }
        });
    }
}

/*
 * Builds one dial pad key from its own layout, reads its number and letter labels from styled XML
 * attributes and shows them in two text views. getNumber exposes the number to the Dialpad click
 * handler.
 */
package com.prisatro.app.dialpad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.staging.R;

public class DialpadButton extends RelativeLayout {
    private TextView titleView;
    private TextView lettersView;

    private String number;
    private String letters;

    public String getNumber() {
        return number;
    }

    public DialpadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.tangoout_dialpad_button, this);

        titleView = (TextView) findViewById(R.id.number_title);
        lettersView = (TextView) findViewById(R.id.number_letters);
        setClickable(true);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                com.prisatro.app.R.styleable.DialpadButton,
                0, 0);
        try {
            // Indices 0 and 1 follow the attribute order of the DialpadButton styleable. The
            // finally block recycles the TypedArray even if reading throws.
            number = a.getString(0);
            letters = a.getString(1);
        } finally {
            a.recycle();
        }

        // String.valueOf turns a missing attribute into the text "null" instead of throwing.
        titleView.setText(String.valueOf(number));
        lettersView.setText(String.valueOf(letters));
    }
}

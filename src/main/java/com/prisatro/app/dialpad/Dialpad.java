/*
 * Inflates a twelve-key dial pad (digits 0 to 9 plus the asterisk and sharp keys) into this
 * FrameLayout. Each key press is reported as the string stored on the pressed DialpadButton. All
 * keys share one click listener, which reads the number from the clicked view and forwards it to
 * the OnDigitListener set through setListener.
 */
package com.prisatro.app.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.prisatro.staging.R;

public class Dialpad extends FrameLayout {

    private DialpadButton digitButton1;
    private DialpadButton digitButton2;
    private DialpadButton digitButton3;
    private DialpadButton digitButton4;
    private DialpadButton digitButton5;
    private DialpadButton digitButton6;
    private DialpadButton digitButton7;
    private DialpadButton digitButton8;
    private DialpadButton digitButton9;
    private DialpadButton digitButton0;
    private DialpadButton asteriskButton;
    private DialpadButton sharpButton;

    private OnDigitListener listener;

    /**
     * Shared by all twelve keys; the cast holds because this listener is registered only on
     * DialpadButton views.
     */
    private View.OnClickListener digitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Presses made before a listener is set are dropped.
            if (listener != null) {
                DialpadButton digitButton = (DialpadButton)v;
                listener.onDigitPressed(digitButton.getNumber());
            }
        }
    };

    public Dialpad(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching the layout to this view first is what lets the findViewById calls below find
        // the keys. Each id must exist in the layout for the setOnClickListener calls to work.
        inflate(getContext(), R.layout.tangoout_dialpad, this);

        digitButton1 = (DialpadButton) findViewById(R.id.num_1);
        digitButton2 = (DialpadButton) findViewById(R.id.num_2);
        digitButton3 = (DialpadButton) findViewById(R.id.num_3);
        digitButton4 = (DialpadButton) findViewById(R.id.num_4);
        digitButton5 = (DialpadButton) findViewById(R.id.num_5);
        digitButton6 = (DialpadButton) findViewById(R.id.num_6);
        digitButton7 = (DialpadButton) findViewById(R.id.num_7);
        digitButton8 = (DialpadButton) findViewById(R.id.num_8);
        digitButton9 = (DialpadButton) findViewById(R.id.num_9);
        digitButton0 = (DialpadButton) findViewById(R.id.num_0);
        asteriskButton = (DialpadButton) findViewById(R.id.num_asterix);
        sharpButton = (DialpadButton) findViewById(R.id.num_sharp);

        digitButton1.setOnClickListener(digitClickListener);
        digitButton2.setOnClickListener(digitClickListener);
        digitButton3.setOnClickListener(digitClickListener);
        digitButton4.setOnClickListener(digitClickListener);
        digitButton5.setOnClickListener(digitClickListener);
        digitButton6.setOnClickListener(digitClickListener);
        digitButton7.setOnClickListener(digitClickListener);
        digitButton8.setOnClickListener(digitClickListener);
        digitButton9.setOnClickListener(digitClickListener);
        digitButton0.setOnClickListener(digitClickListener);
        asteriskButton.setOnClickListener(digitClickListener);
        sharpButton.setOnClickListener(digitClickListener);
    }

    /**
     * Replaces any earlier listener; passing null silences the pad.
     */
    public void setListener(OnDigitListener listener) {
        this.listener = listener;
    }

    public interface OnDigitListener {
        /**
         * Receives the pressed key's number attribute exactly as read from its layout attributes,
         * which is null if the attribute was not set.
         */
        void onDigitPressed(String number);
    }
}

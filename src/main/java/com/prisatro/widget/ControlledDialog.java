/*
 * Builds a non-cancelable alert dialog for native code, which is identified by the pointer given
 * at construction. The setters store a title, a message and up to three button labels. show posts
 * the actual construction to the WidgetFactory handler and uses the factory's context at that
 * moment. Each button label is looked up as a string resource name and falls back to the literal
 * text. All buttons share one listener that passes the pressed button's DialogInterface constant,
 * the same value its setter returned, back to native code along with the pointer.
 */
package com.prisatro.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.prisatro.util.Log;

public class ControlledDialog {
    
    private final static String TAG = "Tango.ControlledDialog";
    
    /**
     * Opaque handle that is only passed back to native code with each button press.
     */
    private long m_nativePointer;

    private Context m_context = null;
    private String m_title = "";
    private String m_message = "";
    /**
     * A null label means the button is left out of the dialog.
     */
    private String m_textPositive = null;
    private String m_textNegative = null;
    private String m_textNeutral = null;

    ControlledDialog(long nativePointer) {
        Log.v(TAG, "constructor, nativePointer=" + nativePointer);
    	m_nativePointer = nativePointer;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public void setMessage(String message) {
        m_message = message;
    }

    /**
     * The returned constant is the value native code later receives in onButtonClicked, so it can
     * tell which button was pressed.
     */
    public int setPositiveButton(String textPositive) {
        m_textPositive = textPositive;
        return DialogInterface.BUTTON_POSITIVE;
    }

    public int setNegativeButton(String textNegative) {
        m_textNegative = textNegative;
        return DialogInterface.BUTTON_NEGATIVE;
    }

    public int setNeutralButton(String textNeutral) {
        m_textNeutral = textNeutral;
        return DialogInterface.BUTTON_NEUTRAL;
    }
    
    /**
     * For example, "ok" shows the text of the app's string resource named ok if one exists;
     * getIdentifier returns 0 when there is none, and the name itself is shown.
     */
    private String getStringResourceByName(Context context, String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        if (resId == 0)
            return aString;
        return context.getString(resId);
    }

    public void show() {
        // The dialog is built on the handler's thread, because Android UI objects must be created
        // on a looper thread.
        final Handler handler = WidgetFactory.getInstance().getHandler();
        if (handler == null) {
            Log.e(TAG, "show: no handler");
        } else {
            // post returns false when the runnable cannot be queued, and in that case no dialog
            // appears.
            if (!handler.post(new Runnable() { public void run() {
                Context context = WidgetFactory.getInstance().getContext();
                if (context == null) {
                    Log.e(TAG, "show: no context");
                } else {
                    // Being non-cancelable, the dialog cannot be dismissed by back or an outside
                    // touch, so it closes only through a button that reports to native code.
                    AlertDialog dialog = new AlertDialog.Builder(context).
                        setTitle(m_title).
                        setMessage(m_message).
                        setCancelable(false).
                        create();

                    if (m_textPositive != null)
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, 
                                         getStringResourceByName(context, m_textPositive), 
                                         m_listener);
                    if (m_textNegative != null)
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, 
                                         getStringResourceByName(context, m_textNegative), 
                                         m_listener);
                    if (m_textNeutral != null)
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, 
                                         getStringResourceByName(context, m_textNeutral), 
                                         m_listener);
                    dialog.show();
                }
            }})) {
                Log.e(TAG, "show: post() on WidgetFactory's handler failed");
            }
        }
    }

    /**
     * Field initializer shared by all three buttons; `which` is the BUTTON_POSITIVE,
     * BUTTON_NEGATIVE or BUTTON_NEUTRAL constant.
     */
    private DialogInterface.OnClickListener m_listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            Log.v(TAG, "Button "+which+" pressed");
            onButtonClicked(m_nativePointer, which);
        }
    };

    native private void onButtonClicked(long nativePointer, int button);
}

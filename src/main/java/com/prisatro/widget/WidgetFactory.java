/*
 * Lazily created process-wide holder for the Handler and Context that the widget dialogs use to
 * build their UI. The no-argument Handler created in init binds to the calling thread's looper, so
 * init must run on the thread that should host the dialogs. setContext supplies the context, and
 * until both the handler and the context are set, the dialogs' show methods only log an error.
 */
package com.prisatro.widget;

import android.content.Context;
import android.os.Handler;

import com.prisatro.util.Log;

public class WidgetFactory {
    
    private final static String TAG = "Tango.WidgetFactory";
    
    private Handler m_handler = null;
    private Context m_context = null;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized WidgetFactory getInstance() {
        if (m_singleton == null) {
            m_singleton = new WidgetFactory();
        }
        return m_singleton;
    }
    
    private WidgetFactory() {
        Log.v(TAG, "constructor");        
    }
    
    public void init() {
        // Throws if the calling thread has no Looper.
        m_handler = new Handler();
    }
    
    public Context getContext() {
        return m_context;
    }
    
    public void setContext(Context context) {
        m_context = context;
    }

    public Handler getHandler() {
        return m_handler;
    }
    
    /** local button clicked, let native know */
    public native void clicked(long nativePointer, int which);

    private static WidgetFactory m_singleton;
}

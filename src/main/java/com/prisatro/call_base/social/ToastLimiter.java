/*
 * Shows toasts from a fixed context and cancels older ones so that at most two toasts it has
 * recorded remain. Each toast shown gets a rising sequence number in a weak map, and the lowest
 * number is cancelled first.
 */
package com.prisatro.call_base.social;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ToastLimiter {

    private final AtomicInteger toastCounter;
    private WeakHashMap<Toast, Integer> toasts = new WeakHashMap<Toast, Integer>();
    private Context context;    
    
    public ToastLimiter(Context context) {
        this.toastCounter = new AtomicInteger();
        this.context = context;
    }
    
    public void showToastRes(int stringResId, int duration) {
        Toast toast = Toast.makeText(context, stringResId, duration);
        toast.show();
        limitToasts(toast);
    }
    
    public void showToastText(CharSequence cs, int duration) {
        Toast toast = Toast.makeText(context, cs, duration);
        toast.show();
        limitToasts(toast);
    }

    /**
     * Showing toasts 1 and 2, then 3, puts three entries in the map, so toast 1, with the lowest
     * number, is cancelled and removed. Toasts that have been collected leave the weak map by
     * themselves.
     */
    private void limitToasts(Toast toast) {
        this.toasts.put(toast, this.toastCounter.incrementAndGet());
        while (this.toasts.size() > 2) {
            Toast oldToast = null;
            int minAge = Integer.MAX_VALUE;
            for (Map.Entry<Toast, Integer> entry : toasts.entrySet()) {
                if (entry.getValue() < minAge) {
                    minAge = entry.getValue();
                    oldToast = entry.getKey();
                }
            }
            // oldToast is never null here, because the loop only runs while the map holds entries
            // and every value is below Integer.MAX_VALUE.
            oldToast.cancel();
            this.toasts.remove(oldToast);
        }
    }
    
}

/*
 * One shared attach-state listener. When a view detaches, it cancels the pending requests of the
 * ListenerHolder in the view's tag and then unregisters itself from that view.
 */
package com.prisatro.call_base.social2;

import android.view.View;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

public class ListenerHolderDetachListener implements View.OnAttachStateChangeListener {

    private static ListenerHolderDetachListener instance;

    public static ListenerHolderDetachListener getInstance() {
        if (instance == null) {
            instance = new ListenerHolderDetachListener();
        }

        return instance;
    }

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {

        final ListenerHolder holder = (ListenerHolder) TangoUtils.getViewTagById(view, R.id.tag_for_listener_holder);
        if (holder != null) {
            holder.cancelRequests();
        }
        // After removal, a reattached view needs addAttachListener again to be watched.
        view.removeOnAttachStateChangeListener(this);
    }
}

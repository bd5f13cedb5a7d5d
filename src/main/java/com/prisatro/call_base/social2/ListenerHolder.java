/*
 * Collects the request and broadcast listeners belonging to one owner so they can be cancelled or
 * unregistered together. RequestDispatcher adds request ids on registration and removes them when
 * the response arrives. cancelRequests asks the profile service to cancel every id still pending.
 * A holder is obtained from a provider, from the provider at a context's root, or from a view tag,
 * where it is created on demand.
 */
package com.prisatro.call_base.social2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.BroadcastEventTypeId;

import java.util.ArrayList;
import java.util.HashMap;

import me.tango.android.utils.ContextUtils;

public class ListenerHolder {

    /**
     * Keyed by request id, so a second listener with the same id replaces the first.
     */
    private final SparseArray<EventDispatcher.RequestListener2> requestListeners = new SparseArray<>();
    /**
     * Strong references here keep broadcast listeners alive, since BroadcastDispatcher holds them
     * only weakly.
     */
    private final HashMap<BroadcastEventTypeId, ArrayList<EventDispatcher.BroadcastListener>> broadcastListeners = new HashMap<>();


    void addRequestListener(int id, EventDispatcher.RequestListener2 listener) {
        requestListeners.put(id, listener);
    }

    public void addBroadcastListener(BroadcastEventTypeId eventId, EventDispatcher.BroadcastListener listener) {
        ArrayList<EventDispatcher.BroadcastListener> eventListeners = broadcastListeners.get(eventId);
        if (eventListeners == null) {
            eventListeners = new ArrayList<>();
            broadcastListeners.put(eventId, eventListeners);
        }
        eventListeners.add(listener);
    }

    /**
     * Removes each stored listener from the app's event dispatcher. This holder's own map is left
     * as it is.
     */
    public void reregisterBroadcastListeners() {
        for (BroadcastEventTypeId eventTypeId : broadcastListeners.keySet()) {
            for (EventDispatcher.BroadcastListener listener : broadcastListeners.get(eventTypeId)) {
                TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(eventTypeId, listener);
            }
        }
    }

    void removeRequestListener(int requestId) {
        requestListeners.remove(requestId);
    }

    public void cancelRequests() {
        // Each pending id is passed to the profile service's cancelTask. The whole map is then
        // cleared in one step.
        for (int i = requestListeners.size() - 1; i >= 0; i--) {
            int id = requestListeners.keyAt(i);
            AppServices.getInstance().getProfileService().cancelTask(id);
        }
        requestListeners.clear();
    }

    public static boolean isListenerHolder(Object object) {
        if (object == null) {
            return false;
        }

        // Accepts three kinds of owner: a holder itself, a provider of one, or a view that can
        // carry one in a tag.
        return object instanceof ListenerHolder ||
                object instanceof ListenerHolderProvider ||
                object instanceof View;
    }

    public static ListenerHolder from(ListenerHolderProvider p) {
        return p.getListenerHolder();
    }

    public static ListenerHolder fromContext(Context context) {
        return ContextUtils.getContextRoot(context, ListenerHolderProvider.class).getListenerHolder();
    }

    /**
     * Get anyway
     */
    public static ListenerHolder fromView(View view) {
        // The first call creates a holder and stores it in the view tag, so later calls for the
        // same view return the same holder.
        ListenerHolder holder = (ListenerHolder) TangoUtils.getViewTagById(view, R.id.tag_for_listener_holder);
        if (holder == null) {
            holder = new ListenerHolder();
            TangoUtils.setViewTag(view, R.id.tag_for_listener_holder, holder);
        }

        return holder;
    }

    static boolean attachDetachListener(Object object) {
        // The instanceof test is already false for null, so only views get the detach hook.
        if (object != null && object instanceof View) {
            addAttachListener((View) object);
            return true;
        }
        return false;
    }

    private static void addAttachListener(View view) {
        view.addOnAttachStateChangeListener(ListenerHolderDetachListener.getInstance());
    }

    public interface ListenerHolderProvider {
        ListenerHolder getListenerHolder();
    }
}

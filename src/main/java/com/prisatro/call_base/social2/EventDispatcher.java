/*
 * Routes social events to the request dispatcher or the broadcast dispatcher by comparing the
 * event type with the two integers given to init. init creates a SocialCallbackHandler and
 * registers it with the app's social callback service. That handler feeds events that reach
 * handleEvent. release unregisters it. The listener interfaces share HolderAware, so the
 * dispatchers can reach each listener's ListenerHolder.
 */
package com.prisatro.call_base.social2;

import android.os.Handler;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.SocialCallbackHandler;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.util.Log;

/**
 * This an abstraction of <b>callback dispatcher</b> layer and <b>social api</b> layer
 * Abstraction layout:
 * <p/>
 * Upper layer: EventDispatcher 用户添加的listener到Dispatcher中 preserve c++ 返回的请求上下文
 * <p/>
 * Interface layer: RequestDispatcher 对请求上下文管理
 * 和 BroadcastDispatcher 广播事件管理
 * <p/>
 * Under layer: SocialCallbackHandler c++成java接口，接收来自c++的广播或请求回调
 */
public class EventDispatcher {
    private SocialCallbackHandler callbackHandler;
    /**
     * These are compared in handleEvent, with the request type checked first. If both were given
     * the same value, every event would go to the request dispatcher.
     */
    private int callbackEventType;
    private int broadcastEventType;
    private RequestDispatcher requestDispatcher = new RequestDispatcher();
    private BroadcastDispatcher broadcastDispatcher = new BroadcastDispatcher();

    public void init(Handler handler, int callbackEventType, int broadcastEventType) {
        // A second init is logged and ignored. After release the handler is null again, so init
        // may be called once more.
        if (callbackHandler != null) {
            Log.e("EventDispatcher", "init can be called only once!");
            return;
        }
        this.callbackEventType = callbackEventType;
        this.broadcastEventType = broadcastEventType;
        callbackHandler = new SocialCallbackHandler(handler, callbackEventType, broadcastEventType);
        AppServices.getInstance().getSocialCallBackService().addCallBackProxy(callbackHandler);
    }

    public void release() {
        if (callbackHandler != null) {
            AppServices.getInstance().getSocialCallBackService().removeCallBackProxy(callbackHandler);
            callbackHandler = null;
        }
    }

    public void addRequestListener(int requestId, RequestListener2 listener) {
        requestDispatcher.registerRequest(requestId, listener);
    }

    public void removeBroadcastListener(BroadcastEventTypeId eventId, BroadcastListener listener) {
        broadcastDispatcher.removeListener(eventId, listener);
    }

    public void addBroadcastListener(BroadcastEventTypeId eventId, BroadcastListener listener) {
        broadcastDispatcher.addListener(eventId, listener);
    }

    /**
     * The data is cast without checks, so it must match the type for its event, or a
     * ClassCastException is thrown.
     */
    public void handleEvent(int eventType, Object data) {
        if (eventType == callbackEventType) {
            requestDispatcher.dispatchResponse((SocialCallBackDataType) data);
        } else if (eventType == broadcastEventType) {
            broadcastDispatcher.dispatchEvent((BroadcastEventType) data);
        } else {
            Log.e("EventDispatcher", "can't handle such event type! type = " + eventType);
        }
    }

    public abstract static class AbstractBroadcastListener implements BroadcastListener {
        private ListenerHolder holder;

        /**
         * Unlike AbstractRequestListener, this constructor accepts any holder, including null.
         * BroadcastDispatcher then skips the holder bookkeeping.
         */
        public AbstractBroadcastListener(ListenerHolder holder) {
            this.holder = holder;
        }

        @Override
        public ListenerHolder getListenerHolder() {
            return holder;
        }
    }

    public interface BroadcastListener extends HolderAware {
        void onBroadcastEvent(BroadcastEventType event);
    }

    public abstract static class AbstractRequestListener implements RequestListener2 {
        private ListenerHolder holder;

        public AbstractRequestListener(ListenerHolder holder) {
            // The parameter is already typed ListenerHolder, so in effect this check rejects only
            // null.
            if (!ListenerHolder.isListenerHolder(holder)) {
                throw new IllegalArgumentException("Invalid holder object: " + holder);
            }
            this.holder = holder;
        }

        @Override
        public ListenerHolder getListenerHolder() {
            return holder;
        }
    }

    public interface RequestListener2 extends HolderAware {
        void onResponse(SocialCallBackDataType data);
    }

    /**
     * The interface is private, but both public listener interfaces extend it, so every listener
     * must supply its holder.
     */
    private interface HolderAware {
        ListenerHolder getListenerHolder();
    }
}

/*
 * Turns the result of a social call into calls on a SocialCallback. Data already returned goes
 * straight to onData. A sent request shows loading and waits for the response through the app's
 * event dispatcher. Anything else is reported to onError.
 */
package com.prisatro.call_base.social2;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.social.SocialCallBackDataType;

public class SocialCallbackHelper {
    public static void dispatchResult(SocialCallBackDataType cbData, final SocialCallback callBack, final ListenerHolder holder) {
        dispatchResult(cbData, callBack, holder, true);
    }

    /**
     * With stopAfterData false, a result that both returned data and sent a request produces
     * onData, then setLoading(true), then a later response callback.
     */
    public static void dispatchResult(SocialCallBackDataType cbData, final SocialCallback callBack, final ListenerHolder holder, boolean stopAfterData) {
        final boolean retrievedData = cbData.isDataReturned();
        boolean dataDispatched = false;
        if (retrievedData) {
            callBack.onData(cbData);
            dataDispatched = true;
            if (stopAfterData)
                return;
        }
        if (cbData.isRequestSent()) {
            callBack.setLoading(true);
            requestAndDispatch(cbData.requestId(), callBack, holder);
            dataDispatched = true;
        }
        // A result with neither data nor a sent request is reported as an error with the same
        // data.
        if (!dataDispatched) {
            callBack.onError(cbData);
        }
    }

    public static void requestAndDispatch(int requestId, final SocialCallback callBack, ListenerHolder holder) {
        // The holder must be non-null, or the AbstractRequestListener constructor throws
        // IllegalArgumentException.
        TangoApplication.getInstance().getEventHandlerSet().addRequestListener(requestId, new EventDispatcher.AbstractRequestListener(holder) {
            @Override
            public void onResponse(SocialCallBackDataType data) {
                // Loading is cleared before any outcome. A non-Success error code wins over
                // returned data, and a success without data becomes onEmpty.
                callBack.setLoading(false);
                if (data.errorCode() != SocialCallBackDataType.ErrorCode.Success) {
                    callBack.onError(data);
                } else if (data.isDataReturned()) {
                    callBack.onData(data);
                } else {
                    callBack.onEmpty();
                }
            }
        });
    }


    /**
     * No-op implementation of every callback, so users override only the ones they need.
     */
    public static class SocialCallbackAdapter implements SocialCallback {

        @Override
        public void setLoading(boolean loading) {
        }

        @Override
        public void onData(SocialCallBackDataType data) {
        }

        @Override
        public void onError(SocialCallBackDataType data) {
        }

        @Override
        public void onEmpty() {
        }

    }

    public interface SocialCallback {

        void setLoading(boolean loading);

        void onData(SocialCallBackDataType data);

        void onError(SocialCallBackDataType data);

        void onEmpty();
    }
}

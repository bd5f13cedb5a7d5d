/*
 * Picks the display policy for a missed call from its peer type, handing each policy the same
 * storage as its counter.
 */
package com.prisatro.app.missedcalls.policy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.missedcalls.MissedCallNotification;
import com.prisatro.app.missedcalls.MissedCallsInfoStorage;
import com.prisatro.call_base.TangoUtils;

public class PolicyFactory {

    public static DisplayPolicy createForCall(@NonNull MissedCallNotification call, final Context context, MissedCallsInfoStorage missedCallsInfoStorage) {
        return createForType(call.getPeerType(), context, missedCallsInfoStorage);
    }

    public static DisplayPolicy createForType(MissedCallNotification.PeerType peerType, final Context context, MissedCallsInfoStorage missedCallsInfoStorage) {
        // The storage serves as both UserCounter and TangoOutCounter, so both policies share it;
        // any other peer type throws RuntimeException.
        switch (peerType) {
            case TYPE_TANGO_USER:
                // Network state is read on each isOnline call from canShow, not when the policy is
                // built.
                return new TangoUserPolicy(missedCallsInfoStorage, new TangoUserPolicy.NetworkChecker() {
                    @Override
                    public boolean isOnline() {
                        return TangoUtils.isNetworkConnected(context);
                    }

                });
            case TYPE_TANGO_OUT:
                return new TangoOutPolicy(missedCallsInfoStorage);
        }
        throw new RuntimeException("not supported type");
    }
}

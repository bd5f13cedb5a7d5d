package com.prisatro.app.live;

public abstract class LiveEventHolder {

    /**
     * Declares no methods of its own and fixes the type parameter to ContactListFragment.
     */
    public interface LiveEventHolderCallback extends b.a.b_2<ContactListFragment> {
        static abstract class HolderCallbackBase extends b.a.b_2.a_2<ContactListFragment> {

        }
    }
}

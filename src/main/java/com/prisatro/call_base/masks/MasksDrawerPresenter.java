/*
 * Grid overlay for choosing a mask during a call. It passes the activity, the observed
 * selected-effect descriptor and the mask adapter to ItemGridOverlay, and reports its breadcrumb
 * location as the in-call masks drawer.
 */
package com.prisatro.call_base.masks;

import android.support.v4.app.FragmentActivity;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.incalloverlay.ItemGridOverlay;
import com.prisatro.corefacade.breadcrumbs.UILocation;

public class MasksDrawerPresenter extends ItemGridOverlay<AgoraMaskItem> {
    private static final String TAG = "a";

    public MasksDrawerPresenter(@android.support.annotation.NonNull FragmentActivity fragmentManager,
            @android.support.annotation.NonNull EntertainmentAdapter<AgoraMaskItem> adapter,
            @android.support.annotation.NonNull ObservableValue<EffectDescriptor> drawerItem) {
        // The superclass takes the observed descriptor before the adapter, the reverse of this
        // constructor's parameter order.
        super(fragmentManager, drawerItem, adapter);
    }

    @Override
    public UILocation getLocation() {
        return UILocation.BC_IN_CALL_MASKS_DRAWER;
    }
}

/*
 * Avatar-typed grid overlay for the in-call drawer. It passes the activity, the selected-effect
 * observable and the adapter to ItemGridOverlay, and reports the avatars drawer as its breadcrumb
 * location.
 */
package com.prisatro.call_base.avatars;

import android.support.v4.app.FragmentActivity;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.incalloverlay.ItemGridOverlay;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import android.support.annotation.NonNull;

public class AvatarDrawerOverlay extends ItemGridOverlay<AvatarItem> {
    private static final String TAG = "c";

    public AvatarDrawerOverlay(@NonNull FragmentActivity fragmentManager,
                               @NonNull EntertainmentAdapter<AvatarItem> adapter,
                               @NonNull ObservableValue<EffectDescriptor> selectedItem) {
        // The superclass takes the observable before the adapter, the reverse of this
        // constructor's parameter order.
        super(fragmentManager, selectedItem, adapter);
    }

    @Override
    public UILocation getLocation() {
        return UILocation.BC_IN_CALL_AVATARS_DRAWER;
    }

}

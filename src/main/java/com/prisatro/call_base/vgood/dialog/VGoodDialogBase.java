/*
 * Keeps a virtual-goods dialog's parameters in its fragment arguments so they survive recreation:
 * the static put methods write kind, name, id and the do-not-dismiss flag before creation, and the
 * getters read them back.
 */
package com.prisatro.call_base.vgood.dialog;

import android.os.Bundle;

import com.prisatro.corefacade.vgood.VGoodKind;

public abstract class VGoodDialogBase extends ListenerDialogFragment {

    private static final String VGOOD_KIND_KEY = "VGOOD_KIND";
    private static final String ASSET_NAME_KEY = "ASSET_NAME";
    private static final String ASSET_ID_KEY = "ASSET_ID";
    private static final String DO_NOT_DISMISS_KEY = "DO_NOT_DISMISS";

    protected static void putKind(Bundle arguments, VGoodKind kind){
        // The kind is stored as its swig integer and turned back into the enum with swigToEnum in
        // getKind.
        arguments.putInt(VGOOD_KIND_KEY, kind.swigValue());
    }
    protected static void putAssetName(Bundle arguments, String assetName){
        arguments.putString(ASSET_NAME_KEY, assetName);
    }

    protected static void putAssetId(Bundle arguments, String assetId) {
        arguments.putString(ASSET_ID_KEY, assetId);
    }

    protected static void putDoNotDismiss(Bundle arguments, boolean doNotDismiss){
        arguments.putBoolean(DO_NOT_DISMISS_KEY, doNotDismiss);
    }

    protected VGoodKind getKind(){
        return VGoodKind.swigToEnum(getArguments().getInt(VGOOD_KIND_KEY));
    }

    protected boolean shouldDismiss(){
        // getBoolean yields false for a missing key, so dialogs built without putDoNotDismiss,
        // such as DownloadInCallDialog, dismiss themselves.
        return !getArguments().getBoolean(DO_NOT_DISMISS_KEY);
    }

    protected String getAssetId(){
        return getArguments().getString(ASSET_ID_KEY);
    }

    protected String getAssetName(){
        return getArguments().getString(ASSET_NAME_KEY);
    }
}

/*
 * Download dialog for surprises and other non-game items that reports to a host chosen by a stored
 * strategy. The strategy travels in the arguments as an enum name: Fragment finds the host by
 * listener tag as the base does, Activity takes it from the attached activity, and None gives no
 * host. The public factory always uses Fragment and lets the dialog dismiss itself when done.
 */
package com.prisatro.call_base.vgood.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prisatro.app.R;
import com.prisatro.call_base.vgood.DownloadHost;
import com.prisatro.corefacade.vgood.VGoodKind;

public class SurpriseDownloadDialog extends DownloadDialogFragment {

    public static final String FRAGMENT_TAG = "e";
    /**
     * Set in onAttach only for the Activity strategy, and cleared in onDetach.
     */
    private ListenerHostProvider activityHost;

    private enum ListenerStrategy {
        Fragment, Activity, None
    }
    private static final String LISTENER_STRATEGY_KEY = "LISTENER_STRATEGY_KEY";

    public static SurpriseDownloadDialog newInstance(String listenerHostTag,
            String assetId, VGoodKind kind) {
        // The kind is stored so DownloadDialogFragment can choose the downloader by it.
        return newInstanceWithStrategy(listenerHostTag, assetId, kind, false, ListenerStrategy.Fragment);
    }

    private static SurpriseDownloadDialog newInstanceWithStrategy(String listenerHostTag,
            String assetId, VGoodKind kind, boolean doNotDismiss, ListenerStrategy listenerStrategy) {
        Bundle args = new Bundle();
        putListenerTag(args, listenerHostTag);
        putAssetId(args, assetId);
        putKind(args, kind);
        putDoNotDismiss(args, doNotDismiss);
        // Saved as the constant's name and parsed back with valueOf, so renaming a constant breaks
        // dialogs restored from saved state.
        args.putString(LISTENER_STRATEGY_KEY, listenerStrategy.toString());
        return createFragment(SurpriseDownloadDialog.class, args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(getListenerStrategy().equals(ListenerStrategy.Activity)){
            // The cast throws ClassCastException if the activity does not implement
            // ListenerHostProvider.
            activityHost = (ListenerHostProvider) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The window never takes focus, so input stays with the call screen behind it, and touches
        // outside the dialog reach that screen.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.in_call_download_surprise_progress_bar, container);
    }

    @Override
    protected void update(int progress) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityHost = null;
    }

    @Override
    protected DownloadHost getListenerHost() {
        // The Activity strategy reads activityHost, which is null between onDetach and the next
        // onAttach; None yields no host.
        if(getListenerStrategy().equals(ListenerStrategy.Activity)){
            return activityHost.getDownloadHost();
        }else if(getListenerStrategy().equals(ListenerStrategy.Fragment)){
            return super.getListenerHost();
        }else{
            return null;
        }
    }


    private ListenerStrategy getListenerStrategy(){
        return ListenerStrategy.valueOf(getArguments().getString(LISTENER_STRATEGY_KEY));
    }
}

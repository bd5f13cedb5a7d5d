/*
 * Base dialog that reaches its DownloadHost indirectly. It stores the host fragment's tag in its
 * arguments, finds that fragment in its FragmentManager when needed, and asks it for a host
 * through ListenerHostProvider. It also tracks whether its state has been saved, so subclasses can
 * skip work through isActive(), and it reports a user cancel to the host.
 */
package com.prisatro.call_base.vgood.dialog;

import com.prisatro.call_base.dialogs.AlertDialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.vgood.DownloadHost;

public abstract class ListenerDialogFragment extends AlertDialogFragment {

    private static final String LISTENER_HOST_TAG_KEY = "LISTENER_HOST_TAG_KEY";

    /**
     * Set in onSaveInstanceState and cleared in onStart, so isActive is false while the saved
     * state is outstanding.
     */
    private boolean stateSaved = false;

    /**
     * Builds subclasses by reflection, so each needs a public no-argument constructor, and a
     * failure becomes an IllegalStateException. The cast is unchecked, but fragmentClass fixes the
     * type.
     */
    protected static <T extends android.support.v4.app.DialogFragment> T createFragment(Class<T> fragmentClass, Bundle arguments){
        try {
            android.support.v4.app.DialogFragment fragment = fragmentClass.newInstance();
            fragment.setArguments(arguments);
            return (T)fragment;
        } catch (java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Check that listener host tag was set
        if(!getArguments().containsKey(LISTENER_HOST_TAG_KEY)){
            TangoUtils.assertOnlyWhenNonProduction(false, "No " + LISTENER_HOST_TAG_KEY + " was set for " + getClass().getSimpleName());
        }
    }

    protected static void putListenerTag(Bundle arguments, String listenerTag){
        // Null or empty tags are flagged but still stored, so getListenerHost then treats the
        // dialog as having no host.
        if (listenerTag == null || listenerTag.isEmpty()) {
            TangoUtils.assertOnlyWhenNonProduction(false, "::setListenerTag(" + listenerTag + ")");
        }

        arguments.putString(LISTENER_HOST_TAG_KEY, listenerTag);
    }

    protected String getListenerTag(){
        return getArguments().getString(LISTENER_HOST_TAG_KEY);
    }

    /**
     * Looked up again on each call rather than cached, so a recreated host fragment is found
     * again. Returns null when the tag is missing, when the dialog has no manager, or when the
     * tagged fragment is absent or not a ListenerHostProvider.
     */
    protected DownloadHost getListenerHost(){
        String listenerHostTag = getListenerTag();
        if (listenerHostTag == null || listenerHostTag.isEmpty()) {
            TangoUtils.assertOnlyWhenNonProduction(false, "listenerHostTag is null or empty");
            return null;
        }

        if(getFragmentManager() == null){
            return null;
        }

        Fragment fragment = getFragmentManager().findFragmentByTag(listenerHostTag);

        if(fragment == null || !DownloadDialogFragment.ListenerHostProvider.class.isInstance(fragment)){
            TangoUtils.assertOnlyWhenNonProduction(false,
                    "listenerHost[" + fragment + "] is null" +
                    " or "
                    + "doesn't implement DownloadInCallProgressDialogFragmentHost interface");
            return null;
        }

        return ((DownloadDialogFragment.ListenerHostProvider) fragment).getDownloadHost();
    }

    protected boolean isActive(){
        // Both checks matter: no activity means the dialog is detached, and stateSaved means
        // transactions such as dismiss() would throw.
        return getActivity() != null && !stateSaved;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(getListenerHost() != null){
            getListenerHost().onDownloadCancelled();
        }
    }
}

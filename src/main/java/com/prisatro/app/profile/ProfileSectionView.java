/*
 * Base for one section of a profile screen that inflates its own layout. bind stores the context,
 * contact and click listener, then inflates getLayoutResId without a parent and returns the view
 * for the caller to attach. bind does not call bindContent itself. findViewById needs bind to have
 * run first, because rootView is null until then.
 */
package com.prisatro.app.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ProfileSectionView {
    public ProfileContact getProfileContact() {
        return profileContact;
    }
    private ProfileContact profileContact;

    private View rootView;

    private Context context;

    public Context getContext() {
        return context;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    private View.OnClickListener clickListener;

    protected abstract void bindContent();

    protected abstract int getLayoutResId();

    protected final View findViewById(int res){
        return rootView.findViewById(res);
    }

    public View bind(Context context, ProfileContact contact, View.OnClickListener clickListener){
        this.context = context;
        this.profileContact = contact;
        this.clickListener = clickListener;
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        return rootView;
    }

    protected void onResume() {
    }
    protected void onPause() {
    }
}

/*
 * Holds the host and root view that each profile section shares, and defines the section lifecycle
 * hooks. init and onResume both go through refreshIfReady, so a subclass's refresh runs only after
 * the host reports isReady. onPause, onSaveInstanceState and onDestroy do nothing here and are
 * there for subclasses to override.
 */
package com.prisatro.app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prisatro.app.live.gift.domain.GiftingFailureMvpView;
import com.prisatro.app.social.FacebookInfoManager;
import com.prisatro.app.social.wink.WinkPrompt.Prompt;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.corefacade.util.ContactDetailPayload;

/**
 * Base class for profile layout "sections" such as edit about me, blocked/hidden etc
 */
public abstract class ProfileSection {
    public interface ProfileSectionHost {
        ContactDetailPayload.Source getContactSource();

        ProfileContact getUserInfo();

        EventDispatcher.AbstractBroadcastListener getPhotoSource();

        FacebookInfoManager.FacebookInfoCallbacks getFacebookCallbacks();

        Prompt getSocialSource();

        BaseActivity getActivity();

        void openPrivacySettings();

        void openBlockList();

        void openHideList();

        void openProfileSettings();

        boolean isReady();

        GiftingFailureMvpView getGiftingFailureMvpView();
    }

    private ProfileSectionHost host;
    /**
     * Protected so that subclasses can change its visibility or listeners directly.
     */
    protected View rootView;

    public ProfileSectionHost getHost() {
        return host;
    }

    /**
     * Asks the host on every call with no caching, so each refresh sees the host's current
     * contact.
     */
    public ProfileContact getUserState() {
        return host.getUserInfo();
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * savedInstanceState is accepted but not kept by this base class.
     */
    protected ProfileSection(ProfileSectionHost host, View rootView, Bundle savedInstanceState) {
        this.host = host;
        this.rootView = rootView;
    }

    protected void init() {
        refreshIfReady();
    }

    protected void onResume() {
        refreshIfReady();
    }

    protected void onPause() {

    }

    protected void onSaveInstanceState(Bundle outState) {
    }

    protected void refreshIfReady() {
        // When the host is not ready, refresh is skipped and not retried here; a later init or
        // onResume call has to bring the section up to date.
        if (host.isReady()) {
            refresh();
        }
    }

    protected abstract void refresh();

    protected void onDestroy() {
        //noop
    }

    /**
     * Searches only under this section's root view, so ids from other sections are not found.
     */
    public final View findViewById(int resId) {
        return rootView.findViewById(resId);
    }
}

/*
 * Abstract holder of the signed-in user's account: its id, profile and VIP status, with readiness
 * and login checks and reset and refresh operations. Callers reach it through getInstance, which
 * lazily falls back to MyAccountImpl.getInstance() when no instance has been set.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.corefacade.social.Profile;

public abstract class ProfileManager {
    /**
     * Public and non-final, so code can assign a replacement before getInstance is first called.
     * The lazy check in getInstance is not synchronized.
     */
    public static ProfileManager instance;

    @NonNull
    public static ProfileManager getInstance() {
        if (instance == null) {
            instance = MyAccountImpl.getInstance();
        }
        return instance;
    }

    public abstract void setProfile2(Profile profile);
    public abstract boolean isReady(Context context);

    public abstract boolean isLoggedIn();

    public abstract void ensureInitialized();

    @NonNull
    public abstract String getAccountId();

    public abstract Profile getProfile();

    public abstract void setAccount(String account, String accountId);

    public abstract void setVipInfo(VipStatus2 vipStatus);

    public abstract VipStatus2 getVipInfo();

    public abstract void reset();

    public abstract void refresh();

}

/*
 * Lists recommended profiles ("people you may know") in a ListView with an empty-state view. The
 * adapter starts with no data, and the discover service's recommended-friends result is dispatched
 * through SocialCallbackHelper. Only a ProfileList result fills the adapter; the error, empty and
 * loading callbacks do nothing. getLocation reports this screen to breadcrumbs.
 */
package com.prisatro.app.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.ContactListEmptyView;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.SocialCallBackDataType;

public class InvitePUMKActivity extends BaseActivity implements BreadcrumbSource {

    private RecommendedProfileAdapter adapter;
    /**
     * Passed to dispatchResult along with the callback, and kept for the activity's lifetime.
     */
    private ListenerHolder callbackRegistry = new ListenerHolder();

    public static Intent createIntent(final Context context) {
        return new Intent(context, InvitePUMKActivity.class);
    }

    public static void start(final Context c) {
        c.startActivity(createIntent(c));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_pumk_activity);

        ListView lv = (ListView) findViewById(android.R.id.list);
        adapter = new RecommendedProfileAdapter(this, null);
        lv.setAdapter(adapter);

        SocialCallbackHelper.dispatchResult(AppServices.getInstance().getDiscoverService().getRecommendedFriendsList(),
                new SocialCallbackHelper.SocialCallback() {
            @Override
            public void onData(SocialCallBackDataType data) {
                // The result can arrive after the activity has started finishing, in which case it
                // is dropped; data of any other type is also ignored.
                if (!isFinishing() && (data instanceof ProfileList)) {
                    adapter.setProfileList((ProfileList) data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(SocialCallBackDataType error) {
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void setLoading(boolean isLoading) {
            }
        }, callbackRegistry, false);

        // The empty view is added beside the list in the list's parent so that setEmptyView can
        // show it whenever the adapter has no rows, including before the result arrives.
        View emptyView = createEmptyView();
        ((ViewGroup) lv.getParent()).addView(emptyView);
        lv.setEmptyView(emptyView);
    }

    @Override
    public UILocation getLocation() {
        return UILocation.BC_PEOPLE_YOU_MAY_KNOW;
    }

    public View createEmptyView() {
        ContactListEmptyView empty = new ContactListEmptyView(this);
        empty.setText(R.string.empty_recommend_list_text);
        return empty;
    }
}

/*
 * Hosts the sticker store screen. startStickerStore checks a collection filter and launches the
 * activity for a result, and onCreate reads the extras built by createIntent to set the title and
 * attach the store fragment once. Back, including the toolbar home item, sets RESULT_OK before
 * finishing, and custom slide and scale animations play on entry and exit.
 */
package com.prisatro.app.stickers.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;

import com.prisatro.app.R;
import com.prisatro.app.social.stickers.StickersManager.CollectionFilter;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

@Breadcrumb(location = UILocation.BC_STICKER_STORE)
public class StickerStoreActivity extends BaseActivity {
    
    private static final String TAG = StickerStoreActivity.class.getName();

    // RequestCodes must fit to short
    public static final short stickerStoreRequestCode = (short) R.id.sticker_store_request;

    /**
     * The extras come from StickerStoreFragment.createArguments, the same bundle onCreate later
     * reads the filter from; startStickerStore passes null for both ids.
     */
    public static Intent createIntent(Context context,
            String packId, String placementId, CollectionFilter filter) {

        Intent intent = new Intent(context, StickerStoreActivity.class);
        intent.putExtras(StickerStoreFragment.createArguments(packId, placementId, filter));
        return intent;
    }

    public static void startStickerStore(@NonNull Activity activity,
            @NonNull CollectionFilter filter) {

        // An invalid filter is logged and no activity starts, so the caller gets no result
        // callback.
        if (!filter.isValid()) {
            Log.e(TAG, "Not supported in the store " + filter);
            return;
        }
        
        activity.startActivityForResult(
                createIntent(activity, null, null, filter),
                stickerStoreRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_store_activity);

        overridePendingTransition(R.anim.slide_in_bottom_fast, R.anim.fade_out_scale_2);

        Bundle bundle = getIntent().getExtras();
        // Read with the fragment's own key; only SURPRISE changes the title.
        CollectionFilter filter = (CollectionFilter) bundle.getSerializable(StickerStoreFragment.filterKey);
        if (filter == CollectionFilter.SURPRISE) {
            setTitle(R.string.surprise_store_activity_title);
        }

        // After recreation the fragment manager restores the store fragment itself, so one is
        // added only when none is found, avoiding a duplicate.
        if (StickerStoreFragment.findDialog(getSupportFragmentManager()) == null) {
            StickerStoreFragment.showInline(getSupportFragmentManager(), R.id.fragment_container, bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        overridePendingTransition(R.anim.fade_in_scale_2, R.anim.slide_out_bottom_fast);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing so the caller's onActivityResult receives RESULT_OK.
        setResult(RESULT_OK);
        closeActivity();
        super.onBackPressed();
    }

    private void closeActivity() {
        // The guard keeps finish and the close notification from running twice when the activity
        // is already finishing.
        if (!isFinishing()) {
            finish();
            TangoApplication.getInstance().onActivityClosed(this, false);
        }
    }

}
